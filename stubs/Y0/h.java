// Compile-only stand-in for Glide's DataFetcherGenerator.FetcherReadyCallback (minified) as the folded library code names it.
package Y0;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public class h {
    public void a(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, d_2 attemptedKey) {
    }

    public void b(d_2 attemptedKey, Exception error, DataFetcher fetcher, DataSource dataSource) {
    }

    public void l(int reason) {
    }
}

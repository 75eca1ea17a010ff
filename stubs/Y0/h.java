// Compile-only stand-in for Glide's DataFetcherGenerator.FetcherReadyCallback (minified) as the folded library code names it.
package Y0;

import W0.f_2;

import com.bumptech.glide.load.data.e;

public class h {
    public void a(f_2 sourceKey, Object data, e fetcher, Object dataSource, d_2 attemptedKey) {
    }

    public void b(d_2 attemptedKey, Exception error, e fetcher, Object dataSource) {
    }

    public void l(int reason) {
    }
}

// Compile-only stand-in for androidx.arch's DefaultTaskExecutor (minified) as the folded library code names it.
package m;

import android.os.Handler;
import android.os.Looper;

public class d_2 {
    public Object e;
    public Handler g;

    public static Handler W(Looper looper) {
        return null;
    }
}

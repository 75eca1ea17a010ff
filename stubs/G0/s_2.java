// Compile-only stand-in for WorkManager's Operation as the folded library code names it.
package G0;

import com.bumptech.glide.d_2;

public interface s_2 {
    d_2 k = null;
}

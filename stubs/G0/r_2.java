// Compile-only stand-in for WorkManager's Operation.State.SUCCESS (minified) as the folded library code names it.
package G0;

import com.bumptech.glide.d_2;

public class r_2 extends d_2 {
}

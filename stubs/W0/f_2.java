// Compile-only stand-in for Glide's Key (minified) as the folded library code names it.
package W0;

import java.security.MessageDigest;

public class f_2 {
    public void a(MessageDigest messageDigest) {
    }
}

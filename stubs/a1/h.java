// Compile-only stand-in for Glide's SafeKeyGenerator.PoolableDigestContainer (minified) as the folded library code names it.
package a1;

import java.security.MessageDigest;

public class h {
    public MessageDigest a;
}

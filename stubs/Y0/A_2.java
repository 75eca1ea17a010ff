// Compile-only stand-in for Glide's SourceGenerator (minified) as the folded library code names it.
package Y0;

import c1.q_2;

public class A_2 {
    public DecodeHelper a;
    public h b;
    public Object e;
    public q_2 f;
    public d_2 g;

    public static class DecodeHelper {
        public j_2 p;
    }
}

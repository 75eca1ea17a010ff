// Compile-only stand-in for Glide's GroupedLinkedMap.LinkedEntry (minified) as the folded library code names it.
package Z0;

import java.util.ArrayList;

public class c_2 {
    public h a;
    public ArrayList b;
    public c_2 c;
    public c_2 d;

    public c_2(h key) {
    }
}

// Compile-only stand-in for zip4j's CentralDirectory (minified) as the folded library code names it.
package L3;

import java.util.ArrayList;

public class b_2 {
    public ArrayList a;
}

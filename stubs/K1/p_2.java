// Compile-only stand-in for AdMob's zzt-style service holder (minified) as the folded library code names it.
package K1;

import O1.M_2;

public class p_2 {
    public static p_2 C;
    public M_2 c;
}

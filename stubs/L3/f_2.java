// Compile-only stand-in for zip4j's LocalFileHeader (minified) as the folded library code names it.
package L3;

import java.util.ArrayList;

public class f_2 {
    public int a;
    public long b;
    public long c;
    public long d;
    public int e;
    public String f;
    public long g;
    public boolean h;
    public int i;
    public int j;
    public ArrayList k;
    public a_2 l;
    public boolean m;
}

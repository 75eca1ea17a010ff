// Compile-only stand-in for zip4j's FileHeader (minified) as the folded library code names it.
package L3;

import java.util.ArrayList;

public class e {
    public int a;
    public long b;
    public long c;
    public byte[] d;
    public long e;
    public long f;
    public int g;
    public int h;
    public byte[] i;
    public long j;
    public String k;
    public boolean l;
    public boolean m;
    public int n;
    public int o;
    public h p;
    public a_2 q;
    public ArrayList r;
    public boolean s;
}

// Compile-only stand-in for androidx.arch's ArchTaskExecutor (minified) as the folded library code names it.
package m;

public class b_2 {
    public d_2 e;

    public static b_2 W() {
        return null;
    }
}

// Compile-only stand-in for androidx.fragment's FragmentManager (minified) as the folded library code names it.
package b0;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ArchiveHelper;

public class F_2 {
    public ArchiveHelper l;
    public Host t;
    public p_2 v;

    public static boolean F(int level) {
        return false;
    }

    public static class Host {
        public AppCompatActivity f;
    }
}

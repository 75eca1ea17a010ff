// Compile-only stand-in for androidx.activity's ComponentActivity as its invalidateMenu runnable names it as the folded library code names it.
package app.base;

public class BaseActivity {
    public void invalidateOptionsMenu() {
    }
}

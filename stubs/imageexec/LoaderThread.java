// Compile-only stand-in for Glide's GlideExecutor thread as the folded library code names it.
package imageexec;

public class LoaderThread {
    public boolean preventNetworkOperations;
    public Object uncaughtHandler;
}

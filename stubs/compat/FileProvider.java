// Compile-only stand-in for androidx.core.content.FileProvider's private removeTrailingSlash, which the folded
// SimplePathStrategy (compat/FileRootResolver) calls; the served FileProvider keeps it private.
package compat;

public class FileProvider {
    public static String removeTrailingSlash(String path) {
        // Gives null in this stub, unlike androidx, which returns the path without its trailing
        // slash.
        return null;
    }
}

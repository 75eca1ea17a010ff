// Compile-only stand-in for androidx.core.content.FileProvider's private removeTrailingSlash, which the folded
// SimplePathStrategy (compat/FileRootResolver) calls as FileProvider.a; the served FileProvider has no such member.
package compat;

public class FileProvider {
    public static String a(String path) {
        return null;
    }
}

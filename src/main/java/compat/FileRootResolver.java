/*
 * Resolves a content URI to a File beneath one of the configured roots, keyed by the URI's first
 * path segment, and refuses any result that canonicalizes outside that root. getFileForUri splits
 * and decodes the path, looks the tag up in roots, canonicalizes the joined file, then checks
 * containment with isSubpath.
 */
package compat;

import android.net.Uri;

import compat.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class FileRootResolver {
    public final String authority;
    /**
     * Maps tag strings to root File objects; when a tag is absent, getFileForUri throws
     * IllegalArgumentException.
     */
    public final HashMap roots = new HashMap();

    public FileRootResolver(String authority) {
        this.authority = authority;
    }

    public static boolean isSubpath(String path, String rootPath) {
        String normalizedPath = FileProvider.removeTrailingSlash(path);
        String normalizedRoot = FileProvider.removeTrailingSlash(rootPath);
        // Equal paths match; otherwise the root plus a slash must prefix the path, so /data/app
        // matches /data/app/x but not /data/apple.
        if (!normalizedPath.equals(normalizedRoot)) {
            if (!normalizedPath.startsWith(normalizedRoot + "/")) {
                return false;
            }
        }
        return true;
    }

    public final File getFileForUri(Uri uri) {
        File canonicalFile;
        String encodedPath = uri.getEncodedPath();
        // For example, /cache/x/y.png yields tag "cache" and relative path "x/y.png".
        int splitIndex = encodedPath.indexOf('/', 1);
        String tag = Uri.decode(encodedPath.substring(1, splitIndex));
        String relativePath = Uri.decode(encodedPath.substring(splitIndex + 1));
        File root = (File) this.roots.get(tag);
        if (root != null) {
            File file = new File(root, relativePath);
            try {
                // Canonicalizing resolves .. segments and symlinks, so cache/../../x lands outside
                // the root and fails the isSubpath check below.
                canonicalFile = file.getCanonicalFile();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
        } else {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        if (isSubpath(canonicalFile.getPath(), root.getPath())) {
            return canonicalFile;
        }
        throw new SecurityException("Resolved path jumped beyond configured root");
    }
}

/*
 * Compares two path strings by the files' last-modified times, with the file name as the
 * tie-break, so sorting with it puts older files first.
 */
package sorting;

import java.io.File;
import java.util.Comparator;

/**
 * Orders file paths oldest first: by last-modified time, then by file name.
 */
public final class FileOrderComparator implements Comparator {

    /**
     * kind is ignored, so every instance orders the same way.
     */
    public FileOrderComparator(int kind) {
    }

    @Override
    public final int compare(Object first, Object second) {
        File firstFile = new File((String) first);
        File secondFile = new File((String) second);
        // A path that does not exist reports lastModified 0, so it sorts before existing files.
        // Both elements must be Strings or the casts throw.
        int byTime = Long.compare(firstFile.lastModified(), secondFile.lastModified());
        if (byTime != 0) {
            return byTime;
        }
        return firstFile.getName().compareTo(secondFile.getName());
    }
}

package comparators;

import java.io.File;
import java.util.Comparator;

/**
 * Orders file paths by their file name, so the two-character prefixes of the asset pictures
 * decide the order.
 */
public final class PathComparator implements Comparator {

    /**
     * kind is ignored, so every instance orders the same way.
     */
    public PathComparator(int kind) {
    }

    @Override
    public final int compare(Object first, Object second) {
        // Names are compared by char value, so uppercase sorts before lowercase. Elements must be
        // Strings, or this throws ClassCastException.
        return new File((String) first).getName().compareTo(new File((String) second).getName());
    }
}

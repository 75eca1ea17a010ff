package sorting;

import java.io.File;
import java.util.Comparator;

/**
 * Orders file paths by their file name.
 */
public final class NameComparator implements Comparator {
    public final int kind;

    public NameComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return new File((String) first).getName().compareTo(new File((String) second).getName());
    }
}

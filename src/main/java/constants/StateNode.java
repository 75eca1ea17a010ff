package constants;

import adapters.CategoryAdapter;

public abstract class StateNode {
    /**
     * One shared instance, created at class load, labelled "NULL" with value 0.
     */
    public static final CategoryAdapter nullValue = new CategoryAdapter("NULL", 0);
}

/*
 * Holds one shared Symbol constant built from "NULL" and 0.
 */
package constants;

import adapters.Symbol;

public abstract class StateNode {
    public static final Symbol nullValue = new Symbol("NULL", 0);
}

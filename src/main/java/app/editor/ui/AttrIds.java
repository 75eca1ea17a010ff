/*
 * Holds three fixed arrays of integer attribute identifiers as static constants that other code
 * can look up by array and index.
 */
package app.editor.ui;

public abstract class AttrIds {
    public static final int[] idsFirst = {2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649};
    public static final int[] idsSecond = {2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941};
    public static final int[] idsThird = {2130968696, 2130968697, 2130968720, 2130969603, 2130969606};
}

package history;

/**
 * One undo or redo step of the erase screen. id names the step PNG, files/step/IMG_<id>.png,
 * which holds the erase bitmap as it was after the step.
 */
public final class HistoryEntry {
    /**
     * Only the step's name; ImageLoadTask adds the step folder, the IMG_ prefix and .png.
     */
    public String id;
}

package touch;

/**
 * Repeat-tap state read by StickerTouchHandler's default mode: the time of the last tap, whether
 * the next tap counts as a repeat, and the action run on each tap.
 */
public abstract class TapHandler {
    /**
     * Time of the previous tap; 0 before any tap.
     */
    public long lastTapTime;
    public boolean repeatTap;

    public abstract void onTap();
}

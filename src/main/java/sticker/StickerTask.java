package sticker;

import com.garromex.famouseplacesbackgroundedit.ImageStickerClass.StickerView;

/**
 * Posted to a StickerView that is not laid out yet; mode 0 adds the sticker once it is.
 */
public final class StickerTask implements Runnable {
    public final StickerView stickerView;
    public final Sticker sticker;

    /**
     * mode is not stored; run always adds the sticker.
     */
    public StickerTask(StickerView stickerView, int mode, Sticker sticker) {
        this.stickerView = stickerView;
        this.sticker = sticker;
    }

    @Override
    public void run() {
        // Runs from the view's queue after the post, once the view has been laid out.
        stickerView.addSticker(sticker);
    }
}

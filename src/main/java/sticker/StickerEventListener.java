package sticker;

import android.view.MotionEvent;

import com.garromex.famouseplacesbackgroundedit.ImageStickerClass.StickerView;

/**
 * What a StickerView icon does when it is touched: down, move and up of the touch on the icon.
 */
public interface StickerEventListener {
    /**
     * The three calls follow one touch on the icon: down, each move, then up.
     */
    void onStickerOperation(StickerView stickerView, MotionEvent event);

    void transformSticker(StickerView stickerView, MotionEvent event);

    void onStickerClick(StickerView stickerView, MotionEvent event);
}

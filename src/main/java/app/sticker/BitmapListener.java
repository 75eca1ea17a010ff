/*
 * Callback contract: receive a ready bitmap for a target, or a reset.
 */
package app.sticker;

import android.graphics.Bitmap;

public interface BitmapListener {
	void onBitmapReady(Z0.a_2 target, Bitmap bitmap);
	void onReset();
}

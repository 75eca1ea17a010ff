/*
 * Implements several unrelated callback interfaces in one class, and the final mode field chooses
 * what each callback does. Mode 1 feeds media readers from a ByteBuffer. Mode 19 makes a sticker
 * click remove the current sticker and blocks transforms. The activity constructor fixes mode 21
 * and fills the static prefs that every instance shares and that getCameraFileName reads, so it
 * must run before that method.
 */
package app.sticker;

import L1.C0_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.cardview.widget.CardView;

import com.garromex.famouseplacesbackgroundedit.ImageStickerClass.StickerView;

import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import s2.I;
import s2.K_2;

import sticker.Sticker;
import sticker.StickerEventListener;

// Shared callback implementation; the mode picks the behaviour where callbacks differ.
public final class StickerActionHandler 
		implements BitmapListener, E_2, StickerEventListener, X2.b_2, 
                    I, MenuPresenter.Callback, o0.d_2, l1.m_2, t1.a_2 {

    public static StickerActionHandler instance;
    /**
     * Static, so each activity-constructor call replaces the editor and preferences seen by all
     * instances.
     */
    public static SharedPreferences.Editor prefsEditor;
    public static SharedPreferences prefs;

    /**
     * Falls back to "temp" when the key was never stored; prefs stays null until the activity
     * constructor has run.
     */
    public static String getCameraFileName() {
        return prefs.getString("setCameraFileNAme", "temp");
    }

	/**
	 * Compares against a new bitmap of the same size and config, whose pixels all start at zero,
	 * so only an all-transparent bitmap matches; a full-size bitmap is allocated on every call.
	 */
	public static boolean isBlankBitmap(Bitmap bitmap) {
        return bitmap.sameAs(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig()));
	}

	/**
	 * True when any WIFI or MOBILE entry is connected, for example WIFI down but MOBILE up;
	 * entries with other type names never count.
	 */
	public static boolean isNetworkAvailable(final AppCompatActivity activity) {
		final ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo[] info = connectivity.getAllNetworkInfo();
		boolean isWIFI = false, isMOBILE = false;
		for (NetworkInfo inf : info) {
			if (inf.getTypeName().equalsIgnoreCase("WIFI")&&inf.isConnected()) {
				isWIFI = true;
			}
			if (inf.getTypeName().equalsIgnoreCase("MOBILE")&&inf.isConnected()) {
				isMOBILE = true;
			}
		}
		return isWIFI || isMOBILE;
	}

    /**
     * Assigns the final mode field declared further down, and opens the private SAVED_DATA
     * preferences for the static fields.
     */
    public StickerActionHandler(final AppCompatActivity target) {
        mode = 21;
        prefs = target.getSharedPreferences("SAVED_DATA", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    @Override
    public void onBitmapReady(final Z0.a_2 imgParent, final Bitmap resource) {}

    @Override
    public void onReset() {}

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean selected) {}

	@Override
	public Object createState() {
		s2.t_2 state = s2.u_2.b;
		s2.v_2.c(state);
		return new K_2(state);
	}

	@Override
	public Object createList() {
		// Returns a new empty list on each call, so callers never share one.
		return new ArrayList();
	}

    // Scales and rotates the current sticker around the touch mid point.
    @Override
    public void transformSticker(StickerView stickerView, MotionEvent motionEvent) {
        // Mode 19 ignores transform gestures entirely.
        if (mode == 19) {
            return;
        }
        if (stickerView.currentSticker != null) {
            PointF midPoint = stickerView.midPoint;
            float newDistance = StickerView.calculateDistance(midPoint.x, midPoint.y, motionEvent.getX(), motionEvent.getY());
            float newRotation = StickerView.calculateRotation(midPoint.x, midPoint.y, motionEvent.getX(), motionEvent.getY());
            Matrix matrix = stickerView.moveMatrix;
            // Starting from downMatrix on every move keeps scale and rotation relative to the
            // gesture start rather than compounding per event; oldDistance 100 and newDistance 150
            // give scale 1.5, and oldRotation 30 with newRotation 45 gives a 15 degree turn.
            matrix.set(stickerView.downMatrix);
            float scale = newDistance / stickerView.oldDistance;
            float scaleCenterX = midPoint.x;
            float scaleCenterY = midPoint.y;
            // Scaling comes before rotation, both about the same mid point, and the result
            // replaces the sticker's matrix.
            matrix.postScale(scale, scale, scaleCenterX, scaleCenterY);
            float rotationDiff = newRotation - stickerView.oldRotation;
            float rotateCenterX = midPoint.x;
            float rotateCenterY = midPoint.y;
            matrix.postRotate(rotationDiff, rotateCenterX, rotateCenterY);
            stickerView.currentSticker.matrix.set(matrix);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder item) {
        return false;
    }

    @Override
    public void onEvent(int tag, Serializable value) {}

	@Override
	public void onDetach() {}

	@Override
    public void f(C0_2 formError) {
	    Log.e("UserMessagingPlatform",
	    "Failed to load and cache a form, error=" +
		    formError.a);
	}

    /**
     * Set once per constructor; the shown code branches on 1 and 19, and the activity constructor
     * uses 21.
     */
    public final int mode;

    /**
     * Leaves the static preferences untouched, so getCameraFileName still needs an earlier
     * activity-constructor call.
     */
    public StickerActionHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public void l(MediaMetadataRetriever mediaMetadataRetriever, Object source) {
        // Mode 1 expects a ByteBuffer in source; every other mode expects a ParcelFileDescriptor, and
        // a mismatch throws ClassCastException.
        switch (mode) {
            case 1:
				var buffer = (ByteBuffer) source;
				mediaMetadataRetriever.setDataSource(new D_2(buffer));
			break;
            default:
                mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
			break;
        }
    }

    /**
     * Follows the same mode-to-source rule as l but for MediaExtractor; an IOException from
     * setDataSource reaches the caller.
     */
    @Override
    public void m(MediaExtractor mediaExtractor, Object source) throws IOException {
        switch (mode) {
			case 1:
				var buffer = (ByteBuffer) source;
				mediaExtractor.setDataSource(new D_2(buffer));
			break;
            default:
                mediaExtractor.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
			break;
        }
    }

    /**
     * Treats border as the background's e value and updates e, f and g together, redrawing only
     * when one of them changed, so repeated calls with the same values cause no invalidation.
     */
    public void updateCardPadding(final c4.l_2 cardViewHolder, final float border) {
        q.a_2 cardBackground = ((q.a_2) cardViewHolder.b);
        CardView cardView = (CardView) cardViewHolder.c;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        if (border != cardBackground.e || cardBackground.f != useCompatPadding || cardBackground.g != preventCornerOverlap) {
            cardBackground.e = border;
            cardBackground.f = useCompatPadding;
            cardBackground.g = preventCornerOverlap;
            cardBackground.b(null);
            cardBackground.invalidateSelf();
        }
        // Without compat padding the card gets zero padding on all sides and the sizing math is
        // skipped.
        if (!cardView.getUseCompatPadding()) {
            cardViewHolder.F(0, 0, 0, 0);
            return;
        }
        // Re-reads the background so the padding uses the e value just stored; each side is
        // rounded up, so a computed 3.2 becomes 4.
        q.a_2 cardBackground2 = (q.a_2) cardViewHolder.b;
        float elevation = cardBackground2.e;
        float maxRadius = cardBackground2.a;
        int horizontalPadding = (int) Math.ceil(q.b_2.a(elevation, maxRadius, cardView.getPreventCornerOverlap()));
        int verticalPadding = (int) Math.ceil(q.b_2.b(elevation, maxRadius, cardView.getPreventCornerOverlap()));
        cardViewHolder.F(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    public void onStickerClick(final StickerView stickerView, final MotionEvent e) {
        switch(mode) {
            case 19:
                // In mode 19 a click removes the current sticker and redraws; a null or foreign
                // current sticker only logs a debug message.
                Sticker current = stickerView.currentSticker;
                if (stickerView.stickers.contains(current)) {
                    stickerView.stickers.remove(current);
                    if (stickerView.currentSticker == current) {
                        stickerView.currentSticker = null;
                    }
                    stickerView.invalidate();
                } else {
                    Log.d("StickerView", "remove: the sticker is not in this StickerView");
                }
                return;
            default:
                stickerView.getOnStickerOperationListener();
        }
    }

    @Override
    public void onStickerOperation(StickerView stickerView, MotionEvent eventTemp) {}

    private final void onStickerUp(final StickerView stickerView, final MotionEvent e) {}

	private final void onStickerDown(final StickerView stickerView, final MotionEvent e) {}

	private final void onStickerDrag(final StickerView stickerView, final MotionEvent e) {}
}

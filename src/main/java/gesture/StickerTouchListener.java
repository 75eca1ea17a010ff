/*
 * Handles touches on a sticker view. Every event first goes to a MultiTouchDetector wired to a
 * RotationScaleListener for two-finger transforms. The handler then notifies the editing screen's
 * static touchObserver and hides the sticker border and icons. It drags the view with one pointer
 * while no two-finger gesture is in progress, using the active pointer id and its down position.
 */
package gesture;

import android.view.MotionEvent;
import android.view.View;

import com.garromex.famouseplacesbackgroundedit.ImageStickerClass.StickerView;
import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;

import ui.TouchObserver;

public final class StickerTouchListener implements View.OnTouchListener {
   /**
    * Id of the pointer driving the single-finger drag; -1 after up or cancel.
    */
   public int activePointerId = -1;
   public float lastX;
   public float lastY;
   public final MultiTouchDetector gestureDetector;

   public StickerTouchListener() {
      this.gestureDetector = new MultiTouchDetector(new RotationScaleListener(this));
   }

   /**
    * mapVectors applies the view matrix's scale and rotation but not its translation, so an offset
    * in the view's own coordinates becomes the matching change to its translation in the parent.
    */
   public static void translateView(View view, float dx, float dy) {
      float[] delta = new float[]{dx, dy};
      view.getMatrix().mapVectors(delta);
      view.setTranslationX(view.getTranslationX() + delta[0]);
      view.setTranslationY(view.getTranslationY() + delta[1]);
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      MultiTouchDetector gestureDetector = this.gestureDetector;
      // The detector runs first, so its inProgress flag already reflects this event when the move
      // branch checks it.
      gestureDetector.onTouchEvent(view, event);
      TouchObserver touchObserver = Places_FirstEditing_Screen.touchObserver;
      if (touchObserver != null) {
         touchObserver.onTouched();
      }
      StickerView stickerView = Places_FirstEditing_Screen.binding.stickerView;
      int pointerIndex = 0;
      stickerView.setShowBorder(false);
      Places_FirstEditing_Screen.binding.stickerView.setShowIcons(false);
      int action = event.getAction();
      // Masking again with the raw action leaves the masked action unchanged.
      int actionMasked = event.getActionMasked() & action;
      if (actionMasked != MotionEvent.ACTION_DOWN) {
         if (actionMasked != MotionEvent.ACTION_UP) {
            if (actionMasked != MotionEvent.ACTION_MOVE) {
               if (actionMasked != MotionEvent.ACTION_CANCEL) {
                  if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                     // Pointer index decoded from the raw action bits, the same value
                     // getActionIndex returns.
                     int upIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                     if (event.getPointerId(upIndex) == this.activePointerId) {
                        // The active pointer went up; continue with another one
                        if (upIndex == 0) {
                           // Take index 1 when index 0 lifted, otherwise index 0, so the
                           // replacement is never the lifted pointer.
                           pointerIndex = 1;
                        }

                        this.lastX = event.getX(pointerIndex);
                        this.lastY = event.getY(pointerIndex);
                        this.activePointerId = event.getPointerId(pointerIndex);
                     }
                  }
               } else {
                  this.activePointerId = -1;
               }
            } else {
               // Drag by the offset from the stored down position; skipped while a two-finger
               // gesture is in progress or when the active pointer is absent.
               int moveIndex = event.findPointerIndex(this.activePointerId);
               if (moveIndex != -1) {
                  float x = event.getX(moveIndex);
                  float y = event.getY(moveIndex);
                  if (!gestureDetector.inProgress) {
                     StickerTouchListener.translateView(view, x - this.lastX, y - this.lastY);
                  }
               }
            }
         } else {
            this.activePointerId = -1;
         }
      } else {
         this.lastX = event.getX();
         this.lastY = event.getY();
         this.activePointerId = event.getPointerId(0);
      }

      // Always consumes the event so the view keeps receiving the rest of the gesture.
      return true;
   }
}

/*
 * Turns the detector's two-finger gesture into movement, scaling and rotation of the touched view.
 * onBegin records the focus point as pivot and the starting pointer-to-pointer vector. Each
 * onTransform then moves the view's pivot to that point without visibly shifting the view and
 * translates it by the focus movement. It also scales the view within a clamp and rotates it by
 * the angle between the stored and current vectors, wrapped into -180 to 180 degrees. Mode 0, set
 * by the StickerTouchListener constructor, clamps scale at 0.5; mode 1, set by the
 * DragTouchListener constructor, clamps it at 0.2.
 */
package gesture;

import android.graphics.PointF;
import android.view.View;

import app.editor.ui.DragTouchListener;
import ui.TouchObserver;

public final class RotationScaleListener extends TouchObserver {
   /**
    * 0 for a StickerTouchListener target and 1 for a DragTouchListener; selects the branch and the
    * minimum scale.
    */
   public final int mode;
   public final View.OnTouchListener target;
   /**
    * Focus point recorded at onBegin, used as the view's pivot and as the origin for measuring
    * translation.
    */
   public float pivotX;
   public float pivotY;
   /**
    * Pointer-to-pointer vector from onBegin; angleBetween normalizes it in place on the first
    * transform.
    */
   public final Vector rotationVector;
   public RotationScaleListener(StickerTouchListener stickerTouchListener) {
      this.mode = 0;
      this.target = stickerTouchListener;
      this.rotationVector = new Vector();
   }

   public RotationScaleListener(DragTouchListener dragTouchListener) {
      this.mode = 1;
      this.target = dragTouchListener;
      this.rotationVector = new Vector();
   }

   @Override
   public final void onTransform(View view, MultiTouchDetector detector) {
      Vector rotationVector = this.rotationVector;
      switch (this.mode) {
         case 0:{
            StickerTouchListener stickerTouchListener = (StickerTouchListener) this.target;
            stickerTouchListener.getClass();
            float scaleFactor = detector.getScaleFactor();
            // angleBetween also normalizes the detector's focusDelta in place.
            float rotationDelta = Vector.angleBetween(rotationVector, detector.focusDelta);
            // Translation is the distance the focus has moved from the pivot recorded at onBegin.
            float transX = detector.focusX - this.pivotX;
            float transY = detector.focusY - this.pivotY;
            float newPivotX = this.pivotX;
            float newPivotY = this.pivotY;
            boolean pivotUnchanged = view.getPivotX() == newPivotX && view.getPivotY() == newPivotY;
            if (!pivotUnchanged) {
               // Moving the pivot shifts the view; compensate so it stays in place
               float[] before = new float[]{0.0F, 0.0F};
               // The view's origin is mapped before and after the pivot change, and their
               // difference is subtracted from the translation.
               view.getMatrix().mapPoints(before);
               view.setPivotX(newPivotX);
               view.setPivotY(newPivotY);
               float[] after = new float[]{0.0F, 0.0F};
               view.getMatrix().mapPoints(after);
               view.setTranslationX(view.getTranslationX() - (after[0] - before[0]));
               view.setTranslationY(view.getTranslationY() - (after[1] - before[1]));
            }

            // translateView passes the offset through the view's matrix before adding it to the
            // translation.
            StickerTouchListener.translateView(view, transX, transY);
            // Scale is clamped to 0.5..2.0: a view at 1.8 with factor 1.25 would reach 2.25 and is
            // held at 2.0.
            float scale = Math.max(0.5f, Math.min(2.0f, view.getScaleX() * scaleFactor));
            view.setScaleX(scale);
            view.setScaleY(scale);
            float rotation = view.getRotation() + rotationDelta;
            // Keeps rotation within -180..180: 170 plus a 20-degree delta gives 190, stored as
            // -170.
            if (rotation > 180.0f) {
               rotation -= 360.0f;
            } else if (rotation < -180.0f) {
               rotation += 360.0f;
            }
            view.setRotation(rotation);
            return;
         }
         default:{
            DragTouchListener dragTouchListener = (DragTouchListener) this.target;
            dragTouchListener.getClass();
            float scaleFactor = detector.getScaleFactor();
            float rotationDelta = Vector.angleBetween(rotationVector, detector.focusDelta);
            float transX = detector.focusX - this.pivotX;
            float transY = detector.focusY - this.pivotY;
            float newPivotX = this.pivotX;
            float newPivotY = this.pivotY;
            boolean pivotUnchanged = view.getPivotX() == newPivotX && view.getPivotY() == newPivotY;
            if (!pivotUnchanged) {
               // Moving the pivot shifts the view; compensate so it stays in place
               float[] before = new float[]{0.0F, 0.0F};
               view.getMatrix().mapPoints(before);
               view.setPivotX(newPivotX);
               view.setPivotY(newPivotY);
               float[] after = new float[]{0.0F, 0.0F};
               view.getMatrix().mapPoints(after);
               view.setTranslationX(view.getTranslationX() - (after[0] - before[0]));
               view.setTranslationY(view.getTranslationY() - (after[1] - before[1]));
            }

            DragTouchListener.translateView(view, transX, transY);
            // Same steps as the sticker branch, but the lower scale bound is 0.2; for example,
            // 0.25 times 0.5 gives 0.125, which is held at 0.2.
            float scale = Math.max(0.2f, Math.min(2.0f, view.getScaleX() * scaleFactor));
            view.setScaleX(scale);
            view.setScaleY(scale);
            float rotation = view.getRotation() + rotationDelta;
            if (rotation > 180.0f) {
               rotation -= 360.0f;
            } else if (rotation < -180.0f) {
               rotation += 360.0f;
            }
            view.setRotation(rotation);
            return;
         }
      }
   }

   @Override
   public final void onBegin(MultiTouchDetector detector) {
      switch (this.mode) {
         case 0:{
         // Both modes record the same state: the current focus as pivot and a copy of the current
         // pointer offset for later angle measurement.
         this.pivotX = detector.focusX;
         this.pivotY = detector.focusY;
         Vector rotationVector = this.rotationVector;
         PointF focusDelta = detector.focusDelta;
         rotationVector.set(focusDelta);
         return;
      }default:
         this.pivotX = detector.focusX;
         this.pivotY = detector.focusY;
         Vector rotationVector = this.rotationVector;
         PointF focusDelta = detector.focusDelta;
         rotationVector.set(focusDelta);
         return;
      }
   }
}

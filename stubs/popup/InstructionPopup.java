// Stand-in for the instruction popup library (a GuideView/ShowCaseView-style overlay), which is not
// served here: a small working overlay that dims the screen, rings the target view and shows a
// title and a text beside it. popupPosition 1 = message centred on the target, popupStyle 2 = a
// tap on the target dismisses (and clicks the target), other styles dismiss on any tap;
// popupAlign 0 = ring, 1 = line to the message, 2 = no pointer.
package popup;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class InstructionPopup extends FrameLayout {
    public final View target;
    public int popupPosition;
    public int popupStyle;
    public int popupAlign;
    /** The caller's guide listener; nothing is reported to it on dismissal. */
    public Object listener;
    public String title = "";
    public String contentText = "";
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint contentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public InstructionPopup(Activity activity, View target) {
        super(activity);
        this.target = target;
        this.density = activity.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        titlePaint.setColor(Color.BLACK);
        titlePaint.setFakeBoldText(true);
        contentPaint.setColor(Color.DKGRAY);
        setTitleTextSize(18);
        setContentTextSize(16);
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
        invalidate();
    }

    public void setTitleTextSize(int sp) {
        titlePaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    public void setContentTextSize(int sp) {
        contentPaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    /** The target's bounds in this view's coordinates. */
    public RectF targetRect() {
        int[] own = new int[2];
        int[] t = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(t);
        float left = t[0] - own[0];
        float top = t[1] - own[1];
        return new RectF(left, top, left + target.getWidth(), top + target.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0x99000000);
        RectF rect = targetRect();
        float pad = 8 * density;
        if (popupAlign != 2) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * density);
            paint.setColor(Color.WHITE);
            canvas.drawOval(rect.left - pad, rect.top - pad, rect.right + pad, rect.bottom + pad, paint);
        }
        int boxWidth = (int) Math.min(getWidth() - 4 * pad, 280 * density);
        if (boxWidth <= 0) {
            return;
        }
        int textWidth = (int) (boxWidth - 2 * pad);
        StaticLayout titleLayout = new StaticLayout(title, titlePaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        StaticLayout contentLayout = new StaticLayout(contentText, contentPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        float boxHeight = titleLayout.getHeight() + contentLayout.getHeight() + 3 * pad;
        float boxLeft = popupPosition == 1
                ? Math.max(pad, Math.min(getWidth() - boxWidth - pad, rect.centerX() - boxWidth / 2f))
                : Math.max(pad, Math.min(getWidth() - boxWidth - pad, rect.left));
        boolean below = rect.bottom + 4 * pad + boxHeight <= getHeight();
        float boxTop = below ? rect.bottom + 4 * pad : Math.max(pad, rect.top - 4 * pad - boxHeight);
        if (popupAlign == 1) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(Color.WHITE);
            float fromY = below ? rect.bottom + pad : rect.top - pad;
            float toY = below ? boxTop : boxTop + boxHeight;
            canvas.drawLine(rect.centerX(), fromY, rect.centerX(), toY, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(boxLeft, boxTop, boxLeft + boxWidth, boxTop + boxHeight, pad, pad, paint);
        canvas.save();
        canvas.translate(boxLeft + pad, boxTop + pad);
        titleLayout.draw(canvas);
        canvas.translate(0, titleLayout.getHeight() + pad);
        contentLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (popupStyle == 2) {
                if (targetRect().contains(event.getX(), event.getY())) {
                    target.performClick();
                    dismiss();
                }
            } else {
                dismiss();
            }
        }
        return true;
    }

    /** Takes the popup off the screen. */
    public void dismiss() {
        // Dismissal only detaches the overlay, with no exit animation and no dismiss callback to
        // the listener.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}

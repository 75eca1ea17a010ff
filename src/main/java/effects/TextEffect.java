package effects;

import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.garromex.famouseplacesbackgroundedit.Text_sticker.ResizeTextView;

/**
 * Tells a ResizeTextView whether its text fits its box at a given size: the text is wrapped to
 * the box width and must not be taller than the box.
 */
public final class TextEffect {

    /**
     * mode is ignored.
     */
    public TextEffect(int mode) {
    }

    /** Negative when the text fits at size px, positive when it is too big. */
    public int onTestSize(ResizeTextView view, int size, RectF availableSpace) {
        // A copy is used so that trying sizes never changes the view's own paint.
        TextPaint paint = new TextPaint(view.getPaint());
        paint.setTextSize(size);
        CharSequence text = view.getText() == null ? "" : view.getText();
        // The box width is cut to whole pixels before wrapping.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int) availableSpace.width())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0f, view.effectScale)
                .setIncludePad(true)
                .build();
        int maxLines = view.getMaxLines();
        // A non-positive or MAX_VALUE limit means there is no line limit.
        if (maxLines > 0 && maxLines != Integer.MAX_VALUE && layout.getLineCount() > maxLines) {
            return 1;
        }
        // The height includes the font's top and bottom padding, because setIncludePad is true.
        if (layout.getHeight() > availableSpace.height()) {
            return 1;
        }
        // A word that is wider than the box is broken inside; that does not count as fitting.
        for (int i = 0; i < layout.getLineCount(); i++) {
            int end = layout.getLineEnd(i);
            // A line that ends between two non-space characters split a word. For example, "Paris"
            // wrapped as "Par" and "is" fails. The last line ends at text.length() and is skipped,
            // and a newline counts as whitespace.
            if (end > 0 && end < text.length() && !Character.isWhitespace(text.charAt(end - 1))
                    && !Character.isWhitespace(text.charAt(end))) {
                return 1;
            }
        }
        return -1;
    }
}

/*
 * Returns false for every editor action, so the text field's default handling of that action still
 * runs.
 */
package app.editor.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        int style = TextStickerView.DEFAULT_STYLE;
        return false;
    }
}

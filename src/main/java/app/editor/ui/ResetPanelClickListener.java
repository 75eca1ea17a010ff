/*
 * Closes the font panel on click: clears Places_FirstEditing_Screen.isFontPanelOpen, hides
 * fontPanel and restores fontButton's icon and transparent background. DragTouchListener performs
 * the same reset on each canvas touch.
 */
package app.editor.ui;

import android.graphics.Color;
import android.view.View;

import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;
import com.garromex.famouseplacesbackgroundedit.R;

public final class ResetPanelClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Places_FirstEditing_Screen.isFontPanelOpen = false;
        Places_FirstEditing_Screen.binding.fontPanel.setVisibility(View.GONE);
        Places_FirstEditing_Screen.binding.fontButton.setImageResource(R.drawable.icon_ionic_ios_text);
        Places_FirstEditing_Screen.binding.fontButton.setBackgroundColor(Color.TRANSPARENT);
    }
}

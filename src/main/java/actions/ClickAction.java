package actions;

import android.graphics.Color;
import android.view.View;

import com.garromex.famouseplacesbackgroundedit.Places_FirstEditing_Screen;

/**
 * Click listener of Places_FirstEditing_Screen's second panel close button (5): it closes the
 * text controls and puts the text button back to its idle icon.
 */
public final class ClickAction implements View.OnClickListener {
    public final Places_FirstEditing_Screen screen;

    public ClickAction(int mode, Places_FirstEditing_Screen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        screen.deselectAllTexts();
        Places_FirstEditing_Screen.binding.toolbar.setVisibility(View.GONE);
        Places_FirstEditing_Screen.binding.textButton.setImageResource(2131231111);
        Places_FirstEditing_Screen.binding.textButton.setBackgroundColor(Color.TRANSPARENT);
    }
}

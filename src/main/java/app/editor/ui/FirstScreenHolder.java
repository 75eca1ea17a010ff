/*
 * Pairs a first-screen activity with a BitmapConsumer so that both can be passed around as one
 * value; it has no behavior.
 */
package app.editor.ui;

import com.garromex.famouseplacesbackgroundedit.Places_First_Screen;

import app.imaging.BitmapConsumer;

public final class FirstScreenHolder {
    public final Places_First_Screen firstScreen;
    public final BitmapConsumer callbacks;

    public FirstScreenHolder(Places_First_Screen firstScreen, BitmapConsumer callbacks) {
        this.firstScreen = firstScreen;
        this.callbacks = callbacks;
    }
}

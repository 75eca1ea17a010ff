/*
 * Wraps a BitmapConsumer and forwards refresh calls to it, adding no state or logic of its own.
 */
package app.editor.ui;

import app.imaging.BitmapConsumer;

public final class AdLoaderDelegate {
    public final BitmapConsumer delegate;

    public AdLoaderDelegate(BitmapConsumer delegate) {
        this.delegate = delegate;
    }

    public final void refresh() {
        delegate.refresh();
    }
}

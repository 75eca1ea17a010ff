/*
 * Shows an alert titled "Error" or "Info" with the given message. It offers either a lone Dismiss
 * button, or Learn More, which opens a help page through GenericDialogClickListener type 2, beside
 * Dismiss.
 */
package app.debug;

import adsruntime.AdServices;

import android.app.AlertDialog;
import android.content.Context;

public final class MessageDialogRunnable implements Runnable {
    public final boolean isError;
    public final boolean neutralOnly;
    public final String message;
    public final Context context;

    public MessageDialogRunnable(boolean isError, boolean neutralOnly, String message, Context context) {
        this.context = context;
        this.message = message;
        this.isError = isError;
        this.neutralOnly = neutralOnly;
    }

    @Override
    public final void run() {
        Context context = this.context;
        String message = this.message;
        boolean isError = this.isError;
        boolean neutralOnly = this.neutralOnly;
        AlertDialog.Builder builder = AdServices.instance.utilities.newDialogBuilder(context);
        builder.setMessage(message);
        if (isError) {
            builder.setTitle("Error");
        } else {
            builder.setTitle("Info");
        }
        // Dismiss has no listener, so the tap only closes the dialog. ErrorDialogCallback passes
        // true for both flags, giving an error with a lone Dismiss.
        if (neutralOnly) {
            builder.setNeutralButton("Dismiss", null);
        } else {
            builder.setPositiveButton("Learn More", new GenericDialogClickListener(2, context));
            builder.setNegativeButton("Dismiss", null);
        }
        builder.create().show();
    }
}

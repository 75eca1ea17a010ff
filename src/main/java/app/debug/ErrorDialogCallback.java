/*
 * Shows an "Error" dialog with a single Dismiss button, carrying the message of each error
 * reported to this callback, through the host's showMessageDialog.
 */
package app.debug;

import adsclient.AdErrorParcel;
import adsclient.ErrorCallbackStub;

import android.content.Context;

public final class ErrorDialogCallback extends ErrorCallbackStub {
    public final Context context;
    public final AdDebugUtils host;

    public ErrorDialogCallback(AdDebugUtils host, Context context) {
        this.context = context;
        this.host = host;
    }

    @Override
    public final void onError(AdErrorParcel error) {
        // A null error is ignored, so no empty dialog appears.
        if (error == null) {
            return;
        }
        AdDebugUtils adDebugHost = this.host;
        Context context = this.context;
        String message = error.message;
        adDebugHost.showMessageDialog(true, true, message, context);
    }
}

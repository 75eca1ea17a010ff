/*
 * Routes a tap in the ad debug menu by comparing the tapped index with the five indices it was
 * built with. Matching is checked in a fixed order: info, creative preview, troubleshooting,
 * linked action, then linked reset, and the first match wins. An index that matches none does
 * nothing. The info choice builds and shows a dialog from the owner's debugInfo. Every other
 * choice only queues an AdDebugRunnable or AdDebugTask carrying the owner and a numeric code, so
 * the real work runs later, away from this click.
 */
package app.debug;

import adsruntime.AdServices;
import adsutil.AdLog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.Td;
import com.google.android.gms.internal.ads.Ud;
import com.google.android.gms.internal.ads.Ul;

import java.util.HashMap;
import java.util.Set;

public final class AdDebugClickListener implements DialogInterface.OnClickListener {
    public final AdDebugState owner;
    public final int infoIndex;
    public final int creativePreviewIndex;
    public final int troubleshootingIndex;
    public final int linkedActionIndex;
    public final int linkedResetIndex;

    public AdDebugClickListener(AdDebugState owner, int infoIndex, int creativePreviewIndex, int troubleshootingIndex, int linkedActionIndex, int linkedResetIndex) {
        this.owner = owner;
        this.infoIndex = infoIndex;
        this.creativePreviewIndex = creativePreviewIndex;
        this.troubleshootingIndex = troubleshootingIndex;
        this.linkedActionIndex = linkedActionIndex;
        this.linkedResetIndex = linkedResetIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == this.infoIndex) {
            Context context = this.owner.context;
            // Building an AlertDialog needs an Activity context, so any other context only logs a
            // warning and shows nothing.
            if (!(context instanceof Activity)) {
                AdLog.warn("Can not create dialog without Activity Context");
                return;
            }
            String debugInfo = this.owner.debugInfo;
            String message = "No debug information";
            if (!TextUtils.isEmpty(debugInfo)) {
                // Each '+' becomes an encoded space before parsing, so "a=b+c" is read back with
                // value "b c" rather than keeping a literal plus.
                Uri uri = new Uri.Builder().encodedQuery(debugInfo.replaceAll("\\+", "%20")).build();
                StringBuilder sb = new StringBuilder();
                HashMap map = AdServices.instance.utilities.parseQuery(uri);
                // Keys come out in HashMap order, not in the order they appear in debugInfo, and
                // each pair is followed by a blank line.
                for (String key : (Set<String>) map.keySet()) {
                    sb.append(key);
                    sb.append(" = ");
                    sb.append((String) map.get(key));
                    sb.append("\n\n");
                }
                // The trim drops the trailing blank line; if parsing yields no pairs the text is
                // empty and the message stays "No debug information".
                String text = sb.toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    message = text;
                }
            }
            AlertDialog.Builder builder = AdServices.instance.utilities.newDialogBuilder(context);
            builder.setMessage(message);
            builder.setTitle("Ad Information");
            // Share receives the same text the dialog shows, including the fallback message.
            builder.setPositiveButton(
                    "Share",
                    new ShareClickListener(this.owner, message)
            );
            builder.setNegativeButton(
                    "Close",
                    new DismissClickListener()
            );
            builder.create().show();
            return;
        }
        if (which == this.creativePreviewIndex) {
            AdLog.debug("Debug mode [Creative Preview] selected.");
            AdDebugState debugState = this.owner;
            Td executor = Ud.a;
            // Troubleshooting below follows the same shape, differing only in code 6 instead of 2.
            executor.execute(new AdDebugRunnable(debugState, 2));
            return;
        }
        if (which == this.troubleshootingIndex) {
            AdLog.debug("Debug mode [Troubleshooting] selected.");
            AdDebugState debugState = this.owner;
            Td executor = Ud.a;
            executor.execute(new AdDebugRunnable(debugState, 6));
            return;
        }
        if (which == this.linkedActionIndex) {
            Ul debugController = this.owner.debugController;
            Td followUpExecutor = Ud.f;
            Td executor = Ud.a;
            // When f() is true, code 5 goes straight to Ud.f; otherwise an AdDebugTask with code
            // 1, holding Ud.f, is queued on Ud.a instead.
            if (debugController.f()) {
                followUpExecutor.execute(new AdDebugRunnable(this.owner, 5));
                return;
            }
            AdDebugState debugState = this.owner;
            executor.execute(
                    new AdDebugTask(
                            debugState, followUpExecutor, 1));
            return;
        }
        if (which == this.linkedResetIndex) {
            Ul debugController = this.owner.debugController;
            Td followUpExecutor = Ud.f;
            Td executor = Ud.a;
            // Same split as the linked action branch, but with code 0 in both paths.
            if (debugController.f()) {
                followUpExecutor.execute(new AdDebugRunnable(this.owner, 0));
                return;
            }
            AdDebugState debugState = this.owner;
            executor.execute(
                    new AdDebugTask(
                            debugState, followUpExecutor, 0));
        }
    }
}

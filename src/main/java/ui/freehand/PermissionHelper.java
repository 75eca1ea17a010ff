/*
 * Runs runtime permission requests with one listener per request. Each listener is stored in a
 * static SparseArray under a request code that increases with every request. request registers the
 * listener, then asks the system only if a permission is missing; otherwise it builds all-granted
 * results and dispatches them at once. dispatchResult takes a request's results, removes the
 * listener and reports the denied permissions and whether every result was a grant.
 */
package ui.freehand;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class PermissionHelper {
    /**
     * An entry is removed only when its result is dispatched.
     */
    public static final SparseArray pendingCallbacks = new SparseArray();
    /**
     * The value is incremented before use, so the first code issued is 1001.
     */
    public static int nextRequestCode = 1000;

    public static void dispatchResult(int requestCode, String[] permissions, int[] grantResults) {
        SparseArray sparseArray = pendingCallbacks;
        PermissionListener listener = (PermissionListener)sparseArray.get(requestCode);
        // Codes with no registered listener, including ones already dispatched, are ignored.
        if (listener != null) {
            sparseArray.remove(requestCode);
            boolean allGranted = false;
            ArrayList granted = new ArrayList();
            ArrayList<String> denied = new ArrayList<String>();
            // If permissions is null or its length differs from grantResults, the denied list
            // stays empty, while allGranted is still computed from grantResults alone.
            if (permissions != null && permissions.length == grantResults.length) {
                for (int i = 0; i < permissions.length; ++i) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        granted.add(permissions[i]);
                        continue;
                    }
                    denied.add(permissions[i]);
                }
            }
            // allGranted becomes true only if there are grant results and none is denied; an
            // interrupted request delivers none.
            int length = grantResults.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    // With results {GRANTED, DENIED} the loop breaks at i = 1 and allGranted stays
                    // false; with {GRANTED, GRANTED} it reaches the end and becomes true; an empty
                    // array gives false.
                    allGranted = length > 0;
                    break;
                }
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
                ++i;
            }
            listener.onResult(denied, allGranted);
        }
    }

    public static void request(Activity activity, String[] permissions, PermissionListener permissionListener) {
        int requestCode = nextRequestCode + 1;
        nextRequestCode = requestCode;
        pendingCallbacks.put(requestCode, permissionListener);
        int length = permissions.length;
        for (int i = 0; i < length; ++i) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_GRANTED) continue;
            // Requests the whole array, not only the missing permissions, and the result arrives
            // later through dispatchResult.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return;
        }
        // everything already granted: report the result right away
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        PermissionHelper.dispatchResult(requestCode, permissions, results);
    }
}

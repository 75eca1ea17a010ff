/*
 * Receives a permission request's outcome: the denied permission names, and whether there were
 * results and every one was a grant.
 */
package ui.freehand;

import java.util.ArrayList;

public interface PermissionListener {
    public void onResult(ArrayList deniedPermissions, boolean allGranted);
}

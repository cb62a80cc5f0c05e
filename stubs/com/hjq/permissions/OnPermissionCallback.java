/*
 * Stand-in for XXPermissions' result callback (com.hjq.permissions; the library is not served by the registry).
 * See XXPermissions.java in this package.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The permissions that were granted; allGranted when every requested permission was. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The permissions that were denied; doNotAskAgain when the system will no longer show the prompt. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}

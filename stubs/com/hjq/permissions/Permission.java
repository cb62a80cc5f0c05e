/*
 * Stand-in for XXPermissions' permission names (com.hjq.permissions; the library is not served by the registry).
 * Only the names the app uses.
 */
package com.hjq.permissions;

public final class Permission {
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    private Permission() {
    }
}

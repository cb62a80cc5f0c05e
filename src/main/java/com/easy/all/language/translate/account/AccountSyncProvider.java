/*
 * A content provider that stores and serves nothing: query, insert and getType return null, delete
 * and update report zero affected rows, and onCreate reports failure.
 */
package com.easy.all.language.translate.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class AccountSyncProvider extends ContentProvider {
    @Override
    public final boolean onCreate() {
        // Returning false tells the platform that the provider did not load successfully.
        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Zero means no rows were changed, whatever selection is given.
        return 0;
    }
}

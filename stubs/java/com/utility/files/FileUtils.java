// Stand-in for the maker's utility library SD-card helpers: written from its callers in this app.
package com.utility.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;

import java.io.File;

/** Removable SD card and its storage-access-framework tree URI (remembered under "TREE_URI"). */
public class FileUtils {
    private static final int REQUEST_TREE_URI = 113;
    private static final String KEY_TREE_URI = "TREE_URI";

    /** True when a second, removable external files dir exists. */
    public static boolean isExistSDCard(Context context) {
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        return dirs.length > 1 && dirs[1] != null && Environment.isExternalStorageRemovable(dirs[1]);
    }

    /** True when a persisted read/write permission is held for the remembered tree URI. */
    public static boolean isHavePermissionWithTreeUri(Context context) {
        String treeUri = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_TREE_URI, null);
        if (treeUri == null) return false;
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (treeUri.equals(permission.getUri().toString())
                    && permission.isReadPermission() && permission.isWritePermission()) {
                return true;
            }
        }
        return false;
    }

    /** Handles the ACTION_OPEN_DOCUMENT_TREE result of request 113: takes and remembers the tree URI. */
    public static boolean precessRequestTreeUriPermissionResult(Activity activity, int requestCode,
                                                                int resultCode, Intent data) {
        if (requestCode != REQUEST_TREE_URI || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return false;
        }
        Uri treeUri = data.getData();
        activity.getContentResolver().takePersistableUriPermission(treeUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(KEY_TREE_URI, treeUri.toString()).apply();
        return true;
    }
}

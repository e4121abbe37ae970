package com.brirelor.applocker.applock.fingerprint.ui.media.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.brirelor.applocker.applock.fingerprint.BaseApplication;
import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.prefs.PreferencesHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * Sharing and details of one file, copies to the public gallery, media-scanner notices, and the
 * map that remembers where each vault file came from (vault path to original path, kept as JSON
 * under PHOTOS_PRIVATE_VAULT).
 */
public class MediaHelper {
    public static final String INTRUDER_GALLERY_FOLDER = "Intruders";

    /**
     * Copies the photos into Pictures/Intruders, beside any earlier copies, and lets the gallery
     * know. Runs off the UI thread.
     */
    public static void copyIntruderPhotoToGallery(Vector<MediaObj> photos) throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                INTRUDER_GALLERY_FOLDER);
        for (MediaObj photo : photos) {
            File copy = FileManager.getFreeFile(new File(folder, photo.getName()));
            FileManager.copyFile(new File(photo.getUri()), copy);
            scanFile(BaseApplication.getInstance(), copy);
        }
    }

    /**
     * Offers the file to other apps through the app's FileProvider (declared in the manifest for
     * external storage), since a plain file uri may not leave the app.
     */
    public static void shareMedia(Activity activity, MediaObj media) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(media.getUri()));
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(media.isVideo() ? "video/*" : "image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.title_choose_one)));
    }

    public static void showMediaDetails(Context context, MediaObj media) {
        File file = new File(media.getUri());
        new AlertDialog.Builder(context)
                .setTitle(R.string.vault_title_details)
                .setMessage(context.getString(R.string.vault_msg_details, media.getName(),
                        FileManager.readableFileSize(file.length()),
                        DateFormat.getDateTimeInstance().format(new Date(file.lastModified())), media.getUri()))
                .setPositiveButton(R.string.action_ok, null)
                .show();
    }

    /**
     * Asks the media scanner to recheck a path that was added or removed.
     */
    static void scanFile(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    static HashMap<String, String> getOriginalPaths(Context context) {
        HashMap<String, String> paths = new Gson().fromJson(new PreferencesHelper(context).getPhotosPrivateVault(),
                new TypeToken<HashMap<String, String>>() {
                }.getType());
        return paths != null ? paths : new HashMap<>();
    }

    static void saveOriginalPaths(Context context, HashMap<String, String> paths) {
        new PreferencesHelper(context).savePhotosPrivateVault(new Gson().toJson(paths));
    }
}

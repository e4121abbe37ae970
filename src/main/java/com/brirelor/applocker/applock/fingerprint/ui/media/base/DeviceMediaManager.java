package com.brirelor.applocker.applock.fingerprint.ui.media.base;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import com.brirelor.applocker.applock.fingerprint.BaseApplication;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Reads albums from the files on external storage: the device's albums are the picture and video
 * files of every mounted volume grouped by folder, the vault's albums are the vault's sub-folders.
 * The type tags of the load tasks name the side (GALLERY or PRIVATE) and the kind (PHOTO, VIDEO or
 * both).
 */
public class DeviceMediaManager {
    private static final List<String> PHOTO_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");

    /**
     * Loads the device albums in the background and reports them on the UI thread. A null type
     * means photos and videos.
     */
    public static void getMediaAlbumsInDevice(Context context, String type, final GetAlbumMediaResults results) {
        GetMediaInDeviceTask task = new GetMediaInDeviceTask(type, context, true);
        task.setItfMediaInDeviceListener(albums -> {
            if (albums == null || albums.isEmpty()) {
                results.emptyAlbumMedia();
            } else {
                results.getAlbumMediaSuccess(albums);
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The intruder selfies as one album; empty, never null, while there are none.
     */
    public static MediaAlbum getIntruderAlbumInPrivate() {
        Vector<MediaAlbum> albums = getAlbums(false, true, false, FileManager.getIntruderFolder());
        return albums.isEmpty() ? new MediaAlbum(FileManager.INTRUDER_FOLDER) : albums.get(0);
    }

    /**
     * Albums of the device (isDevice) or of the vault, holding the kinds the type tag names.
     */
    static Vector<MediaAlbum> getAlbums(String type, boolean isDevice) {
        boolean photos = type == null || type.contains("PHOTO");
        boolean videos = type == null || type.contains("VIDEO");
        File[] roots = isDevice ? getStorageRoots() : new File[]{FileManager.getPrivateVaultFolder()};
        return getAlbums(isDevice, photos, videos, roots);
    }

    /**
     * The primary storage, then the root of each other mounted volume (an SD card): the path
     * before "/Android/" of the app's files dir on it. Unmounted volumes give a null dir.
     */
    private static File[] getStorageRoots() {
        File[] dirs = ContextCompat.getExternalFilesDirs(BaseApplication.getInstance(), null);
        List<File> roots = new ArrayList<>();
        roots.add(Environment.getExternalStorageDirectory());
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] == null) continue;
            String path = dirs[i].getAbsolutePath();
            roots.add(new File(path.substring(0, path.indexOf("/Android/"))));
        }
        return roots.toArray(new File[0]);
    }

    private static Vector<MediaAlbum> getAlbums(boolean isDevice, boolean photos, boolean videos, File... roots) {
        TreeMap<String, MediaAlbum> albums = new TreeMap<>();
        for (File root : roots) {
            collect(isDevice, root, photos, videos, albums);
        }
        for (MediaAlbum album : albums.values()) {
            Collections.sort(album.getMediaList());
        }
        return new Vector<>(albums.values());
    }

    /**
     * On the device, hidden folders and folders holding .nomedia (the vault and the intruder
     * folder among them) are left out.
     */
    private static void collect(boolean isDevice, File dir, boolean photos, boolean videos,
                                TreeMap<String, MediaAlbum> albums) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                if (!isDevice || !file.getName().startsWith(".") && !new File(file, ".nomedia").exists()) {
                    collect(isDevice, file, photos, videos, albums);
                }
                continue;
            }
            String fileType = getFileType(file);
            if (fileType == null || file.getName().startsWith(".")
                    || (MediaObj.TYPE_PHOTO.equals(fileType) ? !photos : !videos)) {
                continue;
            }
            MediaAlbum album = albums.get(dir.getAbsolutePath());
            if (album == null) {
                album = new MediaAlbum(dir.getName());
                albums.put(dir.getAbsolutePath(), album);
            }
            album.getMediaList().add(new MediaObj(file, fileType));
        }
    }

    static String getFileType(File file) {
        String name = file.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        if (PHOTO_EXTENSIONS.contains(ext)) return MediaObj.TYPE_PHOTO;
        if (VIDEO_EXTENSIONS.contains(ext)) return MediaObj.TYPE_VIDEO;
        return null;
    }
}

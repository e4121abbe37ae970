package com.brirelor.applocker.applock.fingerprint.ui.media.base;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * The app's own folders on external storage and the file work of the media tasks. The vault keeps
 * one sub-folder per source album; both folders hold a .nomedia file and start with a dot, so
 * neither the media scanner nor the device album scan lists them.
 */
public class FileManager {
    public static final String PRIVATE_VAULT_FOLDER = ".private_vault";
    public static final String INTRUDER_FOLDER = ".intruder_selfies";

    /**
     * The folders are looked up on each call, because external storage may be remounted.
     */
    public static File getPrivateVaultFolder() {
        return createFolder(PRIVATE_VAULT_FOLDER);
    }

    public static File getIntruderFolder() {
        return createFolder(INTRUDER_FOLDER);
    }

    public static void createPrivateVaultFolder() {
        getPrivateVaultFolder();
    }

    private static File createFolder(String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), name);
        folder.mkdirs();
        try {
            new File(folder, ".nomedia").createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return folder;
    }

    /**
     * Size of a file, or of everything under a folder; 0 for null.
     */
    public static long getDirSize(File dir) {
        if (dir == null) return 0;
        File[] children = dir.listFiles();
        if (children == null) return dir.length();
        long size = 0;
        for (File child : children) {
            size += getDirSize(child);
        }
        return size;
    }

    /**
     * For example 200704 gives "196 KB".
     */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0 B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /**
     * The file itself while free, else the first free "name (n).ext" beside it.
     */
    public static File getFreeFile(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int n = 1; file.exists(); n++) {
            file = new File(file.getParentFile(), base + " (" + n + ")" + ext);
        }
        return file;
    }

    /**
     * Renames the file, or copies and deletes it when the two paths are on different volumes.
     */
    public static boolean moveFile(File from, File to) {
        to.getParentFile().mkdirs();
        if (from.renameTo(to)) return true;
        try {
            copyFile(from, to);
        } catch (IOException e) {
            to.delete();
            return false;
        }
        return from.delete();
    }

    public static void copyFile(File from, File to) throws IOException {
        to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}

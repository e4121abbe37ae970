package com.brirelor.applocker.applock.fingerprint.ui.media;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.Screens;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.MoveMediaFilesToVaultTask;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.GalleryMediaActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.SelectMediaActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Test helper: photo and video files on external storage, and the vault's move. */
final class Vault extends Screens {
    /** A path on the primary storage, or an absolute one. */
    static File file(String path) {
        return path.startsWith("/") ? new File(path) : new File(Environment.getExternalStorageDirectory(), path);
    }

    /** A w x h picture; PNG or JPEG by the name. */
    static File photo(String path, int w, int h) throws IOException {
        File f = file(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    .compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    static File video(String path) throws IOException {
        File f = file(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return f;
    }

    /** Moves the files into the vault as the gallery screens do, so their old paths are known. */
    static void hide(Activity activity, File... files) {
        ArrayList<MediaObj> list = new ArrayList<>();
        for (File f : files) list.add(new MediaObj(f, f.getName().endsWith(".mp4") ? MediaObj.TYPE_VIDEO : MediaObj.TYPE_PHOTO));
        new MoveMediaFilesToVaultTask(activity).execute(list);
        idle();
    }

    /** The photo gallery's first album: its first two items ticked and moved into the vault. */
    static SelectMediaActivity hideFirstTwo(GalleryMediaActivity gallery) {
        tapRow(gallery, R.id.rv_gallery, 0);
        SelectMediaActivity select = follow(gallery, SelectMediaActivity.class);
        tapRow(select, R.id.rv_photos, 0);
        tapRow(select, R.id.rv_photos, 1);
        click(select, R.id.btn_ok);
        confirm();
        return select;
    }
}

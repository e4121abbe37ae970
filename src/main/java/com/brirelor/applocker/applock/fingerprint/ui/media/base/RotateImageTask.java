/*
 * Decodes each file, turns its pixels with a matrix and writes the result back over the same path,
 * all on the background thread. The listener then gets the same array it was given. A file that
 * cannot be decoded is skipped and a write error is only logged, so the callbacks fire even when
 * nothing changed.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Rotates image files in place by the given degrees (negative turns left), keeping their format.
 * A run over one photo reports rotateSuccess with it, a run over several rotateAllSuccess.
 */
public class RotateImageTask extends AsyncTask<MediaObj, Void, MediaObj[]> {
    private int mDegrees;
    private RotateImageListener mListener;

    public RotateImageTask(Context context, int degrees) {
        mDegrees = degrees;
    }

    public void setRotateImageListener(RotateImageListener listener) {
        mListener = listener;
    }

    @Override
    protected MediaObj[] doInBackground(MediaObj... photos) {
        for (MediaObj photo : photos) {
            Bitmap source = BitmapFactory.decodeFile(photo.getUri());
            // A null bitmap means the file could not be decoded; it is left untouched.
            if (source == null) continue;
            Matrix matrix = new Matrix();
            matrix.postRotate(mDegrees);
            // With the filter on, the result is smoothed. A 90-degree turn swaps width and height:
            // 4000x3000 becomes 3000x4000.
            Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            String name = photo.getName().toLowerCase(Locale.US);
            // The format comes from the lowercased name, so IMG.PNG is saved as PNG, and .jpeg,
            // .gif or no extension fall to JPEG.
            Bitmap.CompressFormat format = name.endsWith(".png") ? Bitmap.CompressFormat.PNG
                    : name.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
            try (FileOutputStream out = new FileOutputStream(photo.getUri())) {
                // Quality 100 is the least loss for JPEG and WEBP. PNG is lossless and ignores it.
                rotated.compress(format, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return photos;
    }

    @Override
    protected void onPostExecute(MediaObj[] photos) {
        if (mListener == null) return;
        // Only a length of exactly one picks rotateSuccess. An empty call also ends in
        // rotateAllSuccess.
        if (photos.length == 1) {
            mListener.rotateSuccess(photos[0]);
        } else {
            mListener.rotateAllSuccess();
        }
    }

    public interface RotateImageListener {
        void rotateSuccess(MediaObj mediaObj);

        void rotateAllSuccess();
    }
}

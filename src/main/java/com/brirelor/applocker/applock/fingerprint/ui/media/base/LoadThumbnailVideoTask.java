package com.brirelor.applocker.applock.fingerprint.ui.media.base;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Decodes a video's first-frame thumbnail off the UI thread and shows it in the image view, if the
 * view still exists. A file with no decodable frame leaves the view as it was.
 */
public class LoadThumbnailVideoTask extends AsyncTask<String, Void, Bitmap> {
    private WeakReference<ImageView> mImageView;

    public LoadThumbnailVideoTask(ImageView imageView) {
        mImageView = new WeakReference<>(imageView);
    }

    @Override
    protected Bitmap doInBackground(String... paths) {
        return ThumbnailUtils.createVideoThumbnail(paths[0], MediaStore.Images.Thumbnails.MINI_KIND);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = mImageView.get();
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}

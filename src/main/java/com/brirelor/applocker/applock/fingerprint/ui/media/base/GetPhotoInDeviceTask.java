/*
 * Runs the album query on a background thread and hands the result to the listener on the UI
 * thread. The type given at construction only decides whether the vault or the device is read. The
 * listener is checked when the result arrives, so set it before the task finishes or the result is
 * dropped.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.base;

import android.content.Context;
import android.os.AsyncTask;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;

import java.util.Vector;

/**
 * Loads photo albums in the background: the vault's for "GET_PRIVATE_PHOTO", else the device's.
 */
public class GetPhotoInDeviceTask extends AsyncTask<Void, Void, Vector<MediaAlbum>> {
    private String mType;
    private GetPhotoInDeviceListener mListener;

    public GetPhotoInDeviceTask(String type, Context context) {
        mType = type;
    }

    public void setGetPhotoInDeviceListener(GetPhotoInDeviceListener listener) {
        mListener = listener;
    }

    @Override
    protected Vector<MediaAlbum> doInBackground(Void... voids) {
        // Only the exact tag GET_PRIVATE_PHOTO reads the vault. Any other tag reads the device,
        // and so does null, because equals is called on the constant and a null type does not
        // throw.
        return DeviceMediaManager.getAlbums("GET_PHOTO", !"GET_PRIVATE_PHOTO".equals(mType));
    }

    @Override
    protected void onPostExecute(Vector<MediaAlbum> albums) {
        if (mListener != null) {
            mListener.onGetPhotoComplete(albums);
        }
    }

    public interface GetPhotoInDeviceListener {
        void onGetPhotoComplete(Vector<MediaAlbum> albums);
    }
}

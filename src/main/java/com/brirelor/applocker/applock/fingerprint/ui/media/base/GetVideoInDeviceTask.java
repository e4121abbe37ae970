/*
 * Runs the album query on a background thread and hands the result to the listener on the UI
 * thread. The kind is always video; the type only picks vault or device. The listener is checked
 * when the result arrives, so one set after completion hears nothing.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.base;

import android.content.Context;
import android.os.AsyncTask;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;

import java.util.Vector;

/**
 * Loads video albums in the background: the device's for "GET_GALLERY_VIDEO", the vault's for
 * "GET_PRIVATE_VIDEO".
 */
public class GetVideoInDeviceTask extends AsyncTask<Void, Void, Vector<MediaAlbum>> {
    private String mType;
    private GetVideoInDeviceListener mListener;

    public GetVideoInDeviceTask(String type, Context context) {
        mType = type;
    }

    public void setGetVideoInDeviceListener(GetVideoInDeviceListener listener) {
        mListener = listener;
    }

    @Override
    protected Vector<MediaAlbum> doInBackground(Void... voids) {
        // Only the exact tag GET_PRIVATE_VIDEO gives false here and reads the vault. Every other
        // tag reads the device, null included, since equals is called on the constant.
        return DeviceMediaManager.getAlbums("GET_VIDEO", !"GET_PRIVATE_VIDEO".equals(mType));
    }

    @Override
    protected void onPostExecute(Vector<MediaAlbum> albums) {
        if (mListener != null) {
            mListener.onGetVideosComplete(albums);
        }
    }

    public interface GetVideoInDeviceListener {
        void onGetVideosComplete(Vector<MediaAlbum> albums);
    }
}

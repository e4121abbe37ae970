package com.brirelor.applocker.applock.fingerprint.ui.media.base;

import android.content.Context;
import android.os.AsyncTask;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;

import java.util.Vector;

/**
 * Loads photo and video albums in the background: the device's when isDevice is true, else the
 * vault's. The type tag picks the kinds (see DeviceMediaManager).
 */
public class GetMediaInDeviceTask extends AsyncTask<Void, Void, Vector<MediaAlbum>> {
    private String mType;
    private boolean mIsDevice;
    private ItfMediaInDeviceListener mListener;

    public GetMediaInDeviceTask(String type, Context context, boolean isDevice) {
        mType = type;
        mIsDevice = isDevice;
    }

    public void setItfMediaInDeviceListener(ItfMediaInDeviceListener listener) {
        mListener = listener;
    }

    @Override
    protected Vector<MediaAlbum> doInBackground(Void... voids) {
        return DeviceMediaManager.getAlbums(mType, mIsDevice);
    }

    @Override
    protected void onPostExecute(Vector<MediaAlbum> albums) {
        if (mListener != null) {
            mListener.onGetMediaComplete(albums);
        }
    }

    public interface ItfMediaInDeviceListener {
        void onGetMediaComplete(Vector<MediaAlbum> albums);
    }
}

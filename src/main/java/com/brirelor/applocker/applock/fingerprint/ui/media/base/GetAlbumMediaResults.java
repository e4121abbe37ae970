package com.brirelor.applocker.applock.fingerprint.ui.media.base;

import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;

import java.util.Vector;

/**
 * Outcome of an album load, reported on the UI thread.
 */
public interface GetAlbumMediaResults {
    void getAlbumMediaSuccess(Vector<? extends MediaAlbum> albums);

    void emptyAlbumMedia();

    void getAlbumMediaError();
}

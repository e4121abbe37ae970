package com.brirelor.applocker.applock.fingerprint.ui.media.base.obj;

import java.io.Serializable;
import java.util.Vector;

/**
 * The media files of one folder, newest first. The cover is a photo when the album has one, so
 * the album lists that load covers as pictures get a picture.
 */
public class MediaAlbum implements Serializable {
    private String name;
    private Vector<MediaObj> mediaList = new Vector<>();

    public MediaAlbum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Vector<MediaObj> getMediaList() {
        return mediaList;
    }

    public String getCoverUri() {
        for (MediaObj media : mediaList) {
            if (media.isPhoto()) {
                return media.getUri();
            }
        }
        return mediaList.isEmpty() ? null : mediaList.get(0).getUri();
    }
}

package com.brirelor.applocker.applock.fingerprint.ui.media.base.obj;

import java.io.File;
import java.io.Serializable;

/**
 * One photo or video file. The uri is the file's absolute path, and the id is derived from it, so
 * copies of the same file made by a later scan or by an extra keep the same id.
 */
public class MediaObj implements Serializable, Comparable<MediaObj> {
    public static final String TYPE_PHOTO = ".photo";
    public static final String TYPE_VIDEO = ".video";

    private long id;
    private String uri;
    private String name;
    private String fileType;
    private long dateModified;
    private boolean selected;

    public MediaObj(File file, String fileType) {
        this.uri = file.getAbsolutePath();
        this.id = uri.hashCode();
        this.name = file.getName();
        this.fileType = fileType;
        this.dateModified = file.lastModified();
    }

    public long getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public String getFileType() {
        return fileType;
    }

    public long getDateModified() {
        return dateModified;
    }

    public boolean isVideo() {
        return TYPE_VIDEO.equals(fileType);
    }

    public boolean isPhoto() {
        return TYPE_PHOTO.equals(fileType);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Newest first; files of the same time keep their names' order.
     */
    @Override
    public int compareTo(MediaObj o) {
        int byDate = Long.compare(o.dateModified, dateModified);
        return byDate != 0 ? byDate : name.compareTo(o.name);
    }
}

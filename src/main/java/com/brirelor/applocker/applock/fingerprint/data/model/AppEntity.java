/*
 * Mutable record for one installed app, holding display data, lock state, list-visibility flags,
 * an optional group header and a sort priority. compareTo orders entities by priority, highest
 * first, and then by name ignoring case. Sorting a list therefore puts prioritized apps on top, in
 * alphabetical runs.
 */
package com.brirelor.applocker.applock.fingerprint.data.model;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class AppEntity implements Comparable<AppEntity> {
    public static final int USER_ADD_APP = 0;
    public static final int SENSITIVE_APP = 1;
    public static final int SYSTEM_APP = 2;

    private String name;
    private String packageName;
    private Drawable icon;
    private boolean isNeedLock;
    private int appType;
    private String description;
    private boolean isHideInLockList;
    private boolean isHideInAllList;
    /**
     * Starts at -1, so an entity whose priority is never set sorts after any entity with priority
     * 0 or more.
     */
    private int priority = -1;
    /**
     * Group header attached to this entity; null until setGroupAppInfo is called.
     */
    private GroupAppInfo groupAppInfo;
    private boolean isIgnoreBySearch;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isNeedLock() {
        return isNeedLock;
    }

    public void setNeedLock(boolean needLock) {
        isNeedLock = needLock;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isHideInLockList() {
        return isHideInLockList;
    }

    public void setIsHideInLockList(boolean hideInAppLock) {
        isHideInLockList = hideInAppLock;
    }

    public boolean isHideInAllList() {
        return isHideInAllList;
    }

    public void setIsHideInAllList(boolean hideInApplication) {
        isHideInAllList = hideInApplication;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public GroupAppInfo getGroupAppInfo() {
        return groupAppInfo;
    }

    public void setGroupAppInfo(GroupAppInfo groupAppInfo) {
        this.groupAppInfo = groupAppInfo;
    }

    public boolean isIgnoreBySearch() {
        return isIgnoreBySearch;
    }

    public void setIgnoreBySearch(boolean ignoreBySearch) {
        isIgnoreBySearch = ignoreBySearch;
    }

    /**
     * Priority is compared in descending order: for priorities 3 and -1, the call on the
     * priority-3 entity returns -1, so that entity comes first. Names are compared only when
     * priorities are equal, case-insensitively, and then both names must be non-null.
     */
    @Override
    public int compareTo(@NonNull AppEntity another) {
        if(this.priority > another.getPriority())
            return -1;
        else if(this.priority < another.getPriority())
            return 1;

        return this.name.compareToIgnoreCase(another.name);
    }


}

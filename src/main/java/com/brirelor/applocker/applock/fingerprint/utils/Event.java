package com.brirelor.applocker.applock.fingerprint.utils;

/**
 * EventBus messages about the lock list and the uninstall protection.
 */
public enum Event {
    APPS_LOCKED_CHANGED,
    OFF_PREVENT_UNINSTALL_APP
}

// Stand-in for the lock-theme module's fingerprint status: written from its callers in this app.
package com.tohsoft.lock.themes.utils;

public enum FingerPrintStatus {
    NOT_SUPPORT, NOT_REGISTERED, READY_FOR_USE
}

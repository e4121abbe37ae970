/*
 * Converts seconds or minutes to milliseconds; fromMinutes(1) gives 60 × 1000 = 60000.
 */
package com.brirelor.applocker.applock.fingerprint.utils;

/**
 * Durations in milliseconds.
 */
public class TimeSpan {
    public static long fromSeconds(long seconds) {
        return seconds * 1000L;
    }

    public static long fromMinutes(long minutes) {
        return fromSeconds(minutes * 60L);
    }
}

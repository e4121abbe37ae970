/*
 * Empty marker classes that carry no data, so subscribers tell events apart only by the nested
 * class that was posted.
 */
package com.brirelor.applocker.applock.fingerprint.data.model.eventbus;

     /*
    Dùng làm event cho EventBus
     */

public class Event {
    public static class PasswordUnlockAppsConfirmed {}
    public static class ForceDismissUnlockDialog {}
    public static class OpenMyAppLockFromLockedApp {}

    public static class ForgotPasswordFromLockedApp {}

}

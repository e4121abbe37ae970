// Stand-in for the lock-theme module's unlock-result callback: written from its callers in this app.
package com.tohsoft.lock.themes.custom;

public interface CheckAuthenUnlockListener {
    void onAuthenSuccess();

    void onPasswordConfirmed(String password);

    void onPasswordNotCorrect(String errorMsg);

    void forgotPassword();

    void onBackToPrevious();
}

// Stand-in for the lock-theme module's input callback: written from its callers in this app.
package com.tohsoft.lock.themes.custom;

/** Input reporting of the pattern, passcode and DIY views; they check nothing themselves. */
public interface OnPasswordListener {
    void onPasswordStart();

    void onPasswordInput(int count);

    void onPasswordDetected(String password);
}

/*
 * Validates an e-mail string: null or empty fails before Android's e-mail address pattern is
 * matched.
 */
package com.brirelor.applocker.applock.fingerprint.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class ValidateUtils {
    public static boolean isEmailFormat(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}

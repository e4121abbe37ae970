/*
 * Keeps the reset verification code and the time it was saved in the app's data manager, and
 * expires the code when it is read.
 */
package com.brirelor.applocker.applock.fingerprint.ui.forgot_password.model;

import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.utils.TimeSpan;

public class ForgotPassModel {

    //Return code to send by email if less than 30 minutes will be returned "" if greater than 30 minutes
    public static String getVerifyCode() {
        long timeSaveVerifyCode = ApplicationModules.getInstance().getDataManager().getLong("TIME_SAVE_VERIFY_CODE");
        if (timeSaveVerifyCode > 0) {
            long timeCurrent = System.currentTimeMillis();
            // For example, a code saved at 10:00 and read at 10:31 is replaced with "", and its
            // timestamp is reset to 10:31; a stored time of zero or less skips the check.
            if (timeCurrent - timeSaveVerifyCode > TimeSpan.fromMinutes(30)) {
                saveVerifyCode("");
            }
        }
        return ApplicationModules.getInstance().getDataManager().getString("VERIFY_CODE");
    }

    public static void saveVerifyCode(String verifyCode) {
        // The timestamp is written before the code, and every save overwrites both, clearing
        // included.
        ApplicationModules.getInstance().getDataManager().saveLong("TIME_SAVE_VERIFY_CODE", System.currentTimeMillis());
        ApplicationModules.getInstance().getDataManager().saveString("VERIFY_CODE", verifyCode);
    }

}

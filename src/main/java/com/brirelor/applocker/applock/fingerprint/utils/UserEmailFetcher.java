package com.brirelor.applocker.applock.fingerprint.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * The e-mail address of the device's first account, to prefill the recovery e-mail.
 */
public class UserEmailFetcher {
    public static String getEmail(Context context) {
        try {
            for (Account account : AccountManager.get(context).getAccounts()) {
                if (ValidateUtils.isEmailFormat(account.name)) {
                    return account.name;
                }
            }
        } catch (SecurityException e) {
            // no permission to read the accounts
        }
        return null;
    }
}

/*
 * Read-only app contract: name, package, priority, and a type given by the constants below.
 */
package com.brirelor.applocker.applock.fingerprint.data.model;

public interface App {
    int USER_ADD_APP = 0;
    int SENSITIVE_APP = 1;
    int SYSTEM_APP = 2;

    String getName();

    String getPackageName();

    int getAppType();

    int getPriority();
}

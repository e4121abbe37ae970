package com.brirelor.applocker.applock.fingerprint.ui.settings.preventuninstall;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device-admin component (policies in res/xml/device_admin.xml). While it is active the
 * app cannot be uninstalled; PolicyManager activates and removes it.
 */
public class SampleDeviceAdminReceiver extends DeviceAdminReceiver {
}

/*
 * Robolectric tests of the data layer. The first locks one app twice through InstalledAppsHelper,
 * then unlocks it, checking both the data manager and the preferences JSON. The second checks that
 * a saved reset code expires. The third makes three network calls through the API helpers against
 * the test server, each waited on with Screens.until until its listener stores an answer or an
 * ErrorObj.
 */
package com.brirelor.applocker.applock.fingerprint.data;

import android.content.Context;

import com.brirelor.applocker.applock.fingerprint.TestServer;
import com.brirelor.applocker.applock.fingerprint.Screens;
import com.brirelor.applocker.applock.fingerprint.data.model.AppEntity;
import com.brirelor.applocker.applock.fingerprint.data.model.ErrorObj;
import com.brirelor.applocker.applock.fingerprint.data.model.LinkMoreApps;
import com.brirelor.applocker.applock.fingerprint.data.model.OnGetInstalledAppResult;
import com.brirelor.applocker.applock.fingerprint.data.network.ApiHelper;
import com.brirelor.applocker.applock.fingerprint.data.network.ApiLinkToAppHelper;
import com.brirelor.applocker.applock.fingerprint.data.network.core.ApiListener;
import com.brirelor.applocker.applock.fingerprint.data.network.response.ResponseForgotPass;
import com.brirelor.applocker.applock.fingerprint.data.prefs.PreferencesHelper;
import com.brirelor.applocker.applock.fingerprint.ui.forgot_password.model.ForgotPassModel;
import com.brirelor.applocker.applock.fingerprint.ui.main.locked.model.InstalledAppsHelper;
import com.brirelor.applocker.applock.fingerprint.utils.TimeSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A result callback that ignores everything; these tests read the stored lists instead.
     */
    private static final OnGetInstalledAppResult NO_RESULT = new OnGetInstalledAppResult() {
        @Override
        public void onGetInstalledAppsSuccess(List<AppEntity> listApps, boolean isCached) {
        }

        @Override
        public void onGetInstalledAppsError() {
        }
    };

    @Test
    public void lockingAnAppTwiceKeepsOneStoredEntryUntilItIsUnlocked() {
        AppEntity mail = new AppEntity();
        mail.setPackageName("com.example.mail");
        mail.setNeedLock(true);
        // Two separate helpers lock the same entry; the assertions below expect one stored
        // package, not a duplicate.
        new InstalledAppsHelper(context, NO_RESULT).handleLockApp(mail);
        new InstalledAppsHelper(context, NO_RESULT).handleLockApp(mail);

        DataManager dataManager = ApplicationModules.getInstance().getDataManager();
        assertEquals(Collections.singletonList("com.example.mail"), dataManager.getAppsLocked());
        // The preferences hold the list as a JSON array string, so the single entry must appear
        // there too.
        assertEquals("[\"com.example.mail\"]", new PreferencesHelper(context).getAppsLocked());

        // Clearing needLock and calling handleLockApp again must remove the package.
        mail.setNeedLock(false);
        new InstalledAppsHelper(context, NO_RESULT).handleLockApp(mail);
        assertTrue(dataManager.getAppsLocked().isEmpty());
    }

    @Test
    public void resetCodeHoldsForThirtyMinutesOnly() {
        ForgotPassModel.saveVerifyCode("a1b2c3");
        assertEquals("a1b2c3", ForgotPassModel.getVerifyCode());

        DataManager dataManager = ApplicationModules.getInstance().getDataManager();
        // Backdates the save time by 31 minutes, one past the thirty the test name gives, so
        // getVerifyCode must no longer return the code.
        dataManager.saveLong("TIME_SAVE_VERIFY_CODE", System.currentTimeMillis() - TimeSpan.fromMinutes(31));
        assertEquals("", ForgotPassModel.getVerifyCode());
    }

    @Test
    public void serverAnswersAndFailuresReachTheListener() throws Exception {
        // Starts the shared test server first, so the Retrofit clients built by these calls use
        // its base URL.
        TestServer.get();
        AtomicReference<Object> sent = new AtomicReference<>();
        ApiHelper.getInstance().forgotPassword(context.getPackageName(), "owner@mail.example", "0f3c9a",
                new Listener<ResponseForgotPass>(sent));
        // until runs the main looper and polls every 20 ms, failing after 10 seconds.
        Screens.until(() -> sent.get() != null);
        assertEquals("000", ((ResponseForgotPass) sent.get()).getResponseCode());

        AtomicReference<Object> moreApps = new AtomicReference<>();
        ApiLinkToAppHelper.getInstance().getMoreAppsPackage(context.getPackageName(), new Listener<LinkMoreApps>(moreApps));
        Screens.until(() -> moreApps.get() != null);
        assertTrue(((LinkMoreApps) moreApps.get()).moreapp.startsWith("details?id="));

        AtomicReference<Object> unknown = new AtomicReference<>();
        // An unknown package takes the failure path: the listener receives an ErrorObj with code
        // 404.
        ApiLinkToAppHelper.getInstance().getMoreAppsPackage("com.example.unknown", new Listener<LinkMoreApps>(unknown));
        Screens.until(() -> unknown.get() != null);
        assertEquals(404, ((ErrorObj) unknown.get()).getErrorCode());
    }

    /**
     * Keeps whatever reaches the listener: the answer, or the ErrorObj of a failure.
     */
    private static class Listener<T> implements ApiListener<T> {
        /**
         * Written by whichever callback fires and read by the polling condition; null means no
         * answer yet.
         */
        private final AtomicReference<Object> result;

        Listener(AtomicReference<Object> result) {
            this.result = result;
        }

        @Override
        public void onSuccess(T response, String... data) {
            result.set(response);
        }

        @Override
        public void onFailure(ErrorObj errorObj) {
            result.set(errorObj);
        }
    }
}

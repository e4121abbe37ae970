/*
 * Fetches the more-apps store link for this package and caches it through the given activity's
 * data manager, only while no link is stored yet.
 */
package com.brirelor.applocker.applock.fingerprint.ui.unlock_app;

import android.text.TextUtils;

import com.brirelor.applocker.applock.fingerprint.data.model.ErrorObj;
import com.brirelor.applocker.applock.fingerprint.data.model.LinkMoreApps;
import com.brirelor.applocker.applock.fingerprint.data.network.ApiLinkToAppHelper;
import com.brirelor.applocker.applock.fingerprint.data.network.core.ApiListener;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.utility.DebugLog;

public class StartupMvpModel {
    public static void updateLinksToMoreApps(BaseActivity view) {
        DebugLog.logd("SplashMvpModel updateLinkToApp");
        // TextUtils.isEmpty treats null and empty alike, so a missing link also triggers the
        // request.
        if (TextUtils.isEmpty(view.getDataManager().getLinkToMoreApps())) {
            ApiLinkToAppHelper.getInstance().getMoreAppsPackage("com.brirelor.applocker.applock.fingerprint", new ApiListener<LinkMoreApps>() {
                @Override
                public void onFailure(ErrorObj error) {
                    DebugLog.logd("StartupMvpModel onFailure");
                }

                @Override
                public void onSuccess(LinkMoreApps data, String... strings) {
                    try {
                        DebugLog.logd("StartupMvpModel onSuccess" + data);
                        view.getDataManager().saveLinkToMoreApps("market://" + data.moreapp);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
}

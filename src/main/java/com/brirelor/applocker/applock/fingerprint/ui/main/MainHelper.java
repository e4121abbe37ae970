/*
 * Static helpers for main-screen actions: sharing the app, rating it, opening more apps and
 * sending feedback. Each one starts an external activity and swallows or logs failures, so the
 * caller sees no error. moreApp caches its store link in DataManager: it fetches the link once
 * through ApiLinkToAppHelper, stores a fixed fallback link if that fails, and uses whatever is
 * stored on later calls.
 */
package com.brirelor.applocker.applock.fingerprint.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.data.model.ErrorObj;
import com.brirelor.applocker.applock.fingerprint.data.model.LinkMoreApps;
import com.brirelor.applocker.applock.fingerprint.data.network.ApiLinkToAppHelper;
import com.brirelor.applocker.applock.fingerprint.data.network.core.ApiListener;
import com.brirelor.applocker.applock.fingerprint.utils.AppLogger;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;

public class MainHelper {
    public MainHelper() {
    }


    public static void shareApp(Activity activity) {
        // A rapid repeat tap is ignored, so only one share chooser opens.
        if (MyViewUtils.isFastDoubleClick()) {
            return;
        }
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            // The text reads: a blank line, the share message, a blank line, the store link, then
            // two more newlines added below.
            String shareText = "\n" + activity.getString(R.string.msg_share_app) + "\n\n";
            shareText = shareText + "https://play.google.com/store/apps/details?id=com.brirelor.applocker.applock.fingerprint";
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText + "\n\n");
            // Any exception while building or launching the chooser is swallowed, so the tap just
            // does nothing.
            activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.title_choose_one)));
        } catch (Exception e) {
        }
    }

    public static void rateApp(AppCompatActivity activity) {
        final String appPackageName = "com.brirelor.applocker.applock.fingerprint";

        // Liking the app in the dialog opens the store page for this package, and disliking it
        // opens the feedback email instead.
        com.brirelor.applocker.applock.fingerprint.ui.settings.view.ConfirmRatingDialogFragment confirmRatingDialogFragment = new com.brirelor.applocker.applock.fingerprint.ui.settings.view.ConfirmRatingDialogFragment();
        confirmRatingDialogFragment.setListener(new com.brirelor.applocker.applock.fingerprint.ui.settings.view.ConfirmRatingDialogFragment.OnUserConfirmRatingListener() {
            @Override
            public void onUserConfirm() {
                AppLogger.d("rateApp: " + appPackageName);
                MyViewUtils.openAppInStore(activity, appPackageName);
            }

            @Override
            public void onUserClickDislike() {
                sendFeedback(activity);
            }
        });
        confirmRatingDialogFragment.show(activity.getSupportFragmentManager(), "");
    }

    public static void gift() {
    }

    public static void moreApp(Activity activity) {

        DataManager dataManager = DataManager.getInstance(activity);
        String moreAppLink = dataManager.getLinkToMoreApps();
        // A cached link opens at once with no network call or progress dialog.
        if (!TextUtils.isEmpty(moreAppLink)) {
            toMoreApp(activity, moreAppLink);
        } else {
            // The progress dialog appears only on the fetch path, and both callbacks dismiss it.
            Utils.showProgress(activity);
            ApiLinkToAppHelper.getInstance().getMoreAppsPackage("com.brirelor.applocker.applock.fingerprint", new ApiListener<LinkMoreApps>() {

                @Override
                public void onSuccess(LinkMoreApps response, String... params) {
                    Utils.dismissProgress();
                    try {
                        dataManager.saveLinkToMoreApps("market://" + response.moreapp);
                        toMoreApp(activity, dataManager.getLinkToMoreApps());
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(ErrorObj error) {
                    Utils.dismissProgress();

                    // On failure a fixed market link is stored, so later calls reuse it and never
                    // retry the request.
                    dataManager.saveLinkToMoreApps("market://details?id=com.tohsoft.call.autocallrecorder");
                    toMoreApp(activity, dataManager.getLinkToMoreApps());
                }
            });
        }
    }

    private static void toMoreApp(Activity activity, String linkApp) {
        try {
            // Failures such as no app handling the URI are swallowed.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkApp)));
        } catch (Exception e) {
        }
    }

    public static void sendFeedback(Activity activity) {
        String extraEmail = "support@mail.example";
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", extraEmail, null));
        try {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_for_app) + " " + activity.getString(R.string.app_name));
            activity.startActivity(Intent.createChooser(sendIntent, "Send email..."));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}

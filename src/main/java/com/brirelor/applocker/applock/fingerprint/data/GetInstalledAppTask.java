/*
 * Runs a launcher-intent query on a background thread and turns each matching package, once, into
 * an AppEntity with a label, an icon, a type and, for phone apps, a priority. The finished list
 * goes to the listener on the UI thread, and this app's own package is left out. If the task is
 * cancelled the loop stops, and since AsyncTask then calls onCancelled instead of onPostExecute,
 * the listener hears nothing.
 */
package com.brirelor.applocker.applock.fingerprint.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.brirelor.applocker.applock.fingerprint.data.model.AppEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the launchable apps, this app excepted, off the UI thread and hands them on on the UI
 * thread.
 */
public class GetInstalledAppTask extends AsyncTask<Void, Void, List<AppEntity>> {
    public interface OnAppsLoaded {
        void onAppsLoaded(List<AppEntity> apps);
    }

    private final Context mContext;
    private final OnAppsLoaded mListener;

    public GetInstalledAppTask(Context context, OnAppsLoaded listener) {
        // The application context is kept so the running task does not hold an Activity.
        mContext = context.getApplicationContext();
        mListener = listener;
    }

    @Override
    protected List<AppEntity> doInBackground(Void... voids) {
        PackageManager pm = mContext.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppEntity> apps = new ArrayList<>();
        // An app with several launcher activities yields several ResolveInfo entries, and this
        // list keeps only the first of them.
        List<String> added = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            if (isCancelled()) {
                break;
            }
            if (packageName.equals(mContext.getPackageName()) || added.contains(packageName)) {
                continue;
            }
            added.add(packageName);
            ApplicationInfo appInfo = info.activityInfo.applicationInfo;
            AppEntity app = new AppEntity();
            app.setPackageName(packageName);
            app.setName(String.valueOf(info.loadLabel(pm)));
            app.setIcon(info.loadIcon(pm));
            // The order of checks matters: a package in PRIORITY_APPS is marked SENSITIVE_APP even
            // if it also carries FLAG_SYSTEM.
            if (PriorityAppsHelper.PRIORITY_APPS.contains(packageName)) {
                app.setAppType(AppEntity.SENSITIVE_APP);
            } else if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                app.setAppType(AppEntity.SYSTEM_APP);
            } else {
                app.setAppType(AppEntity.USER_ADD_APP);
            }
            // Priority is set independently of the type, and every other app keeps the AppEntity
            // default.
            if (PriorityAppsHelper.isPhoneApp(packageName)) {
                app.setPriority(PriorityAppsHelper.PHONE_PRIORITY);
            }
            apps.add(app);
        }
        return apps;
    }

    @Override
    protected void onPostExecute(List<AppEntity> apps) {
        if (mListener != null) {
            mListener.onAppsLoaded(apps);
        }
    }
}

/*
 * Static helpers for views and screens. A click guard keeps one static timestamp that every caller
 * shares. Other helpers hide the keyboard, show a dialog fragment only once, and open store or
 * usage-access pages. The rest set layout and text flags and load local image files through
 * Picasso, with different cropping and memory caching.
 */
package com.brirelor.applocker.applock.fingerprint.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class MyViewUtils {
    private static final long DOUBLE_CLICK_INTERVAL = 500;
    /**
     * Elapsed realtime of the last isFastDoubleClick call, shared by every caller. It starts at
     * zero, so the first call compares against boot time.
     */
    private static long sLastClickTime;

    /**
     * True for a second click within half a second of the last one.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Every call moves the timestamp, fast or not. Taps at 0, 400 and 800 ms give false, true,
        // true, because each tap is measured from the one before it, not from the first.
        boolean isFast = now - sLastClickTime < DOUBLE_CLICK_INTERVAL;
        sLastClickTime = now;
        return isFast;
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showDialogFragment(Context context, DialogFragment dialog, String tag) {
        // Skips a fragment that is already added, so a second call does not show it twice. The
        // context must be a FragmentActivity or the cast throws.
        if (!dialog.isAdded()) {
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), tag);
        }
    }

    /**
     * Opens the app's store page, in the store app when there is one, else in the browser.
     */
    public static void openAppInStore(Context context, String packageName) {
        // market: links resolve only when a store app handles them. Without one, startActivity
        // throws ActivityNotFoundException and the https page opens instead.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void startUsageAccessSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Throws ClassCastException when the view's layout params carry no margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            // Null entries are skipped, so callers may pass views that can be null.
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setUnderlineTextView(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public static void loadPhoto(Context context, String path, ImageView imageView) {
        Picasso.with(context).load(new File(path)).fit().centerCrop().into(imageView);
    }

    public static void loadPhotoFitXyNoCache(Context context, String path, ImageView imageView) {
        Picasso.with(context).load(new File(path)).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(imageView);
    }

    public static void loadPhotoWithRefreshFlag(Context context, String path, ImageView imageView, boolean refresh) {
        RequestCreator request = Picasso.with(context).load(new File(path)).fit().centerCrop();
        // With refresh set, Picasso skips its memory-cache lookup, so a file rewritten at the same
        // path is decoded again instead of shown from the cached bitmap.
        if (refresh) {
            request.memoryPolicy(MemoryPolicy.NO_CACHE);
        }
        request.into(imageView);
    }
}

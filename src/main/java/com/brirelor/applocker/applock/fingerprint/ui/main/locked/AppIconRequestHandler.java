/*
 * A Picasso request handler that serves the icons of installed apps. getUri packs a package name
 * into an app-icon URI, and canHandleRequest claims only that scheme. load then asks the
 * PackageManager for the icon and turns it into a bitmap. The handler has to be registered with
 * the Picasso instance for these URIs to reach it.
 */
package com.brirelor.applocker.applock.fingerprint.ui.main.locked;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

/**
 * Lets Picasso load an installed app's icon from getUri(packageName).
 */
public class AppIconRequestHandler extends RequestHandler {
    private static final String SCHEME = "app-icon";
    private final PackageManager mPackageManager;

    public AppIconRequestHandler(Context context) {
        mPackageManager = context.getPackageManager();
    }

    public static Uri getUri(String packageName) {
        // The package name becomes the scheme-specific part, which load reads back with
        // getSchemeSpecificPart.
        return Uri.fromParts(SCHEME, packageName, null);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        return data.uri != null && SCHEME.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        try {
            Drawable icon = mPackageManager.getApplicationIcon(request.uri.getSchemeSpecificPart());
            return new Result(toBitmap(icon), Picasso.LoadedFrom.DISK);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown or uninstalled package becomes an IOException, which Picasso reports as a
            // failed load.
            throw new IOException(e);
        }
    }

    /**
     * Adaptive and vector icons are drawn into a bitmap of their own size.
     */
    private static Bitmap toBitmap(Drawable icon) {
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // Drawables without a size report -1, and createBitmap rejects sizes below 1, so both
        // sides are raised to at least 1.
        int width = Math.max(1, icon.getIntrinsicWidth());
        int height = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, width, height);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }
}

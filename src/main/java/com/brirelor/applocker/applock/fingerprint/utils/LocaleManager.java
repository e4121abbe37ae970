/*
 * Picks and applies the app language. A country code comes from the SIM or an IP lookup, both as
 * Observables whose work runs only on subscription; languageOfCountry maps it to one of LANGUAGES,
 * falling back to the first. showDialog presets that language unless one is already saved under
 * KEY_LANGUAGE; a choice is saved, applied to the application context through applySavedLocale,
 * and the activity is recreated so its texts reload.
 */
package com.brirelor.applocker.applock.fingerprint.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brirelor.applocker.applock.fingerprint.BaseApplication;
import com.brirelor.applocker.applock.fingerprint.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's language: a guess from the country, the user's choice, and applying it.
 */
public class LocaleManager {
    private static final String KEY_LANGUAGE = "KEY_LANGUAGE";
    /**
     * When the system property applock.iplookup.url is set, getCountryByIp uses it instead of this
     * address.
     */
    private static final String IP_LOOKUP_URL = "http://iplookup.example/country";

    /**
     * Language codes offered, those whose texts ship in res/; LANGUAGE_COUNTRIES[i] lists the
     * countries that speak LANGUAGES[i].
     */
    private static final String[] LANGUAGES = {"en", "es"};
    /**
     * Rows must stay in step with LANGUAGES; a country listed in two rows gets the earlier
     * language.
     */
    private static final String[][] LANGUAGE_COUNTRIES = {
            {"US", "GB", "AU", "CA", "IE", "NZ"}, {"ES", "MX", "AR", "CO"}};

    public static Observable<String> getCountryBySim(Context context) {
        return Observable.fromCallable(() -> {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String country = tm == null ? null : tm.getSimCountryIso();
            // No telephony service or no SIM country yields an empty string; codes are upper-cased
            // to match LANGUAGE_COUNTRIES.
            return country == null ? "" : country.toUpperCase(Locale.US);
        });
    }

    /**
     * The country of this device's public address, from the lookup service.
     */
    public static Observable<String> getCountryByIp() {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder()
                    .url(System.getProperty("applock.iplookup.url", IP_LOOKUP_URL)).build();
            // try-with-resources closes the response, and with it the body, on every path.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    // Thrown inside the callable, so subscribers get it through onError rather
                    // than as a value.
                    throw new IOException("Lookup failed: " + response.code());
                }
                JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
                // A reply without countryCode yields an empty string, which languageOfCountry maps
                // to the first language.
                return json.has("countryCode") ? json.get("countryCode").getAsString() : "";
            }
        });
    }

    /**
     * Example: "MX" is in row 1 and gives "es"; "FR" and "" match no row and give "en". The match
     * is case-sensitive, so "mx" also gives "en".
     */
    static String languageOfCountry(String countryCode) {
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (Arrays.asList(LANGUAGE_COUNTRIES[i]).contains(countryCode)) {
                return LANGUAGES[i];
            }
        }
        return LANGUAGES[0];
    }

    /**
     * The language picker, preset to the saved language or else to the country's one. The choice
     * is saved and the screen restarts in it.
     */
    public static void showDialog(final Activity activity, String countryCode, boolean cancelable) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The country guess is used only while no language has been saved.
        String current = prefs.getString(KEY_LANGUAGE, languageOfCountry(countryCode));
        String[] names = new String[LANGUAGES.length];
        for (int i = 0; i < LANGUAGES.length; i++) {
            Locale locale = new Locale(LANGUAGES[i]);
            // Each name is written in its own language, e.g. "español" for "es".
            names[i] = locale.getDisplayLanguage(locale);
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.title_language)
                .setCancelable(cancelable)
                .setSingleChoiceItems(names, Arrays.asList(LANGUAGES).indexOf(current), (dialog, which) -> {
                    dialog.dismiss();
                    prefs.edit().putString(KEY_LANGUAGE, LANGUAGES[which]).apply();
                    // Applied to the application context so later screens pick it up; recreate
                    // then rebuilds this activity with the new resources.
                    applySavedLocale(BaseApplication.getInstance());
                    activity.recreate();
                })
                .show();
    }

    /**
     * Applies the saved language to the context, if the user chose one.
     */
    public static Context applySavedLocale(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_LANGUAGE, null);
        // With no saved choice the context's configuration is left as it is.
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        Locale locale = new Locale(language);
        // Also changes the process-wide default locale, which String.format and similar calls use.
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        // The same context comes back, its resources updated in place.
        return context;
    }
}

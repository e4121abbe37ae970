package com.brirelor.applocker.applock.fingerprint.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.Screens;
import com.tohsoft.lock.themes.custom.CheckAuthenUnlockListener;
import com.tohsoft.lock.themes.custom.UnlockAppView;
import com.tohsoft.lock.themes.custom.diy.DiyViewWithIndicator;
import com.tohsoft.lock.themes.custom.pattern.PatternView;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: enters passwords on whatever input a screen shows, and tries them on a fresh lock screen. */
final class Keys extends Screens {
    /**
     * Enters the keys on the first input under root: pattern dots 0..8 row by row, DIY photo
     * keys by index, or passcode buttons by their text ('K' is "OK").
     */
    static void enter(View root, String keys) {
        PatternView pattern = find(root, PatternView.class, null);
        DiyViewWithIndicator diy = find(root, DiyViewWithIndicator.class, null);
        if (pattern != null) {
            draw(pattern, keys.chars().map(c -> c - '0').toArray());
        } else if (diy != null) {
            for (char c : keys.toCharArray()) {
                diy.findViewWithTag(c - '0').performClick();
            }
            idle();
        } else {
            type(root, keys);
        }
    }

    /** A fresh lock screen (the primary password's, or the secondary's): does the entry unlock it? */
    static boolean unlocks(Activity activity, boolean second, String keys) {
        UnlockAppView lock = new UnlockAppView(activity);
        lock.setUseSecondPassword(second);
        final boolean[] ok = {false};
        lock.setOnPasswordCheckListener(new CheckAuthenUnlockListener() {
            public void onAuthenSuccess() {
            }

            public void onPasswordConfirmed(String password) {
                ok[0] = true;
            }

            public void onPasswordNotCorrect(String errorMsg) {
            }

            public void forgotPassword() {
            }

            public void onBackToPrevious() {
            }
        });
        activity.setContentView(lock);
        idle();
        enter(lock, keys);
        return ok[0];
    }

    /** Taps the theme tile at the adapter position. */
    static void tapTile(Activity activity, int position) {
        RecyclerView tiles = activity.findViewById(R.id.rv_themes);
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The last screen the activity started, draining the ones before it. */
    static Intent lastStarted(Activity activity) {
        Intent last = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) last = next;
        return last;
    }
}

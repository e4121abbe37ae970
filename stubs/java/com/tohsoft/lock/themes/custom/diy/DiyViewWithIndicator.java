// Stand-in for the lock-theme module's DIY photo keypad: written from its callers in this app.
package com.tohsoft.lock.themes.custom.diy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tohsoft.lock.themes.ThemeModules;
import com.tohsoft.lock.themes.custom.OnPasswordListener;
import com.tohsoft.lock.themes.data.entity.DiyTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * A status line, a 4-dot indicator and 10 image keys (tags 0..9, key i shows photo i). After
 * 4 taps the tapped key indices are reported joined by ",", e.g. "3,0,9,3".
 */
public class DiyViewWithIndicator extends LinearLayout {
    private static final int PASSWORD_LENGTH = 4;
    private final TextView mTvStatus;
    private final View[] mDots = new View[PASSWORD_LENGTH];
    private final ImageView[] mKeys = new ImageView[10];
    private final List<Integer> mInput = new ArrayList<>();
    private OnPasswordListener mListener;
    private int mColor = Color.WHITE;

    public DiyViewWithIndicator(Context context) {
        this(context, null);
    }

    public DiyViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mTvStatus = new TextView(context);
        mTvStatus.setGravity(Gravity.CENTER);
        addView(mTvStatus, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout indicator = new LinearLayout(context);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            mDots[i] = new View(context);
            LayoutParams params = new LayoutParams(dp(12), dp(12));
            params.setMargins(dp(6), dp(8), dp(6), dp(8));
            indicator.addView(mDots[i], params);
        }
        addView(indicator);

        LinearLayout row = null;
        for (int i = 0; i < mKeys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            final int index = i;
            mKeys[i] = new ImageView(context);
            mKeys[i].setTag(i);
            mKeys[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            mKeys[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(index);
                }
            });
            LayoutParams params = new LayoutParams(dp(56), dp(56));
            params.setMargins(dp(4), dp(4), dp(4), dp(4));
            row.addView(mKeys[i], params);
        }
        updateIndicator();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setOnPasswordListener(OnPasswordListener listener) {
        mListener = listener;
    }

    public void setText(String text) {
        mTvStatus.setText(text);
    }

    /** Shows the selected DIY theme's own keys: coloured squares. */
    public void show() {
        applyTextColor();
        for (int i = 0; i < mKeys.length; i++) mKeys[i].setImageDrawable(new ColorDrawable(keyColor(i)));
    }

    /** Shows the user's photos (file paths) on the keys; a key without a readable photo gets its colour. */
    public void show(ArrayList<String> photoPaths) {
        applyTextColor();
        for (int i = 0; i < mKeys.length; i++) {
            Bitmap bitmap = i < photoPaths.size() ? decode(photoPaths.get(i)) : null;
            if (bitmap != null) {
                mKeys[i].setImageBitmap(bitmap);
            } else {
                mKeys[i].setImageDrawable(new ColorDrawable(keyColor(i)));
            }
        }
    }

    public void setBackgroundCurrTheme() {
        setBackgroundResource(theme().getImgBgId());
    }

    public void resetDiyView() {
        mInput.clear();
        updateIndicator();
    }

    private DiyTheme theme() {
        return ThemeModules.getInstance().getDiyThemeSelect(getContext());
    }

    private void applyTextColor() {
        mColor = ContextCompat.getColor(getContext(), theme().getTextColor());
        mTvStatus.setTextColor(mColor);
        updateIndicator();
    }

    private static int keyColor(int index) {
        return Color.HSVToColor(new float[]{index * 36f, 0.6f, 0.9f});
    }

    private static Bitmap decode(String path) {
        if (TextUtils.isEmpty(path)) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > 256 || options.outHeight / sample > 256) sample *= 2;
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private void onKey(int index) {
        if (mInput.size() >= PASSWORD_LENGTH) return;
        mInput.add(index);
        updateIndicator();
        if (mListener == null) return;
        if (mInput.size() == 1) mListener.onPasswordStart();
        mListener.onPasswordInput(mInput.size());
        if (mInput.size() == PASSWORD_LENGTH) mListener.onPasswordDetected(TextUtils.join(",", mInput));
    }

    private void updateIndicator() {
        for (int i = 0; i < mDots.length; i++) {
            mDots[i].setBackgroundColor(i < mInput.size() ? mColor : (mColor & 0x00FFFFFF) | 0x44000000);
        }
    }
}

/*
 * Placeholder view for empty lists that inflates empty_view and shows up to three texts (top,
 * bottom and a no-search-result line) plus a container for a banner ad. XML attributes set each
 * text and its visibility; top and bottom default to visible and the no-result text to hidden.
 * Setters change text and visibility later, and the isAlreadyLoadAd flag lets callers record that
 * the banner container has been filled so they do not load it again.
 */
package com.brirelor.applocker.applock.fingerprint.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirelor.applocker.applock.fingerprint.R;

public class EmptyView extends RelativeLayout {

    TextView tvBottom;
    TextView tvTop;
    TextView tvNoResult;

    ViewGroup bannerContainer;

    private String mTextBottom;
    private String mTextTop;
    private String mTextNoResult;
    private boolean visibleBottom;
    private boolean visibleTop;
    private boolean visibleNoResult;
    /**
     * Only stored here; callers set and check it around loading into the container from
     * getViewCenterAd.
     */
    private boolean isAlreadyLoadAd = false;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.empty_view, this);
        tvTop = findViewById(R.id.tv_top);
        tvBottom = findViewById(R.id.tv_bottom);
        tvNoResult = findViewById(R.id.tv_no_result_search);
        bannerContainer = findViewById(R.id.banner_empty_data);
        // Texts absent from XML keep whatever the layout defines.
        if (mTextTop != null) {
            tvTop.setText(mTextTop);
        }
        if (mTextBottom != null) {
            tvBottom.setText(mTextBottom);
        }
        if (mTextNoResult != null) {
            tvNoResult.setText(mTextNoResult);
        }
        // Hidden texts use GONE, so they take no space in the layout.
        tvTop.setVisibility(visibleTop ? View.VISIBLE : View.GONE);
        tvBottom.setVisibility(visibleBottom ? View.VISIBLE : View.GONE);
        tvNoResult.setVisibility(visibleNoResult ? View.VISIBLE : View.GONE);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0);
        try {
            mTextTop = a.getString(R.styleable.EmptyView_textTop);
            mTextBottom = a.getString(R.styleable.EmptyView_textBottom);
            mTextNoResult = a.getString(R.styleable.EmptyView_textNoResult);
            // Defaults when the attribute is absent: top visible, bottom visible, no-result
            // hidden.
            visibleTop = a.getBoolean(R.styleable.EmptyView_visibleTop, true);
            visibleBottom = a.getBoolean(R.styleable.EmptyView_visibleBottom, true);
            visibleNoResult = a.getBoolean(R.styleable.EmptyView_visibleNoResult, false);
        } finally {
            a.recycle();
        }
        init();
    }

    /**
     * Returns the container where callers place a banner ad.
     */
    public ViewGroup getViewCenterAd() {
        return bannerContainer;
    }

    public boolean isAlreadyLoadAd() {
        return isAlreadyLoadAd;
    }

    public void setAlreadyLoadAd(boolean alreadyLoadAd) {
        isAlreadyLoadAd = alreadyLoadAd;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled views are drawn at 30% opacity, enabled ones at full.
        setAlpha(enabled ? 1 : 0.3f);
    }

    public void setTextBottom(String text) {
        tvBottom.setText(text);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE; the same holds for the
     * other visibility setters below.
     */
    public void setTextBottomVisible(int visibility) {
        tvBottom.setVisibility(visibility);
    }

    public void setTextNoResult(String text) {
        tvNoResult.setText(text);
    }

    public void setTextNoResultVisible(int visibility) {
        tvNoResult.setVisibility(visibility);
    }

    public void setTextTop(String text) {
        tvTop.setText(text);
    }

    public void setTextTopVisible(int visibility) {
        tvTop.setVisibility(visibility);
    }
}

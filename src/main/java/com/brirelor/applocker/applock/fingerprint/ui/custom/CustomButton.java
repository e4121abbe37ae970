/*
 * Compound button that inflates layout_custom_button into itself and applies an optional
 * background resource and text from the cbBackground and cbText XML attributes. The attributes are
 * read first and init then inflates and applies them, so setText is usable once construction
 * returns.
 */
package com.brirelor.applocker.applock.fingerprint.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirelor.applocker.applock.fingerprint.R;

public class CustomButton extends RelativeLayout {
    View container;
    TextView content;

    /**
     * -1 means no cbBackground was given, and the layout's own background is kept.
     */
    private int mDrawableId;
    private String mTitleText;

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Must run after the attributes are read, because it applies mDrawableId and mTitleText.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_button, this);
        content = findViewById(R.id.tv_custom_button_content);
        container = findViewById(R.id.layout_custom_button_container);
        if (mDrawableId!=-1){
            container.setBackgroundResource(mDrawableId);
        }
        if (mTitleText!=null){
            content.setText(mTitleText);
        }
    }

    private void init(AttributeSet attrs) {
        // The TypedArray is recycled in finally so it is released even if reading fails.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomButton, 0, 0);
        try {
            mDrawableId = a.getResourceId(R.styleable.CustomButton_cbBackground,-1);
            mTitleText = a.getString(R.styleable.CustomButton_cbText);
        } finally {
            a.recycle();
        }

        init();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled buttons are drawn at 30% opacity, enabled ones at full.
        setAlpha(enabled ? 1 : 0.3f);

    }

    public void setText(String text) {
        content.setText(text);
    }
}

package com.brirelor.applocker.applock.fingerprint.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

/**
 * Class implements the basic structure that every implemented view
 * inside the application must follow.
 */

public abstract class BaseCustomView extends RelativeLayout {

    /**
     * Code-created instances skip inflation, binding and the init hooks.
     */
    public BaseCustomView(Context context) {
        super(context);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before ButterKnife.bind, which looks up the inflated
        // children.
        LayoutInflater.from(context).inflate(getLayoutResource(), this, true);
        ButterKnife.bind(this);
        // These hooks run inside the superclass constructor, before subclass field initializers.
        initAttributes(attrs);
        initView();
        onViewReady();
    }

    /**
     * Method which returns the view layout.
     *
     * @return int with the layout
     */
    protected abstract int getLayoutResource();

    /**
     * Method which will be called by the constructor of this view
     *
     * @param attrs the attribute set which was passed to this view
     */
    protected void initAttributes(AttributeSet attrs) {

    }

    /*
     * Method which will be called to initialize the view
     */
    protected abstract void initView();

    /**
     * Method which will be called as last method call
     */
    protected void onViewReady() {

    }

}

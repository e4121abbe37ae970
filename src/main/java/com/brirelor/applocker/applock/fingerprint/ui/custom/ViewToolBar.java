/*
 * Looks up the toolbar views once, from the root given to the constructor, so that root must
 * contain every toolbar id. Taps on the left control and the right image go to a listener that can
 * be set later.
 */
package com.brirelor.applocker.applock.fingerprint.ui.custom;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirelor.applocker.applock.fingerprint.R;

/**
 * The title bar each screen includes (layout view_toolbar): a back control, the title and an
 * optional image on the right.
 */
public class ViewToolBar {
    public interface ItfToolbarClickListener {
        void onClickImgLeft();

        void onClickImgRight();
    }

    private final View mContainer;
    private final TextView mTvTitle;
    private final ImageView mImgRight;
    /**
     * Stays null until setItfToolbarClickListener is called, and taps before that do nothing.
     */
    private ItfToolbarClickListener mListener;

    public ViewToolBar(Context context, View root) {
        mContainer = root.findViewById(R.id.view_toolbar);
        mTvTitle = root.findViewById(R.id.tv_toolbar_title);
        mImgRight = root.findViewById(R.id.img_toolbar_right);
        // No field is kept for the left control; it is looked up only to attach its click.
        root.findViewById(R.id.img_toolbar_left).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickImgLeft();
            }
        });
        mImgRight.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickImgRight();
            }
        });
    }

    public void setItfToolbarClickListener(ItfToolbarClickListener listener) {
        mListener = listener;
    }

    public void showTextTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; INVISIBLE keeps the image's space, so the title does
     * not move.
     */
    public void setVisibilityImgRight(int visibility) {
        mImgRight.setVisibility(visibility);
    }

    public void setImageForImgRight(@DrawableRes int drawableId) {
        mImgRight.setImageResource(drawableId);
    }

    /**
     * Sets the background of the toolbar container only, not of the root passed in.
     */
    public void setBackGround(@DrawableRes int drawableId) {
        mContainer.setBackgroundResource(drawableId);
    }
}

package com.brirelor.applocker.applock.fingerprint.ui.settings.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.brirelor.applocker.applock.fingerprint.R;

/**
 * Asks whether the user likes the app. Like leads to the store page, dislike to the feedback
 * mail; the caller decides both through the listener. Each button dismisses the dialog first.
 */
public class ConfirmRatingDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * A plain field that is not kept across recreation, so every use checks for null.
     */
    private OnUserConfirmRatingListener mListener;

    public ConfirmRatingDialogFragment() {
        // Required empty public constructor
    }

    public void setListener(OnUserConfirmRatingListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the window content is set, so it comes before inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_confirm_rating, container, false);
        view.findViewById(R.id.btn_like).setOnClickListener(this);
        view.findViewById(R.id.btn_dislike).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (mListener == null) return;
        if (view.getId() == R.id.btn_like) {
            mListener.onUserConfirm();
        } else {
            mListener.onUserClickDislike();
        }
    }

    public interface OnUserConfirmRatingListener {
        void onUserConfirm();

        void onUserClickDislike();
    }
}

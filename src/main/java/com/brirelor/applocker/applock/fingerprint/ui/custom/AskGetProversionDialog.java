/*
 * Dialog fragment offering the pro version through three buttons. Each button dismisses the dialog
 * and then notifies an optional listener; "no thanks" also saves a preference flag as false, and
 * "buy" first opens the store page for the pro app. The view is inflated without a title and bound
 * through ButterKnife, whose binding class routes the button clicks to onClick. Each time the
 * fragment resumes, the window width is set to the smaller of a dimension resource and the screen
 * width. Unlike BaseDialog, this dialog keeps its listener after detach.
 */
package com.brirelor.applocker.applock.fingerprint.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.utils.AppConstants;
import com.brirelor.applocker.applock.fingerprint.utils.AppLogger;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;

public class AskGetProversionDialog extends DialogFragment {

    private ItfAskGetProversionListener mListener;
    public static final String TAG = "AskGetProversionDialog";

    private void bindViews(View view) {
        AppLogger.d("bindview");
        ButterKnife.bind(this, view);
    }

    public AskGetProversionDialog() {
        // Required empty public constructor
    }

    /**
     * The argument bundle stays empty; onCreate calls getArguments but ignores the result.
     */
    public static AskGetProversionDialog newInstance() {
        AskGetProversionDialog fragment = new AskGetProversionDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    /**
     * All three ids must exist in dialog_pro_version, because the binding looks each one up as a
     * required view.
     */
    @OnClick({R.id.btn_no_thank, R.id.btn_later, R.id.btn_ok_buy})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_no_thank:
                // Saves false through DataManager before the dialog closes, so the flag is stored
                // even if no listener is set.
                DataManager.getInstance(getContext()).saveIsSuggessGetProversionLater(false);
                dismiss();
                if (mListener != null) mListener.onNoThank();
                break;
            case R.id.btn_later:
                dismiss();
                if (mListener != null) mListener.onLater();
                break;
            case R.id.btn_ok_buy:
                // Opens the store before dismiss, while getActivity() still returns the host
                // activity.
                MyViewUtils.openAppInStore(getActivity(), AppConstants.PRO_VERSION_APP_ID);
                dismiss();
                if (mListener != null) mListener.onOkBuyNow();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, and the dialog sets its
        // content only after this method returns the view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Taps outside the dialog no longer dismiss it; setCanceledOnTouchOutside can change this
        // once the dialog exists.
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_pro_version, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resizes on every resume, so the width follows the current screen width, for example
        // after a rotation.
        setSizeOfDialog();
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void setItfAskGetProversionListener(ItfAskGetProversionListener mListener) {
        this.mListener = mListener;
    }

    public interface ItfAskGetProversionListener {
        void onNoThank();
        void onLater();
        void onOkBuyNow();
    }

    /**
     * Example: with_max_dialog at 900 px on a 720 px screen gives a width of 720; on a 1440 px
     * screen it gives 900. Height wraps the content. Needs an attached activity and a created
     * dialog.
     */
    public void setSizeOfDialog() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int maxWidth = getResources().getDimensionPixelSize(R.dimen.with_max_dialog);
        int screenWidth = metrics.widthPixels;
        Window window = getDialog().getWindow();
        window.setLayout(Math.min(maxWidth, screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
}

/*
 * Full-screen dialog for one app that shows its icon and offers a lock/unlock action and an open
 * action, reporting both to an ItfClickAppListener the caller sets. newInstance stores the package
 * name and current lock state as arguments, onCreate reads them and applies the full-screen style,
 * and onCreateView inflates the layout and calls bindViews. bindViews binds the views and builds a
 * Picasso instance that can load app icons; onDestroyView later unbinds and shuts that instance
 * down. Tapping the root area or the lock button dismisses the dialog; the open button leaves it
 * showing.
 */
package com.brirelor.applocker.applock.fingerprint.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.PriorityAppsHelper;
import com.brirelor.applocker.applock.fingerprint.ui.main.locked.AppIconRequestHandler;
import com.brirelor.applocker.applock.fingerprint.utils.AppLogger;
import com.squareup.picasso.Picasso;

public class ClickAppActionDialog extends DialogFragment {
    private static final String CURR_LOCK_FLAG = "CURR_LOCK_FLAG";
    private static final String CURR_APP_ID = "CURR_APP_ID";
    public static final String TAG = ClickAppActionDialog.class.getSimpleName();

    /**
     * Handle returned by ButterKnife.bind; onDestroyView unbinds through it, so bindViews must
     * have run first.
     */
    Unbinder unbinder;
    @BindView(R.id.btn_unlock)
    TextView btnLockUnlock;
    @BindView(R.id.imv_app)
    ImageView imvApp;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    private ItfClickAppListener mListener;
    /**
     * True when the app is currently locked, so the button offers unlock; false makes it offer
     * lock.
     */
    private boolean mIsCurrLockFlag;
    private String mCurrAppId;
    /**
     * Picasso instance owned by this dialog, built with each new view and shut down in
     * onDestroyView.
     */
    private Picasso mPicasso;

    private void bindViews(View view) {
        AppLogger.d("bindview");
        unbinder = ButterKnife.bind(this, view);
        Picasso.Builder builder = new Picasso.Builder(getContext());
        // Adds the handler so URIs from AppIconRequestHandler.getUri resolve to app icons.
        builder.addRequestHandler(new AppIconRequestHandler(getContext()));
        mPicasso = builder.build();
        btnLockUnlock.setText(getString(mIsCurrLockFlag ? R.string.action_unlock : R.string.action_lock));
        // The phone app takes its icon straight from PriorityAppsHelper instead of loading it
        // through Picasso.
        if (PriorityAppsHelper.isPhoneApp(mCurrAppId)) {
            setImageDrawable(imvApp, PriorityAppsHelper.getAppPhoneInfo(getContext().getPackageManager()).getIcon());
        } else {
            mPicasso.load(AppIconRequestHandler.getUri(mCurrAppId)).into(imvApp);
        }
    }

    /**
     * packageName is the id later passed back to the listener; isLock is the current lock state
     * that picks the button text.
     */
    public static ClickAppActionDialog newInstance(String packageName, boolean isLock) {
        ClickAppActionDialog frag = new ClickAppActionDialog();
        Bundle b = new Bundle();
        b.putBoolean(CURR_LOCK_FLAG, isLock);
        b.putString(CURR_APP_ID, packageName);
        frag.setArguments(b);
        return frag;
    }

    private void setImageDrawable(ImageView img, Drawable drawable) {
        img.setImageDrawable(drawable);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @OnClick({R.id.btn_unlock, R.id.view_root, R.id.btn_open})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_unlock:
                if (mListener != null) {
                    mListener.onLockUnlockApp(mCurrAppId);
                }
                // falls through to dismiss the dialog
            case R.id.view_root:
                dismiss();
                break;
            // Opening the app leaves the dialog on screen; only the listener reacts.
            case R.id.btn_open:
                if (mListener != null) {
                    mListener.openThisApp(mCurrAppId);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsCurrLockFlag = getArguments().getBoolean(CURR_LOCK_FLAG);
            mCurrAppId = getArguments().getString(CURR_APP_ID);
        }
        // The style has to be set here, before the dialog is created, for the full-screen theme to
        // apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentThemeFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Outside touches do not cancel the dialog; taps on view_root dismiss it through onClick
        // instead.
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.click_app_action_dialog, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in bindViews and stops the Picasso instance built with them; a
        // fresh one is built if the view is created again.
        unbinder.unbind();
        mPicasso.shutdown();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Works only once the dialog exists, i.e. after onCreateView has been reached.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * Without this call the buttons notify no one, though the lock button still dismisses.
     */
    public void setItfClickAppListener(ItfClickAppListener itfClickAppListener) {
        this.mListener = itfClickAppListener;
    }

    /**
     * Stretches the window to the full display width with content height, centered; on a display
     * 1080 pixels wide the window becomes 1080 pixels wide.
     */
    public void setSizeOfDialog() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        Window window = getDialog().getWindow();
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    public interface ItfClickAppListener {
        public void onLockUnlockApp(String appId);

        public void openThisApp(String appId);
    }
}

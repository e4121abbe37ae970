/*
 * Setup page that offers fingerprint unlock. When its view is created it checks the device's
 * fingerprint status. Without support, it dims and disables the enable button and turns the skip
 * button into an OK. Otherwise the enable button opens security settings, and on return onResume
 * finishes setup once a fingerprint is ready. The skip button always ends setup through
 * SetupActivity, and the host must be a SetupActivity because the click handlers cast to it.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.fingerprint;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.multidots.fingerprintauth.FingerPrintUtils;
import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseFragment;
import com.brirelor.applocker.applock.fingerprint.ui.setup.SetupActivity;
import com.tohsoft.lock.themes.utils.FingerPrintStatus;
import com.tohsoft.lock.themes.utils.ThemeAndroidUtils;

/**
 * fragment use finger print
 */
public class FingerPrintFragment extends BaseFragment {

    @BindView(R.id.btn_enable)
    Button btnEnable;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.btn_not_now)
    Button btnNotNow;
    /**
     * Holds the binding made in onCreateView; it is released in onDestroy.
     */
    private Unbinder mUnbinder;

    /**
     * Set only when the host implements the listener, and cleared on detach.
     */
    private OnFragmentInteractionListener mListener;

    public FingerPrintFragment() {
        // Required empty public constructor
    }

    private void binData() {
        // One status check drives all three views, so the note, the button state and the skip
        // label always agree.
        boolean isNotSupport = ThemeAndroidUtils.myFingerPrintStatus(getContext()) == FingerPrintStatus.NOT_SUPPORT;
        tvNote.setText(isNotSupport ? R.string.your_device_not_support_finger_print :
                R.string.msg_unlock_with_fringerprint);

        btnEnable.setEnabled(!isNotSupport);
        // Half opacity shows the disabled state visibly as well as functionally.
        btnEnable.setAlpha(!isNotSupport ? 1f : 0.5f);
        btnNotNow.setText(isNotSupport ? R.string.action_ok : R.string.action_not_now);

    }

    public static FingerPrintFragment newInstance() {
        FingerPrintFragment fragment = new FingerPrintFragment();
        // Takes no options; the empty bundle just gives the fragment an arguments object.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btn_not_now)
    void notUseFingerPrintNow() {
        ((SetupActivity) getActivity()).establishedAndGoToMain();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @OnClick(R.id.btn_back)
    void onClickBack() {
        ((SetupActivity) getContext()).onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_finger_print, container, false);

        // Binding must happen before binData, because binData writes to the bound views.
        mUnbinder = ButterKnife.bind(this, v);
        binData();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbind clears the view fields and click listeners; calling it again on the same binding
        // throws.
        mUnbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When a fingerprint is ready on resume while this page is shown, setup completes
        // without further input. This covers returning from security settings. The pager keeps
        // this page resumed beside the others, where it must not finish setup.
        if (getUserVisibleHint() && ThemeAndroidUtils.myFingerPrintStatus(getActivity()) == FingerPrintStatus.READY_FOR_USE) {
            ((SetupActivity) getActivity()).establishedAndGoToMain();
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @OnClick(R.id.btn_enable)
    void useFingerPrint() {
        // Setup does not finish here; onResume completes it when the user comes back with a
        // fingerprint ready.
        FingerPrintUtils.openSecuritySettings(getActivity());
    }
}

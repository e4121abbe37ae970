/*
 * Shows a single-field dialog, built on BaseDialog, that prefills the current security email and
 * lets the user replace it. newInstance stores the email as an argument, onCreate reads it back,
 * and onCreateView calls bindDialog only after the base view exists, so title, buttons, input type
 * and click handling land on views BaseDialog has already built. A well-formed address goes to the
 * listener when one is set, otherwise it is saved directly through ThemeModules; a malformed one
 * keeps the dialog open with a toast.
 */
package com.brirelor.applocker.applock.fingerprint.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.utils.MyTextUtils;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;
import com.brirelor.applocker.applock.fingerprint.utils.ToastUtils;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;
import com.brirelor.applocker.applock.fingerprint.utils.ValidateUtils;
import com.tohsoft.lock.themes.ThemeModules;
import com.utility.UtilsLib;

/**
 * Is dialog to change or enter your security mail
 */
public class ChangeSecurityMailDialog extends BaseDialog {
    /**
     * Bundle key under which newInstance stores the current email and onCreate reads it back.
     */
    private static final String CUR_EMAILS = "CUR_EMAILS";
    public static final String TAG = ChangeSecurityMailDialog.class.getSimpleName();
    private ChangeSecurityMailListener mListener;
    /**
     * Email to prefill; stays null when no arguments were given, and then the field is left as
     * BaseDialog sets it.
     */
    private String mCurrEmail;

    private void bindDialog() {
        setTitle(getString(R.string.title_change_security_mail));
        setTextButtonLeft(getString(R.string.action_cancel));
        setTextButtonRight(getString(R.string.action_change));
        // A null or empty current email skips prefilling.
        if (!MyTextUtils.isEmpty(mCurrEmail)) {
            setContent(mCurrEmail);
        }
        setInputTypeEdtContent(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        setBaseDialogListener(new BaseDialogListener() {
            @Override
            public void onClickBtnRight(String email) {
                // A malformed address only shows a toast and returns without dismissing, so the
                // user can correct the text.
                if (!ValidateUtils.isEmailFormat(email)) {
                    Utils.showToast(context, getString(R.string.msg_email_incorrect_format));
                } else {
                    // A listener takes over saving; only when none is set does the dialog store
                    // the email itself and report success.
                    if (mListener!=null){
                        mListener.changeMail(email);
                    }else {
                        ThemeModules.getInstance().saveRestoreEmail(context,email);
                        ToastUtils.show(R.string.msg_success);
                    }
                    // The keyboard is hidden before dismiss so it does not stay on screen after
                    // the dialog's view is gone.
                    MyViewUtils.hideKeyboardFrom(getActivity(), edtContent);
                    dismiss();
                }
            }

            @Override
            public void onClickBtnLeft() {
                MyViewUtils.hideKeyboardFrom(getActivity(), edtContent);
                dismiss();
            }
        });
    }

    /**
     * The email travels in fragment arguments, so it is still there when the system recreates the
     * fragment.
     */
    public static ChangeSecurityMailDialog newInstance(String curEmails) {
        ChangeSecurityMailDialog frag = new ChangeSecurityMailDialog();
        Bundle b = new Bundle();
        b.putString(CUR_EMAILS, curEmails);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that implements the listener is picked up here, replacing any listener set
        // earlier through the setter.
        if (context instanceof ChangeSecurityMailListener) {
            mListener = (ChangeSecurityMailListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCurrEmail = getArguments().getString(CUR_EMAILS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bindDialog();
        return view;
    }

    @Override
    public void onDetach() {
        // Hides the soft keyboard against the host activity before the fragment detaches.
        if (context instanceof Activity) {
            UtilsLib.showOrHideKeyboard((Activity) context, false);
        }
        super.onDetach();
        // Clearing the listener stops the dialog holding the host; a later attach restores one
        // only if the host implements the interface.
        mListener = null;
    }

    /**
     * For callers whose host is not the listener; onAttach overwrites this when the host
     * implements the interface.
     */
    public void setChangeSecurityMailListener(ChangeSecurityMailListener changeSecurityMailListener) {
        mListener = changeSecurityMailListener;
    }

    public interface ChangeSecurityMailListener {
        void changeMail(String newMail);
    }
}

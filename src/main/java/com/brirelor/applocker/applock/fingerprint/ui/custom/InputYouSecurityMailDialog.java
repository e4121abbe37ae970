/*
 * Asks for an email to reset the password, using BaseDialog's single input field with nothing
 * prefilled. onCreateView binds title, buttons and email input type after the base view is built;
 * OK validates the text and hands a well-formed address to the listener, while Cancel just
 * dismisses. The dialog stores nothing itself, so with no listener set a valid address is dropped
 * on dismiss.
 */
package com.brirelor.applocker.applock.fingerprint.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;
import com.brirelor.applocker.applock.fingerprint.utils.ValidateUtils;

/**
 * Is dialog to change or enter your security mail
 */
public class InputYouSecurityMailDialog extends BaseDialog {
    public static final String TAG = InputYouSecurityMailDialog.class.getSimpleName();
    private ItfYourSecurityMailListener mListener;

    private void bindDialog() {
        setTitle(getString(R.string.email_to_reset_password));
        setTextButtonLeft(getString(R.string.action_cancel));
        setTextButtonRight(getString(R.string.action_ok));
        setInputTypeEdtContent(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        setBaseDialogListener(new BaseDialogListener() {
            @Override
            public void onClickBtnRight(String email) {
                // A malformed address shows a toast and keeps the dialog open for correction.
                if (!ValidateUtils.isEmailFormat(email)) {
                    Utils.showToast(context, getString(R.string.msg_email_incorrect_format));
                } else {
                    if (mListener != null) {
                        mListener.changeMail(email);
                    }
                    // Dismisses whether or not a listener received the address.
                    dismiss();
                }
            }

            @Override
            public void onClickBtnLeft() {
                dismiss();
            }
        });
    }

    public static InputYouSecurityMailDialog newInstance() {
        InputYouSecurityMailDialog frag = new InputYouSecurityMailDialog();
        // The arguments bundle stays empty; nothing is read from it.
        frag.setArguments(new Bundle());
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that implements the interface is picked up here, replacing any listener set
        // through the setter.
        if (context instanceof ItfYourSecurityMailListener) {
            mListener = (ItfYourSecurityMailListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bindDialog();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; a later attach restores a listener only if the host implements the
        // interface.
        mListener = null;
    }

    /**
     * For callers whose host is not the listener; onAttach overwrites this when the host
     * implements the interface.
     */
    public void setItfYourSecurityMailListener(ItfYourSecurityMailListener yourSecurityMailListener) {
        mListener = yourSecurityMailListener;
    }

    public interface ItfYourSecurityMailListener {
        void changeMail(String newMail);
    }
}

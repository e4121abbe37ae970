/*
 * Emails the reset code on a background thread while a non-cancelable progress dialog covers the
 * screen, then reports the outcome in a toast. execute must be given the recipient address at
 * params[0] and the code at params[1]. The outcome moves from doInBackground to onPostExecute
 * through mSendMailResult, not through the return value.
 */
package com.brirelor.applocker.applock.fingerprint.ui.forgot_password.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.utils.ToastUtils;

public class SendEmailTask extends AsyncTask {
    private static final String EMAIL_BODY_TOH_COMPANY = ".\nExample Apps Ltd.";
    private final Context mContext;
    private String mSendMailResult;
    private ProgressDialog mStatusDialog;


    public SendEmailTask(Context context) {
        this.mContext = context;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Fewer than two params makes this throw on the background thread.
        String emailReceive = params[0].toString();
        String codeReset = params[1].toString();

        EMailSender sender = new EMailSender("reset.pass@mail.example", "PASSWORD_PLACEHOLDER");
        try {
            // The message body is the localized first part, a space, the code, then the fixed
            // closing text.
            mSendMailResult = sender.sendMail(mContext.getResources().getString(R.string.reset_pass_email_subject),
                    mContext.getResources().getString(R.string.reset_pass_email_body1) + " " + codeReset + EMAIL_BODY_TOH_COMPANY,
                    "reset.pass@mail.example", emailReceive);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, the exception message becomes the toast text.
            mSendMailResult = e.getMessage();
        }


        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // The dialog is created in onPreExecute, which AsyncTask runs before doInBackground, so it
        // exists by the time of this call.
        mStatusDialog.dismiss();
        // Only the exact string "SEND_MAIL_SUCCESS" counts as success; any other value is shown to
        // the user unchanged.
        if ("SEND_MAIL_SUCCESS".equals(mSendMailResult)) {
            ToastUtils.show(R.string.reset_pass_confirm_sent_email);
        } else {
            ToastUtils.show(mSendMailResult);
        }
    }

    @Override
    protected void onPreExecute() {
        // A ProgressDialog needs a context that can show windows, such as an Activity.
        mStatusDialog = new ProgressDialog(mContext);
        mStatusDialog.setMessage(mContext.getResources().getString(R.string.sending_email));
        mStatusDialog.setIndeterminate(false);
        mStatusDialog.setCancelable(false);
        mStatusDialog.show();
    }
}

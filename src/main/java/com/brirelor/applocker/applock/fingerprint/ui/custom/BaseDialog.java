/*
 * Reusable input dialog fragment with a title, a text field and left and right buttons, reporting
 * clicks to an optional BaseDialogListener. The right button passes the entered text on only when
 * the text is non-empty; otherwise it marks the field with an error. The left button calls
 * onClickBtnLeft. ButterKnife binds the fields in onCreateView, so setters that touch views work
 * only after that point. The window is resized on each resume, the keyboard is hidden on dismiss,
 * and the listener is dropped on detach.
 */
package com.brirelor.applocker.applock.fingerprint.ui.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.utils.AppLogger;
import com.brirelor.applocker.applock.fingerprint.utils.MyTextUtils;
import com.utility.UtilsLib;

public class BaseDialog extends DialogFragment {
    private static final String TAG = "BaseDialog";
    private BaseDialogListener mListener;

    /**
     * Saved in onAttach so that onDismiss can hide the keyboard; onDetach does not clear it.
     */
    public Context context;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_content)
    protected EditText edtContent;

    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;

    private void bindViews(View view) {
        AppLogger.d("bindview");
        ButterKnife.bind(this, view);
    }

    public BaseDialog() {
        // Required empty public constructor
    }

    public static BaseDialog newInstance() {
        BaseDialog fragment = new BaseDialog();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                // onClickLeft, bound to the same button, calls the listener.
                break;
            case R.id.btn_right:
                // Empty input keeps the dialog open with an error and skips the listener. Neither
                // case dismisses the dialog here, so the listener decides whether it closes.
                if (MyTextUtils.isEmpty(edtContent.getText().toString())) {
                    edtContent.setError(getString(R.string.hint_input_your_mail));
                    return;
                }
                if (mListener != null) mListener.onClickBtnRight(edtContent.getText().toString());
                break;
        }
    }

    public void onClickRight() {
    }

    @OnClick(R.id.btn_left)
    public void onClickLeft() {
        if (mListener != null) mListener.onClickBtnLeft();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_base, container, false);

        bindViews(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After reattaching, clicks reach no listener until setBaseDialogListener is called again.
        mListener = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // edtContent is null until onCreateView has bound the views.
        if (edtContent != null) UtilsLib.hideKeyboard(context, edtContent);
    }

    @Override
    public void onResume() {
        super.onResume();
        setSizeOfDialog();
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void setContent(String content) {
        edtContent.setText(content);
        // The selection is posted so that it runs after the new text is laid out, which puts the
        // cursor at the end; for "abc" that is position 3.
        edtContent.post(() -> edtContent.setSelection(edtContent.length()));
    }

    public void setHint(String hint) {
        edtContent.setHint(hint);
    }

    /**
     * Any exception from setInputType is swallowed, including the one thrown when the view is not
     * yet bound.
     */
    public void setInputTypeEdtContent(int inputType) {
        try {
            edtContent.setInputType(inputType);
        } catch (Exception e) {

        }
    }

    public void setBaseDialogListener(BaseDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * Width is min(with_max_dialog, screen width), the same sizing AskGetProversionDialog uses.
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

    /**
     * Setting text also makes the button visible, which undoes an earlier showButtonLeft(false).
     */
    public void setTextButtonLeft(String text) {
        showButtonLeft(true);
        btnLeft.setText(text);
    }

    public void setTextButtonRight(String text) {
        showButtonRight(true);
        btnRight.setText(text);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * GONE also frees the button's layout space, which INVISIBLE would keep.
     */
    public void showButtonLeft(boolean isShow) {
        btnLeft.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showButtonRight(boolean isShow) {
        btnRight.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public interface BaseDialogListener {
        void onClickBtnLeft();

        void onClickBtnRight(String stringInput);
    }
}

/*
 * Setup page that asks for usage data access and a recovery email. The access button opens usage
 * access settings, and whenever the page resumes with access granted, the button is disabled and
 * labelled as enabled. Submitting a well-formed email saves it through the theme modules and moves
 * on. An empty email asks for confirmation first and then moves on without saving. Moving on means
 * the next pager step when the flag from newInstance is true, and finishing setup through
 * SetupActivity otherwise.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.grandaccess;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.ApplicationModules;
import com.brirelor.applocker.applock.fingerprint.data.DataManager;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseFragment;
import com.brirelor.applocker.applock.fingerprint.ui.custom.CustomButton;
import com.brirelor.applocker.applock.fingerprint.ui.setup.SetupActivity;
import com.brirelor.applocker.applock.fingerprint.utils.ChinaDeviceUtils;
import com.brirelor.applocker.applock.fingerprint.utils.DialogUtils;
import com.brirelor.applocker.applock.fingerprint.utils.FlavorHelper;
import com.brirelor.applocker.applock.fingerprint.utils.MyTextUtils;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;
import com.brirelor.applocker.applock.fingerprint.utils.UserEmailFetcher;
import com.brirelor.applocker.applock.fingerprint.utils.Utils;
import com.brirelor.applocker.applock.fingerprint.utils.ValidateUtils;

/**
 * Fragment show grand access screen
 */
public class GrandAccessFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.btn_turn_on_use_access)
    CustomButton btnTurnOnUseAccess;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    /**
     * A second binding of the same views, made at the end of onCreateView; onDestroyView releases
     * it together with the first.
     */
    Unbinder viewUnbinder;

    @BindView(R.id.layout_enable_access_container)
    View layoutGrandAccessContainer;
    @BindView(R.id.tv_email_to_reset_pass)
    TextView tvEmailToResetPass;
    @BindView(R.id.tv_title_enable_access)
    TextView tvTitleEnableAccess;
    @BindView(R.id.img_logo_use_access)
    ImageView imvLogoUseAccess;
    @BindView(R.id.tv_title_bottom)
    TextView tvTitleBottom;

    /**
     * Binding made in initView, which reads the bound views right after it, so it has to come
     * first.
     */
    private Unbinder unbinder;
    private Animation animShake;
    private DataManager mDataManager;
    /**
     * Read from the arguments in onCreate. True sends the next step to the fingerprint page; false
     * ends setup.
     */
    private boolean mIsFingerPrintNotYetReady;

    public GrandAccessFragment() {
        // Required empty public constructor
    }

    /**
     * While fingerprint is not yet ready the pager moves on to the fingerprint step. Otherwise setup
     * completes here.
     */
    private void gotoNextStep() {
        if (mIsFingerPrintNotYetReady) {
            ((SetupActivity) getActivity()).goToNextStep();
        } else {
            ((SetupActivity) getActivity()).establishedAndGoToMain();
        }
    }

    private void initListener() {
    }

    private void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // If access is already granted, the turn-on button shows as done from the start.
        if (ApplicationModules.getInstance().getCheckPermissions().isEnabledUseDataAccess(context)) {
            setTurnOnButtonEnableState(false);
            ChinaDeviceUtils.checkEnableRestartService(getActivity());
        }
        mDataManager = ApplicationModules.getInstance().getDataManager();
        setGrandAccessVisibility();
        // The cursor appears once the field is touched. Returning false lets the touch continue to
        // normal handling such as focus and the keyboard.
        edtEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtEmail.setCursorVisible(true);
                return false;
            }
        });
        edtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action is consumed, and it hides the cursor and keyboard. Any
                // other action returns false and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edtEmail.setCursorVisible(false);
                    MyViewUtils.hideKeyboardFrom(context, edtEmail);
                    handled = true;
                }
                return handled;
            }
        });

        // Pre-filled from UserEmailFetcher; the user can still edit or clear it.
        edtEmail.setText(UserEmailFetcher.getEmail(context));
        tvTitleEnableAccess.setSelected(true);
    }

    /**
     * newInstance() for {@link GrandAccessFragment}
     * @param isFingerPrintNotYetReady whether fingerprint is not yet ready, so a fingerprint step follows
     * @return new fragment instance
     */
    public static GrandAccessFragment newInstance(boolean isFingerPrintNotYetReady) {
        GrandAccessFragment fragment = new GrandAccessFragment();
        Bundle args = new Bundle();
        // onCreate reads this value back under the same key and falls back to false.
        args.putBoolean("IS_SUPPORT_FINGER_PRINT",isFingerPrintNotYetReady);
        fragment.setArguments(args);

        return fragment;
    }

    private void onClickSubmit() {
        String email = edtEmail.getText().toString();
        // The email is saved only when validate passes; on the empty-input path the dialog moves
        // on instead, without saving.
        if (validate(email)) {
            getThemeModules().saveRestoreEmail(context, email);
            gotoNextStep();
        }
    }

    private void setGrandAccessVisibility() {
        // There are three layouts. Below Lollipop (API 21) the access section is removed and the
        // "2." in the email text becomes "1.". In the flavor checked next, the section is hidden
        // but keeps its space, the "2." is removed and the bottom title gets a 50sdp bottom
        // margin. Otherwise the section shows and the text is used as written.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            layoutGrandAccessContainer.setVisibility(View.GONE);
            tvEmailToResetPass.setText(getString(R.string.email_to_cover_password_2).replace("2.", "1."));
        } else if (FlavorHelper.isGalleryVaultFlavor()) {
            layoutGrandAccessContainer.setVisibility(View.INVISIBLE);
            tvEmailToResetPass.setText(getString(R.string.email_to_cover_password_2).replace("2.", ""));
            MyViewUtils.setMargins(tvTitleBottom, 0, 0, 0, getResources().getDimensionPixelSize(R.dimen._50sdp));
        } else {
            layoutGrandAccessContainer.setVisibility(View.VISIBLE);
            tvEmailToResetPass.setText(getString(R.string.email_to_cover_password_2));
        }

        tvEmailToResetPass.setSelected(true);
    }

    /**
     * Called only with false here, which disables the button and relabels it as enabled. With true
     * it would enable the button and leave the text unchanged.
     */
    private void setTurnOnButtonEnableState(boolean isEnable) {
        btnTurnOnUseAccess.setEnabled(isEnable);
        if (!isEnable)
            btnTurnOnUseAccess.setText(getString(R.string.enabled));
    }

    private boolean validate(String email) {
        // Empty input opens a confirm dialog whose button moves on anyway, yet false is returned
        // so onClickSubmit saves nothing. A malformed address shows a toast and keeps the user on
        // the page.
        if (MyTextUtils.isEmpty(email)) {
            DialogUtils.showConfirmDialog(getActivity()
                    , R.string.warning_email_not_input
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            gotoNextStep();
                        }
                    });
            return false;
        } else if (!ValidateUtils.isEmailFormat(email)) {
            Utils.showToast(context, getString(R.string.msg_email_incorrect_format));
            return false;

        } else {
            return true;
        }
    }

    /**
     * get for {@link #animShake}
     * @return shake animation
     */
    public Animation getAnimShake() {
        // Created on first use and then cached, so repeated calls share one Animation.
        if (animShake == null)
            animShake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        return animShake;
    }

    @Override
    @OnClick({R.id.btn_turn_on_use_access,R.id.layout_submit})
    public void onClick(View v) {
        // Both the turn-on button and the submit layout arrive here, so the view id picks the
        // action.
        switch (v.getId()) {
            case R.id.btn_turn_on_use_access:
                MyViewUtils.startUsageAccessSettings(getActivity());
                break;
            case R.id.layout_submit:
                onClickSubmit();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the flag stays false and setup ends after this step.
        if (getArguments() != null) {
            // A missing key also yields false.
            mIsFingerPrintNotYetReady = getArguments().getBoolean("IS_SUPPORT_FINGER_PRINT",false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_grand_access, container, false);
        initView(rootView);
        initListener();
        viewUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in initView and onCreateView.
        unbinder.unbind();
        viewUnbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked again on each resume, because the user may grant access in settings and then
        // come back.
        if (ApplicationModules.getInstance().getCheckPermissions().isEnabledUseDataAccess(context)) {
            setTurnOnButtonEnableState(false);
            ChinaDeviceUtils.checkEnableRestartService(getActivity());
        }
    }
}

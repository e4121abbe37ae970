/*
 * Runs the password-setup screen, with a pattern page (index 0) and a passcode page (index 1) in a
 * view pager, plus a button that switches to the other type. onCreateView builds the presenter
 * first, then the views and child pages, then the listeners. Only after that does it pass the
 * activity intent to the presenter and call initData, which picks the starting page through
 * showPatternUnlock or showPasscodeUnlock. Each child page reports a confirmed password back
 * through onPasswordConfirmed, which goes to the presenter. The presenter then calls back into
 * getPasswordType, goToNextStep or finishActivity. Back presses go to the presenter along with the
 * state of the current page.
 */
package com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseFragment;
import com.brirelor.applocker.applock.fingerprint.ui.change_theme.ChangePassThemeActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.LockedSwipeViewpager;
import com.brirelor.applocker.applock.fingerprint.ui.setup.SetupActivity;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.presenter.SetupPasswordPresenter;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view.SetupPasswordMvpView;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view.adapter.SetupPasswordPagerAdapter;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view.fragment.BaseSetupPasswordFragment;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view.fragment.passcode.SetupPassCodeFragment;
import com.brirelor.applocker.applock.fingerprint.ui.setup.view.fragment.setuppassword.view.fragment.pattern.SetupPatternFragment;
import com.brirelor.applocker.applock.fingerprint.utils.MyAnimationUtils;
import com.tohsoft.lock.themes.custom.CheckAuthenUnlockListener;

import java.util.ArrayList;

public class SetupPasswordFragment extends BaseFragment implements View.OnClickListener, SetupPasswordMvpView, CheckAuthenUnlockListener {
	/**
	 * The presenter compares a child page's getCurrentState against these values; only
	 * STATE_CONFIRMING makes back show the exit dialog.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_INITIALIZING = 1;
	public static final int STATE_CONFIRMING = 2;

	/**
	 * Pager indexes; they hold only because initFragments adds the pattern page first and the
	 * passcode page second.
	 */
	private static final int POSITION_PATTERN_VIEW = 0;
	private static final int POSITION_PASSCODE_VIEW = 1;

	private SetupPassCodeFragment passcodeFrm;

	private SetupPatternFragment patternFrm;

	private LockedSwipeViewpager mViewPager;
	private SetupPasswordPagerAdapter mPagerAdapter;

	/**
	 * The adapter shares this list, and its order sets the page positions; listener setup and icon
	 * visibility loop over it too.
	 */
	ArrayList<BaseSetupPasswordFragment> baseFragments = new ArrayList<>();

	private SetupPasswordPresenter mPresenter;

	private LinearLayout mLayoutChangePassType;
	private TextView mTvChangePassType;
	private ImageView mImgChangePassType;
	
	/**
	 * The list is rebuilt on each call, so it holds exactly two entries. A fragment already
	 * assigned, including one picked up in onAttachFragment, is reused, and only missing ones are
	 * created.
	 */
	private void initFragments() {
		baseFragments = new ArrayList<>();

		if (patternFrm == null) {
			patternFrm = new SetupPatternFragment();
		}
		baseFragments.add(patternFrm);

		if (passcodeFrm == null) {
			passcodeFrm = new SetupPassCodeFragment();
		}
		baseFragments.add(passcodeFrm);
	}

	private void initListener() {
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// A failed refresh of the newly selected page is printed and swallowed, so
				// switching pages goes on.
				try {
					mPagerAdapter.refreshFragment(position);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		mLayoutChangePassType.setOnClickListener(this);

		// This works only after initFragments has filled the list, which is why onCreateView calls
		// initView before initListener.
		for (BaseSetupPasswordFragment fragment : baseFragments) {
			fragment.setPasswordCheckListener(this);
		}
	}

	private void initPresenter() {
		mPresenter = new SetupPasswordPresenter<>();
		mPresenter.attachView(this);
	}

	private void initView(View view) {
		mViewPager = view.findViewById(R.id.vp_setup_password);
		mLayoutChangePassType = view.findViewById(R.id.layout_change_pass_type);
		mTvChangePassType = view.findViewById(R.id.tv_change_pass_type);
		mImgChangePassType = view.findViewById(R.id.img_change_pass_type);

		initFragments();
		// The pages are nested fragments, so the adapter uses the child fragment manager.
		mPagerAdapter = new SetupPasswordPagerAdapter(getChildFragmentManager(), baseFragments);
		mViewPager.setAdapter(mPagerAdapter);

		// The pager starts on the pattern page, so the button offers the other type, passcode.
		mTvChangePassType.setText(getText(R.string.passcode));
		mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_change_to_passcode));
	}

	public static SetupPasswordFragment newInstance() {
		return new SetupPasswordFragment();
	}

	@Override
	public void finishActivity() {
		getActivity().finish();
	}

	@Override
	public void forgotPassword() {

	}

	@Override
	public int getPasswordType() {
		// Maps the visible page to the stored password type, 0 for pattern and 1 for passcode; the
		// presenter saves it through saveThemeData.
		return mViewPager.getCurrentItem() == POSITION_PATTERN_VIEW ? 0 : 1;
	}

	@Override
	public void goToHomeScreen() {
		((BaseActivity) getActivity()).startActivityClearTask(((BaseActivity) getActivity()).mainActivity());
	}

	@Override
	public void goToNextStep() {
		// Forwards to whichever of the two known host activities is present; any other host does
		// nothing.
		if (getActivity() instanceof SetupActivity) {
			((SetupActivity) getActivity()).goToNextStep();
		} else if (getActivity() instanceof ChangePassThemeActivity) {
			((ChangePassThemeActivity) getActivity()).goToNextStep();
		}
	}

	@Override
	public boolean handleBackPressed() {
		// Until the view and presenter exist, the base handling is used. After that, the result is
		// true only when the presenter consumed the press.
		if (mPresenter != null && baseFragments != null && !baseFragments.isEmpty() && mViewPager != null) {
			return mPresenter.handleBackPressed(baseFragments.get(mViewPager.getCurrentItem()).getCurrentState());
		}
		return super.handleBackPressed();
	}

	@Override
	public void hideFirstSetupIcons(boolean remove) {
		// The presenter calls this once setup has finished; it hides the type switch whatever the
		// argument is.
		if (mLayoutChangePassType != null) {
			mLayoutChangePassType.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAttachFragment(Fragment childFragment) {
		super.onAttachFragment(childFragment);
		// Keeps child instances that the child fragment manager attaches, only when the field is
		// still unset, so initFragments reuses them instead of making duplicates.
		if (childFragment instanceof SetupPatternFragment && patternFrm == null) {
			patternFrm = (SetupPatternFragment) childFragment;
		} else if (childFragment instanceof SetupPassCodeFragment && passcodeFrm == null) {
			passcodeFrm = (SetupPassCodeFragment) childFragment;
		}
	}

	@Override
	public void onAuthenSuccess() {

	}

	@Override
	public void onBackToPrevious() {

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.layout_change_pass_type) {
			onClickChangePassType(view);
		}
	}

	public void onClickChangePassType(View view) {
		// The click animation plays even when the guard below returns early because the pager is
		// not ready.
		view.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
		if (mViewPager == null || mTvChangePassType == null || mImgChangePassType == null || mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() == 0) {
			return;
		}

		// Example: on page 0 this jumps to page 1 with no smooth scroll and relabels the button
		// "pattern", the type to switch back to; from page 1 it does the reverse.
		if (mViewPager.getCurrentItem() == POSITION_PATTERN_VIEW) {
			mViewPager.setCurrentItem(POSITION_PASSCODE_VIEW, false);
			mTvChangePassType.setText(getText(R.string.pattern));
			mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pattern));
		} else {
			mViewPager.setCurrentItem(POSITION_PATTERN_VIEW, false);
			mTvChangePassType.setText(getText(R.string.passcode));
			mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_change_to_passcode));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setup_password, container, false);

		initPresenter();
		initView(view);
		initListener();
		// The intent is stored before any password can be confirmed, so onPasswordConfirmed can
		// check it for the secondary-password extra.
		mPresenter.setIntent(getActivity().getIntent());
		// This must run after initView, because the page it selects is applied to mViewPager.
		mPresenter.initData();

		return view;
	}

	@Override
	public void onPasswordConfirmed(String password) {
		// Child pages call this through the listener set in initListener.
		mPresenter.onPasswordConfirmed(password);
	}

	@Override
	public void onPasswordNotCorrect(String password) {

	}

	@Override
	public void onRefresh() {
		if (mPagerAdapter != null && mViewPager != null) {
			// Refreshes only the page in view; the other page is refreshed when onPageSelected
			// fires for it.
			mPagerAdapter.refreshFragment(mViewPager.getCurrentItem());
		}
	}

	public void showDefaultIconVisibility(boolean show) {
		// Applies to both pages, the hidden one included.
		for (BaseSetupPasswordFragment fragment : baseFragments) {
			fragment.setDefaultIconVisibility(show);
		}
	}

	@Override
	public void showPasscodeUnlock() {
		// Jumps without animation; does nothing before the pager exists.
		if (mViewPager != null) {
			mViewPager.setCurrentItem(POSITION_PASSCODE_VIEW, false);
		}
	}

	@Override
	public void showPatternUnlock() {
		if (mViewPager != null) {
			mViewPager.setCurrentItem(POSITION_PATTERN_VIEW, false);
		}
	}
}

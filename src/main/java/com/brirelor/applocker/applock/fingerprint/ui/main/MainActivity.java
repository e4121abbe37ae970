/*
 * Hosts the main screen: a toolbar with a drawer, and a ViewPager whose adapter supplies the app
 * list at position 0 and the vault at position 1, with the tabs bound to it. The view fields are
 * filled by ButterKnife.bind in onCreate, so the action bar and drawer set-up come after that
 * call. The adapter records the vault fragment when the pager instantiates it. The page listener,
 * the album click and the drawer menu then route either to other screens or to that fragment. The
 * app list fragment calls back into hideLoading and loadBannerAds while this activity hosts it.
 */
package com.brirelor.applocker.applock.fingerprint.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseActivity;
import com.brirelor.applocker.applock.fingerprint.ui.clear_data.ClearDataAndCacheActivity;
import com.brirelor.applocker.applock.fingerprint.ui.custom.AskGetProversionDialog;
import com.brirelor.applocker.applock.fingerprint.ui.custom.navigationdrawer.MyNavigationView;
import com.brirelor.applocker.applock.fingerprint.ui.main.locked.InstalledAppsFragment;
import com.brirelor.applocker.applock.fingerprint.ui.main.locked.PrivateVaultFragment;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.ui.media.intruder.IntruderActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.GalleryMediaActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.photo.vault.detail.photo.DetailPhotoActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.DetailAlbumVideoInVaultActivity;
import com.brirelor.applocker.applock.fingerprint.ui.settings.preventuninstall.RequestDeviceAdminActivity;
import com.brirelor.applocker.applock.fingerprint.utils.MyAdUtil;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;

/**
 * The app lock screen: the installed apps and the vault in two tabs, "+" to hide media in the
 * vault, and the drawer with the entries no other screen offers.
 */
public class MainActivity extends BaseActivity implements PrivateVaultFragment.ItfOnVaultListener,
        NavigationView.OnNavigationItemSelectedListener {
    /**
     * Index of the vault page; the adapter treats every other position as the app list, and
     * getCount limits positions to 0 and 1.
     */
    private static final int TAB_VAULT = 1;

    View viewRoot;
    TextView tvLoading;
    Toolbar mToolbar;
    DrawerLayout mDrawerLayout;
    MyNavigationView mMyNavigationView;
    ViewGroup adBottomContainer;
    FrameLayout adsBottom;
    ImageButton btnAdd;
    TabLayout slidingTabs;
    ProgressBar mProgressBar;
    AppBarLayout appBarSlidingTab;

    private ViewPager mViewPager;
    /**
     * Null until the adapter instantiates position 1, hence the null check in the page listener
     * before it is used.
     */
    private PrivateVaultFragment mVaultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.action_open_menu, R.string.action_close_menu);
        mDrawerLayout.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's present state; later
        // changes reach the toggle through the listener added above.
        toggle.syncState();
        mMyNavigationView.setNavigationItemSelectedListener(this);

        // No pager is bound, so it is looked up here.
        mViewPager = findViewById(R.id.vp_main);
        mViewPager.setAdapter(new MainPagerAdapter());
        // The tabs take their count and titles from the adapter's getCount and getPageTitle.
        slidingTabs.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // An empty vault shows its banner when its tab shows.
                if (position == TAB_VAULT && mVaultFragment != null) {
                    mVaultFragment.loadBannerAdsIfEmpty();
                }
            }
        });

        // Forwarded by the lock screen (through the home screen): open with the drawer shown.
        if ("OPEN_NAVIGATION_SCREEN".equals(getIntent().getStringExtra("action"))) {
            // Passing false opens the drawer without animation, so the screen appears with it
            // already open.
            mDrawerLayout.openDrawer(GravityCompat.START, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it leave the screen.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Same result as addMediaToVault: the gallery screen opens.
     */
    void addToVault() {
        addMediaToVault();
    }

    /**
     * The app list has loaded.
     */
    public void hideLoading() {
        // Hides both the loading text and the progress bar in one call.
        MyViewUtils.setVisibility(View.GONE, tvLoading, mProgressBar);
    }

    public void loadBannerAds() {
        // The banner goes into the bottom ad frame; the app list fragment asks for it through its
        // own loadBannerAds.
        MyAdUtil.loadBannerTo(adsBottom);
    }

    public boolean isVaultTabShowing() {
        return mViewPager.getCurrentItem() == TAB_VAULT;
    }

    public void expandSlidingTab() {
        // setExpanded(true) animates the app bar holding the tabs back to full height.
        appBarSlidingTab.setExpanded(true);
    }

    /**
     * An album of videos only opens the video album screen; any other opens the photo viewer.
     */
    @Override
    public void onMediaAlbumClick(MediaAlbum mediaAlbum) {
        Intent intent;
        // Video albums go to their screen under the extra video_album; the photo viewer gets
        // photo_album and starts at indexFocus 0, the album's first item.
        if (isVideoAlbum(mediaAlbum)) {
            intent = new Intent(this, DetailAlbumVideoInVaultActivity.class);
            intent.putExtra("video_album", mediaAlbum);
        } else {
            intent = new Intent(this, DetailPhotoActivity.class);
            intent.putExtra("photo_album", mediaAlbum);
            intent.putExtra("indexFocus", 0);
        }
        startActivity(intent);
    }

    /**
     * True only for a non-empty album in which every item is a video. Three videos give true; two
     * videos and a photo give false at the photo; an empty album gives false and so opens in the
     * photo viewer.
     */
    private boolean isVideoAlbum(MediaAlbum album) {
        for (MediaObj media : album.getMediaList()) {
            if (!media.isVideo()) {
                return false;
            }
        }
        // Reached only when no photo was found; the empty check keeps an empty list from counting
        // as all videos.
        return !album.getMediaList().isEmpty();
    }

    /**
     * The hide flow: device albums of photos and videos, then a pick, then the move.
     */
    @Override
    public void addMediaToVault() {
        startActivityNow(GalleryMediaActivity.class);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes for every item, including ids that match no case.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.nav_intruder:
                startActivityNow(IntruderActivity.class);
                break;
            case R.id.nav_prevent_uninstall:
                startActivityNow(RequestDeviceAdminActivity.class);
                break;
            case R.id.nav_clear_data:
                startActivityNow(ClearDataAndCacheActivity.class);
                break;
            case R.id.nav_share:
                MainHelper.shareApp(this);
                break;
            case R.id.nav_rate:
                MainHelper.rateApp(this);
                break;
            case R.id.nav_more_apps:
                MainHelper.moreApp(this);
                break;
            case R.id.nav_feedback:
                MainHelper.sendFeedback(this);
                break;
            case R.id.nav_pro_version:
                MyViewUtils.showDialogFragment(this, AskGetProversionDialog.newInstance(), AskGetProversionDialog.TAG);
                break;
        }
        // Returning false tells NavigationView not to mark the tapped item as selected, so no
        // drawer entry stays highlighted.
        return false;
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the fragment manager and reuses them,
     * so getItem runs only for a page not already there.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 gets the vault fragment with the GET_PRIVATE_VIDEO_AND_PHOTO type; any
            // other position gets a new app list.
            return position == TAB_VAULT ? PrivateVaultFragment.newInstance("GET_PRIVATE_VIDEO_AND_PHOTO")
                    : new InstalledAppsFragment();
        }

        /**
         * Also hands back the fragments the system restored, which getItem does not make.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (position == TAB_VAULT) {
                // The cast holds because getItem puts a PrivateVaultFragment at this position;
                // assigning on each instantiation means that after a restore the field refers to
                // the fragment the pager actually shows.
                mVaultFragment = (PrivateVaultFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The vault title goes to position 1 and the apps title to any other position.
            return getString(position == TAB_VAULT ? R.string.title_vault : R.string.title_apps);
        }
    }
}

/*
 * Shows the private vault's albums in a recycler view over one shared list, which
 * PrivateMediaHelper fills through the getAlbumMediaSuccess and emptyAlbumMedia callbacks on this
 * fragment. onCreateView binds the views, builds the adapter over that list, creates the helper
 * and asks for storage permission before the first load. onResume reloads whenever the permission
 * is already held. Album clicks and add requests go to an ItfOnVaultListener, which is taken from
 * the host in onAttach or set with setItfOnVaultListener. When the vault is empty, a banner ad may
 * be loaded into the empty view and the host's sliding tab is expanded.
 */
package com.brirelor.applocker.applock.fingerprint.ui.main.locked;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.base.BaseFragment;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyRecyclerView;
import com.brirelor.applocker.applock.fingerprint.ui.custom.EmptyView;
import com.brirelor.applocker.applock.fingerprint.ui.main.MainActivity;
import com.brirelor.applocker.applock.fingerprint.ui.media.GalleryMediaAdapter;
import com.brirelor.applocker.applock.fingerprint.ui.media.PrivateMediaHelper;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.GetAlbumMediaResults;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.utils.MyAdUtil;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;
import com.utility.RuntimePermissions;
import com.utility.UtilsLib;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Shows the albums of the private vault.
 * Use the {@link PrivateVaultFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PrivateVaultFragment extends BaseFragment
        implements GalleryMediaAdapter.ItfGalleryMediaListener, GetAlbumMediaResults {

    private static final String ARG_TYPE = "ARG_TYPE";

    @BindView(R.id.rv_vault)
    EmptyRecyclerView rvVault;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    private String mType;
    /**
     * The adapter is built over this same instance and the callbacks change it in place, so it
     * must not be reassigned after initViews or the adapter would keep showing the old list.
     */
    private ArrayList<MediaAlbum> mMediaLists;
    private Unbinder mUnbinder;
    private GalleryMediaAdapter mAdapter;

    private ItfOnVaultListener mListener;
    private PrivateMediaHelper mPrivateMediaHelper;

    public PrivateVaultFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type : type to filter
     * @return A new instance of fragment PrivateVaultFragment.
     */
    public static PrivateVaultFragment newInstance(String type) {
        PrivateVaultFragment fragment = new PrivateVaultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("CheckResult")
    private void getDataVault() {
        // The vault is loaded only after the storage permission is granted. A refusal shows a
        // toast and an error in the request is only logged.
        new RxPermissions(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        mPrivateMediaHelper.getPrivateMedia("GET_PRIVATE_VIDEO_AND_PHOTO", false);
                    } else {
                        UtilsLib.showToast(getContext(), R.string.msg_alert_not_grant_storage_permissions);
                    }
                }, throwable -> DebugLog.loge(throwable.getMessage()));
    }

    /**
     * Must run after ButterKnife.bind, because rvVault and emptyView stay null until the views are
     * bound.
     */
    private void initViews() {
        mMediaLists = new ArrayList<>();
        mAdapter = new GalleryMediaAdapter(getContext(), mMediaLists);
        mAdapter.setItfGalleryMediaListener(this);
        rvVault.setAdapter(mAdapter);
        rvVault.setEmptyView(emptyView);
    }

    public void addToVault() {
        if (mListener != null) {
            mListener.addMediaToVault();
        }
    }

    /**
     * Returns true both before initViews has created the list and when no albums were loaded.
     */
    public boolean isEmptyData() {
        return mMediaLists == null || mMediaLists.isEmpty();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is picked up only if the host implements the interface. Otherwise it stays
        // null until setItfOnVaultListener is called.
        if (context instanceof ItfOnVaultListener) {
            mListener = (ItfOnVaultListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The default value applies when the arguments exist but hold no type.
            mType = getArguments().getString(ARG_TYPE, "GET_PRIVATE_VIDEO_AND_PHOTO");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_vault, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, rootView);
        initViews();

        // The helper has to exist before getDataVault, whose permission callback uses it, and
        // before onResume, which reloads through it.
        mPrivateMediaHelper = new PrivateMediaHelper(getContext());
        mPrivateMediaHelper.setGetAlbumMediaResults(this);
        getDataVault();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why the posted ad check in
        // emptyAlbumMedia tests emptyView for null.
        mUnbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onAlbumClick(MediaAlbum album) {
        if (mListener != null) {
            mListener.onMediaAlbumClick(album);
        }
    }

    @Override
    public void getAlbumMediaSuccess(Vector<? extends MediaAlbum> mediaLists) {
        // Clearing and refilling the list, instead of replacing it, keeps the adapter's reference
        // valid.
        mMediaLists.clear();
        mMediaLists.addAll(mediaLists);
        mAdapter.notifyDataSetChanged();
        MyViewUtils.setVisibility(View.GONE, mProgressBar);
    }

    @Override
    public void getAlbumMediaError() {

    }

    @Override
    public void emptyAlbumMedia() {
        mMediaLists.clear();
        mAdapter.notifyDataSetChanged();
        MyViewUtils.setVisibility(View.GONE, mProgressBar);
        // The message is the first string, then a quoted plus sign, then the second string, for
        // example first + ' "+" ' + second.
        emptyView.setTextTop(getString(R.string.title_no_media_yet_1) + " \"+\" "
                + getString(R.string.title_no_media_yet_2));

        // Posted to the current thread's looper, so the ad check runs on a later pass rather than
        // inside this callback, and only while the view is still bound.
        new Handler().post(() -> {
            if (emptyView != null && getActivity() != null) loadBannerAdsIfEmpty();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (RuntimePermissions.checkAccessStoragePermission(getContext())) {
            mPrivateMediaHelper.getPrivateMedia("GET_PRIVATE_VIDEO_AND_PHOTO", false);
        }
    }

    public void loadBannerAdsIfEmpty() {
        // Casts the host to MainActivity, so this works only while the fragment sits in that
        // activity. The ad is considered only when there are no albums and the vault tab is
        // showing.
        if (mMediaLists.isEmpty() && ((MainActivity) getActivity()).isVaultTabShowing()) {
            // Skipping the load while the ad view is already visible stops repeated empty
            // callbacks from loading the banner again.
            if (emptyView.getViewCenterAd().getVisibility() != View.VISIBLE) {
                MyAdUtil.loadBannerEmptyData(emptyView.getViewCenterAd());
            }
            ((MainActivity) getActivity()).expandSlidingTab();
        } else {
            // When albums exist or the tab is hidden, the ad slot is hidden.
            emptyView.getViewCenterAd().setVisibility(View.GONE);
        }
    }

    public void setItfOnVaultListener(ItfOnVaultListener listener) {
        // Replaces any listener taken in onAttach. onDetach still clears it.
        mListener = listener;
    }

    public void setIsRefreshAllPhotos(boolean isRefresh) {
        // Works only after onCreateView has created the adapter.
        mAdapter.setIsRefreshAllPhotos(isRefresh);
    }

    /**
     * Callbacks for interaction events of this fragment.
     */
    public interface ItfOnVaultListener {
        void onMediaAlbumClick(MediaAlbum mediaAlbum);

        void addMediaToVault();
    }
}

/*
 * RecyclerView adapter over a list of AppEntity with two row kinds. Entries with a GroupAppInfo
 * render as group headers; the rest render as app rows with an icon, name, description and lock
 * icon. Taps go out through ItfAppsAdapterListener. The lock icon asks for a toggle directly. A
 * card tap opens an action dialog whose choices call back to open or toggle the app. A header tap
 * reports its group. App icons come from the entity, the phone-app helper, or an adapter-owned
 * Picasso that loads icons by package name.
 */
package com.brirelor.applocker.applock.fingerprint.ui.main.locked.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.data.PriorityAppsHelper;
import com.brirelor.applocker.applock.fingerprint.data.model.AppEntity;
import com.brirelor.applocker.applock.fingerprint.data.model.GroupAppInfo;
import com.brirelor.applocker.applock.fingerprint.ui.custom.ClickAppActionDialog;
import com.brirelor.applocker.applock.fingerprint.ui.main.locked.AppIconRequestHandler;
import com.brirelor.applocker.applock.fingerprint.utils.AppUtils;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class InstalledAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * May be null, in which case getItemCount reports zero rows.
   */
  List<AppEntity> appList;
  ItfAppsAdapterListener listener;
  private static final String TAG = "InstalledAppsAdapter";
  private Context mContext;
  private Picasso mPicasso;
  private boolean mIsLockAppScreen;

  /**
   * isLockAppScreen picks each row's hide flag: isHideInLockList on the lock screen, isHideInAllList
   * otherwise.
   */
  public InstalledAppsAdapter(Context context, List<AppEntity> appList, boolean isLockAppScreen) {
    this.mContext = context;
    this.appList = appList;

    //Use Picasso to load package icons
    Picasso.Builder builder = new Picasso.Builder(context);
    builder.addRequestHandler(new AppIconRequestHandler(context));
    // Each adapter builds its own Picasso. The added handler serves URIs made by
    // AppIconRequestHandler.getUri, so icons load by package name.
    mPicasso = builder.build();
    mIsLockAppScreen = isLockAppScreen;
  }

  @Override public int getItemCount() {
    return appList == null ? 0 : appList.size();
  }

  @Override public int getItemViewType(int position) {
    // Type 0 is an app row and type 1 is a group header. onCreateViewHolder treats any non-zero
    // type as a header.
    return appList.get(position).getGroupAppInfo() == null ? 0 : 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Each holder reads its entry from appList by position at bind time.
    if (holder instanceof AppViewHolder) {
      ((AppViewHolder) holder).bindData(position);
    } else if (holder instanceof GroupAppViewHolder) {
      ((GroupAppViewHolder) holder).bindData(position);
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v;
    if (viewType == 0) {
      v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_installed, parent, false);
      return new AppViewHolder(v);
    } else {
      v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_app_info, parent, false);
      return new GroupAppViewHolder(v);
    }
  }

  public void setItfAppsAdapterListener(ItfAppsAdapterListener itf) {
    listener = itf;
  }

  public interface ItfAppsAdapterListener {
    void handleLockApps(AppEntity app);

    void openThisApp(String packageName);

    void onGroupAppClick(GroupAppInfo appInfo);
  }

  public class AppViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cv_container) CardView cvContainer;
    @BindView(R.id.imv_thumbnail) ImageView imvThumbnail;
    @BindView(R.id.tv_note) TextView tvNote;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.img_lock) ImageView imvLock;
    @BindView(R.id.view_banner_ads) FrameLayout viewBannerAds;
    @BindView(R.id.container_ads) View viewContainerAds;
    private AppEntity mCurrApp;

    public AppViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    private void bindData(int position) {
      // mCurrApp is kept so the click handlers act on the app most recently bound to this reused
      // holder.
      mCurrApp = appList.get(position);
      if (mIsLockAppScreen) {
        hideItemApp(mCurrApp.isHideInLockList());
      } else {
        hideItemApp(mCurrApp.isHideInAllList());
      }
      tvName.setText(mCurrApp.getName());
      tvNote.setText(AppUtils.description(mContext, mCurrApp));
      loadIconApp(mCurrApp);
      setImvLock(imvLock, mCurrApp.isNeedLock());
      // The ads container is always hidden in app rows.
      viewContainerAds.setVisibility(View.GONE);
    }

    private void loadIconApp(AppEntity app) {
      // The icon source is chosen in order: the entity's own drawable, then the phone-app helper's
      // icon, and otherwise an asynchronous Picasso load.
      if (app.getIcon() != null) {
        setImageDrawable(imvThumbnail, app.getIcon());
      } else {
        if (PriorityAppsHelper.isPhoneApp(app.getPackageName())) {
          setImageDrawable(imvThumbnail, PriorityAppsHelper.getAppPhoneInfo(mContext.getPackageManager()).getIcon());
        } else {
          mPicasso.load(AppIconRequestHandler.getUri(app.getPackageName())).into(imvThumbnail);
        }
      }
    }

    private void setImageDrawable(ImageView imageView, Drawable drawable) {
      imageView.setImageDrawable(drawable);
    }

    private void setImvLock(ImageView imageView, boolean isLock) {
      imageView.setImageResource(isLock ? R.drawable.ic_lock : R.drawable.ic_unlock);
    }

    private void hideItemApp(boolean isHide) {
      // A hidden entry keeps its position in the list, but its card is set to GONE with zero-size
      // layout params so it takes no space. A visible card gets full width and wrapped height.
      if (isHide) {
        cvContainer.setVisibility(View.GONE);
        cvContainer.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
      } else {
        cvContainer.setVisibility(View.VISIBLE);
        cvContainer.setLayoutParams(new RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
      }
    }

    @OnClick({ R.id.cv_container, R.id.img_lock, R.id.container_ads })
    void onClick(View view) {
      // Clicks on container_ads reach here but match no case, so nothing happens.
      switch (view.getId()) {
        case R.id.cv_container:
          actionWithApp(mCurrApp, imvLock);
          break;
        case R.id.img_lock:
          if (listener != null) listener.handleLockApps(mCurrApp);
          break;
      }
    }

    private void actionWithApp(final AppEntity app, ImageView imageView) {
      // The dialog receives the package name and the current lock state.
      final ClickAppActionDialog dialogActionApp =
          ClickAppActionDialog.newInstance(app.getPackageName(), app.isNeedLock());
      dialogActionApp.setItfClickAppListener(new ClickAppActionDialog.ItfClickAppListener() {
        @Override public void openThisApp(String packageName) {
          if (listener != null) listener.openThisApp(packageName);
          dialogActionApp.dismiss();
        }

        @Override public void onLockUnlockApp(String packageName) {
          // The toggle happens only when the dialog reports this row's package; this path leaves
          // the dialog open.
          if (app.getPackageName().equals(packageName)) listener.handleLockApps(app);
        }
      });
      // The fragment tag is "ClickAppActionDialog".
      MyViewUtils.showDialogFragment(mContext, dialogActionApp, "ClickAppActionDialog");
    }
  }

  public class GroupAppViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.imv_close) ImageView imvClose;
    private GroupAppInfo mCurrInfo;

    public GroupAppViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    private void bindData(int position) {
      mCurrInfo = appList.get(position).getGroupAppInfo();
      // Shows the group name followed by its size, for example a group named Social with size 3
      // shows "Social (3)".
      tvName.setText(mCurrInfo.getName() + " (" + mCurrInfo.getSize() + ")");
      // An up arrow shows when isShowApps is true and a down arrow otherwise.
      imvClose.setImageResource(
          mCurrInfo.isShowApps() ? R.drawable.arrow_up_blue : R.drawable.ic_arrow_down_blue);
    }

    @OnClick(R.id.cv_container) void onGroupItemClick() {
      // The header only reports its GroupAppInfo; the listener decides what to do with the group.
      if (listener != null) listener.onGroupAppClick(mCurrInfo);
    }
  }
}

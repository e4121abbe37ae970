/*
 * Shows an album's photos and videos as selectable rows and reports each toggle to a listener.
 * Each row remembers the MediaObj it was last bound to. A click flips that object's selected flag
 * in place, so the objects in the adapter's list carry the selection state that later binds show
 * as a cover overlay.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.select.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.utils.AppLogger;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;
import com.utility.UtilsLib;

import java.io.File;
import java.util.ArrayList;

public class SelectMediaAdapter extends RecyclerView.Adapter<SelectMediaAdapter.ViewHolder> {

    private static final String TAG = "SelectMediaAdapter";
    private Context mContext;
    /**
     * Held by reference; changes the caller makes show up once the adapter is notified.
     */
    private ArrayList<MediaObj> mPhotoList;
    private ItfSelectPhotoListener mListener;


    public SelectMediaAdapter(Context context, ArrayList<MediaObj> list) {
        this.mContext = context;
        this.mPhotoList = list;
    }

    public void setItfSelectPhotoListener(ItfSelectPhotoListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mPhotoList != null ? mPhotoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mPhotoList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_select, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_photo)
        ImageView imgPhoto;
        @BindView(R.id.imv_cover)
        ImageView imgCover;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_is_video)
        ImageView ivVideo;
        /**
         * Holders are recycled across positions, so a click acts on whichever photo was bound
         * last.
         */
        private MediaObj mCurrPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(MediaObj photo) {
            mCurrPhoto = photo;
            MyViewUtils.loadPhoto(mContext, photo.getUri(), imgPhoto);
            tvName.setText(photo.getName());
            AppLogger.d("HAOD: " + photo.getName() + "|" + photo.isSelected());
            //Check cover
            imgCover.setVisibility(photo.isSelected() ? View.VISIBLE : View.GONE);
            ivVideo.setVisibility(photo.isVideo() ? View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.cv_container)
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.cv_container:
                    // File.length also returns 0 for a path that does not exist, so such files are
                    // refused too, before the flag changes.
                    if (new File(mCurrPhoto.getUri()).length() == 0) {
                        //BAD file
                        UtilsLib.showToast(mContext, mContext.getString(R.string.msg_alert_select_bad_file));
                        return;
                    }

                    // The flag flips even with no listener set; the cover update and the callback
                    // only follow when one is set.
                    mCurrPhoto.setSelected(!mCurrPhoto.isSelected());
                    if (mListener != null) {
                        imgCover.setVisibility(mCurrPhoto.isSelected() ? View.VISIBLE : View.GONE);
                        mListener.onPhotoClick(mCurrPhoto);
                    }
                    break;
            }

        }
    }

    /**
     * Called after the flag is flipped, so isSelected on the argument gives the new state.
     */
    public interface ItfSelectPhotoListener {
        void onPhotoClick(MediaObj curPhoto);
    }
}

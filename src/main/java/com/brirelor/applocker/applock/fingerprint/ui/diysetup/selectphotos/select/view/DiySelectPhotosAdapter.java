package com.brirelor.applocker.applock.fingerprint.ui.diysetup.selectphotos.select.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;
import com.utility.UtilsLib;

import java.io.File;
import java.util.ArrayList;

/**
 * Photo grid of one album for DIY setup. Unlike SelectMediaAdapter it never flips the selection
 * itself: the activity does, because it caps the selection at 10. A tap on a selected photo asks
 * to remove it, a tap on another one asks to add it.
 */
public class DiySelectPhotosAdapter extends RecyclerView.Adapter<DiySelectPhotosAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<MediaObj> mPhotoList;
    private ItfSelectPhotoListener mListener;

    public DiySelectPhotosAdapter(Context context, ArrayList<MediaObj> list) {
        mContext = context;
        mPhotoList = list;
    }

    public void setItfSelectPhotoListener(ItfSelectPhotoListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mPhotoList != null ? mPhotoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mPhotoList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_select, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgPhoto;
        ImageView imgCover;
        TextView tvName;
        /**
         * The photo bound last; it changes when the holder is recycled.
         */
        private MediaObj mCurrPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(R.id.imv_photo);
            imgCover = itemView.findViewById(R.id.imv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
            itemView.findViewById(R.id.iv_is_video).setVisibility(View.GONE);
            itemView.findViewById(R.id.cv_container).setOnClickListener(this);
        }

        private void bindData(MediaObj photo) {
            mCurrPhoto = photo;
            MyViewUtils.loadPhoto(mContext, photo.getUri(), imgPhoto);
            tvName.setText(photo.getName());
            imgCover.setVisibility(photo.isSelected() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View view) {
            // A missing or empty file cannot be a key photo.
            if (new File(mCurrPhoto.getUri()).length() == 0) {
                UtilsLib.showToast(mContext, mContext.getString(R.string.msg_alert_select_bad_file));
                return;
            }
            if (mListener == null) return;
            if (mCurrPhoto.isSelected()) {
                mListener.onDeleteClick(mCurrPhoto);
            } else {
                mListener.onPhotoClick(mCurrPhoto);
            }
        }
    }

    public interface ItfSelectPhotoListener {
        void onPhotoClick(MediaObj photo);

        void onDeleteClick(MediaObj photo);
    }
}

/*
 * Feeds a RecyclerView grid from a video list it shares with its caller. Each video's selected
 * flag lives on the MediaObj itself, so this adapter and the presenter read the same state. Mode
 * and select-all changes redraw every item, and taps are sent through
 * ItfDetailVideoInVaultListener. In edit mode the flag is flipped before the listener hears of it.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.view.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.LoadThumbnailVideoTask;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;

import java.util.ArrayList;

/**
 * Grid of one vault album's videos. In view mode a tap opens the video; in edit mode checkboxes
 * show and a tap flips the video's selected flag. It holds the caller's list by reference.
 */
public class DetailVideoInVaultAdapter extends RecyclerView.Adapter<DetailVideoInVaultAdapter.ViewHolder> {

    /**
     * Not copied, so removals the caller makes show after the next notify.
     */
    private ArrayList<MediaObj> mVideos;
    private ItfDetailVideoInVaultListener mListener;
    private boolean mIsEditMode;
    /**
     * Decides what the next select-all tap does: true means it will clear all.
     */
    private boolean mIsSelectedAll;

    public DetailVideoInVaultAdapter(Context context, ArrayList<MediaObj> videos) {
        mVideos = videos;
    }

    public void setItfDetailVideoInVaultListener(ItfDetailVideoInVaultListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid.
        return mVideos != null ? mVideos.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_in_vault, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mVideos.get(position));
    }

    /**
     * Only keeps the flag in step with the presenter; the items are left as they are.
     */
    public void updateFlagSelectAllVideos(boolean isSelectedAll) {
        // Example: selecting the last of 3 videos by hand makes the presenter pass true, so the
        // next select-all tap clears all 3.
        mIsSelectedAll = isSelectedAll;
    }

    public void unSelectAllVideos() {
        mIsSelectedAll = false;
        for (MediaObj video : mVideos) {
            video.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * The select-all control: selects every video, or clears them all when all were selected.
     */
    public void updateAllVideoSelect() {
        // Example: with the flag false, every video is marked selected and the listener gets true
        // with the whole list.
        mIsSelectedAll = !mIsSelectedAll;
        for (MediaObj video : mVideos) {
            video.setSelected(mIsSelectedAll);
        }
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onVideoSelectedAll(mIsSelectedAll, mVideos);
        }
    }

    public void hideCheckboxSelectVideo() {
        mIsEditMode = false;
        notifyDataSetChanged();
    }

    public void showCheckboxSelectVideos() {
        mIsEditMode = true;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgVideo;
        TextView tvName;
        CheckBox cbSelect;
        private MediaObj mCurVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            imgVideo = itemView.findViewById(R.id.imv_video);
            tvName = itemView.findViewById(R.id.tv_name);
            cbSelect = itemView.findViewById(R.id.cb_select);
            // Only taps on the card container are handled.
            itemView.findViewById(R.id.cv_container).setOnClickListener(this);
        }

        private void bindData(MediaObj video) {
            mCurVideo = video;
            // A recycled holder first shows the placeholder until the new thumbnail task sets the
            // image.
            imgVideo.setImageResource(R.drawable.bg_image);
            new LoadThumbnailVideoTask(imgVideo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, video.getUri());
            tvName.setText(video.getName());
            // The checkbox's visibility follows the mode, and its check state is read from the
            // video's flag.
            cbSelect.setVisibility(mIsEditMode ? View.VISIBLE : View.GONE);
            cbSelect.setChecked(video.isSelected());
        }

        @Override
        public void onClick(View view) {
            // Without a listener a tap does nothing, not even flipping the selection.
            if (mListener == null) return;
            if (mIsEditMode) {
                // The flag is flipped here before the listener runs, which is the order the
                // presenter's updateListVideoSelect relies on.
                mCurVideo.setSelected(!mCurVideo.isSelected());
                cbSelect.setChecked(mCurVideo.isSelected());
                mListener.onVideoSelect(mCurVideo);
            } else {
                mListener.onVideoClick(mCurVideo);
            }
        }
    }

    public interface ItfDetailVideoInVaultListener {
        void onVideoSelect(MediaObj video);

        void onVideoSelectedAll(boolean isSelectedAll, ArrayList<MediaObj> videos);

        void onVideoClick(MediaObj video);
    }
}

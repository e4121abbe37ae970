/*
 * Shows a grid of video cards, each with a thumbnail, a name and a cover that marks the video as
 * selected. The adapter holds the caller's list by reference, so the selected flags it changes on
 * each MediaObj are visible to the list's owner. Each holder remembers the MediaObj it last bound,
 * so a click acts on the item currently on screen. A tap flips that item's flag, redraws the cover
 * and reports the item to the listener.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.select.view.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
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
import com.brirelor.applocker.applock.fingerprint.ui.media.base.LoadThumbnailVideoTask;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.utility.UtilsLib;

import java.io.File;
import java.util.ArrayList;

public class SelectVideoAdapter extends RecyclerView.Adapter<SelectVideoAdapter.ViewHolder> {

    private static final String TAG = "SelectVideoAdapter";
    private Context mContext;
    /**
     * The caller's list, not copied; a null list gives zero items.
     */
    private ArrayList<MediaObj> mVideoList;
    private GridLayoutManager layoutManager;
    private ItfSelectVideoListener mListener;

    public SelectVideoAdapter(Context context, ArrayList<MediaObj> objects) {
        mContext = context;
        mVideoList = objects;
    }

    @Override
    public int getItemCount() {
        return mVideoList != null ? mVideoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bindData(mVideoList.get(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_select,     //view item
                parent, false);
        return new ViewHolder(v);
    }

    public void setItfSelectVideoListener(ItfSelectVideoListener listener) {
        mListener = listener;
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public interface ItfSelectVideoListener {
        void onVideoClick(MediaObj mediaObj);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_video_left)
        ImageView imgVideoLeft;
        @BindView(R.id.imv_cover_left)
        ImageView imgCoverLeft;
        @BindView(R.id.tv_name_video_left)
        TextView tvNameVideoLeft;

        /**
         * Replaced on every bind because RecyclerView reuses holders for different positions.
         */
        private MediaObj mCurVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(MediaObj obj, int position) {
            try {
                mCurVideo = obj;
                //**load image
                imgVideoLeft.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_image));
                imgVideoLeft.setTag(position);
                loadThumbnailVideo(imgVideoLeft, mCurVideo, position);

                tvNameVideoLeft.setText(mCurVideo.getName());
                // The cover is recomputed on each bind so reused rows show the current item's
                // selection.
                imgCoverLeft.setVisibility(mCurVideo.isSelected() ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void loadThumbnailVideo(ImageView imageView, MediaObj mediaObj, int position) {
            // Using the thread-pool executor lets several thumbnails load in parallel instead of
            // one after another.
            new LoadThumbnailVideoTask(imageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mediaObj.getUri());
        }

        @OnClick(R.id.cv_container)
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.cv_container: {
                    // File.length returns 0 both for an empty file and for a path that does not
                    // exist, so either case shows a toast and leaves the selection unchanged.
                    if (new File(mCurVideo.getUri()).length() == 0) {
                        UtilsLib.showToast(mContext, mContext.getString(R.string.msg_alert_select_bad_file));
                        return;
                    }
                    // The flag is flipped even when no listener is set, but the cover is redrawn
                    // only when a listener is set.
                    mCurVideo.setSelected(!mCurVideo.isSelected());
                    if (mListener != null) {
                        imgCoverLeft.setVisibility(mCurVideo.isSelected() ? View.VISIBLE : View.GONE);
                        mListener.onVideoClick(mCurVideo);
                    }
                    break;
                }

            }
        }

    }
}

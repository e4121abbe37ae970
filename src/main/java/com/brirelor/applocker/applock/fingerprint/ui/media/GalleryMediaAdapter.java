/*
 * Feeds a RecyclerView one row per media album, each showing the album cover, name, item count and
 * a video marker. Tapping a row passes that album to the listener set by
 * setItfGalleryMediaListener. Rows are inflated in onCreateViewHolder and filled by
 * ViewHolder.bindData, which reads the adapter's context, refresh flag and album list. The flag
 * set by setIsRefreshAllPhotos is shared by all rows: whichever bind runs next uses it and clears
 * it.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media;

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
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaObj;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;

import java.util.ArrayList;
import java.util.Vector;

public class GalleryMediaAdapter extends RecyclerView.Adapter<GalleryMediaAdapter.ViewHolder> {

    private static final String TAG = "GalleryMediaAdapter";
    ArrayList<MediaAlbum> mAlbums;
    private Context mContext;
    private boolean mIsRefreshAllPhotos;
    private ItfGalleryMediaListener mListener;

    public GalleryMediaAdapter(Context context, ArrayList<MediaAlbum> albums) {
        mContext = context;
        mAlbums = albums;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mAlbums != null ? mAlbums.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mAlbums.get(position));
    }

    @Override
    public GalleryMediaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_media, parent, false);
        return new GalleryMediaAdapter.ViewHolder(v);
    }

    public void setIsRefreshAllPhotos(boolean isRefresh) {
        mIsRefreshAllPhotos = isRefresh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_gallery)
        ImageView img;

        @BindView(R.id.tv_albums)
        TextView tvAlbum;

        @BindView(R.id.iv_has_video)
        ImageView ivHasVideo;

        @BindView(R.id.tv_count)
        TextView tvCount;

        /**
         * Stored at bind time so that a later tap reports the album this recycled row is showing
         * now.
         */
        private MediaAlbum mCurAlbum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.cv_container})
        void onClick(View v) {
            switch (v.getId()) {
                case R.id.cv_container:
                    // With no listener set, taps are ignored.
                    if (mListener != null)
                        mListener.onAlbumClick(mCurAlbum);
                    break;
                default:
                    break;
            }
        }

        private void bindData(MediaAlbum album) {
            mCurAlbum = album;
            // The cover loads before the flag is cleared below, so this row still gets the value
            // passed to setIsRefreshAllPhotos.
            MyViewUtils.loadPhotoWithRefreshFlag(mContext, mCurAlbum.getCoverUri(), img, mIsRefreshAllPhotos);

            tvAlbum.setText(mCurAlbum.getName());

            // The refresh flag only applies to the first bind after it was set
            mIsRefreshAllPhotos = false;

            // Example: an album of three images and one video shows "4" and the marker. An album
            // of only images hides the marker with GONE, so it takes no space.
            ivHasVideo.setVisibility(isHasAtLeastOneVideoFile(mCurAlbum.getMediaList()) ? View.VISIBLE : View.GONE);
            tvCount.setText(mCurAlbum.getMediaList().size() + "");
        }

        /**
         * Returns true at the first item whose file type equals TYPE_VIDEO; an empty list returns
         * false.
         */
        private boolean isHasAtLeastOneVideoFile(Vector<MediaObj> medias) {
            for (MediaObj media : medias) {
                if (MediaObj.TYPE_VIDEO.equals(media.getFileType())) {
                    return true;
                }
            }
            return false;
        }
    }

    public void setItfGalleryMediaListener(ItfGalleryMediaListener listener) {
        mListener = listener;
    }

    public interface ItfGalleryMediaListener {
        public void onAlbumClick(MediaAlbum album);
    }
}

/*
 * Shows albums as rows with a cover image and a name, and passes the tapped album to a listener. A
 * one-shot flag set by the caller is handed to the cover loader on the next bind and then cleared.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.photo.gallery.view.adapter;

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
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;

import java.util.ArrayList;

public class GalleryMediaAdapter extends RecyclerView.Adapter<GalleryMediaAdapter.ViewHolder> {
    private static final String TAG = "GalleryMediaAdapter";
    private Context mContext;
    /**
     * Package-private and held by reference, so the caller's list is what gets shown.
     */
    ArrayList<MediaAlbum> mAlbums;
    /**
     * One-shot: set through setIsRefreshAllPhotos and cleared by the first bindData that reads it.
     */
    private boolean mIsRefreshAllPhotos;
    private ItfGalleryPhotoListener mListener;

    public GalleryMediaAdapter(Context context, ArrayList<MediaAlbum> albums) {
        this.mContext = context;


        this.mAlbums = albums;
    }

    public void setItfGalleryPhotoListener(ItfGalleryPhotoListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mAlbums != null ? mAlbums.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mAlbums.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_photo, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Example: after setIsRefreshAllPhotos(true) and a rebind, the first row bound loads its cover
     * with true and every row bound after it with false, because that first bind resets the flag.
     */
    public void setIsRefreshAllPhotos(boolean isRefresh) {
        this.mIsRefreshAllPhotos = isRefresh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_gallery)
        ImageView img;
        @BindView(R.id.tv_albums)
        TextView tvAlbum;
        /**
         * Kept so a click reports the album bound last to this recycled holder.
         */
        private MediaAlbum mCurAlbum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(MediaAlbum data) {
            this.mCurAlbum = data;
            MyViewUtils.loadPhotoWithRefreshFlag(mContext, this.mCurAlbum.getCoverUri(), img, mIsRefreshAllPhotos);
            tvAlbum.setText(this.mCurAlbum.getName());

            //reset flag
            mIsRefreshAllPhotos = false;
        }

        @OnClick({R.id.cv_container})
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.cv_container:
                    // Taps are ignored while no listener is set.
                    if (mListener != null) {
                        mListener.onAlbumClick(mCurAlbum);
                    }
                    break;
            }

        }
    }

    public interface ItfGalleryPhotoListener {
        void onAlbumClick(MediaAlbum album);
    }

}

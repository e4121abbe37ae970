/*
 * Lists video albums as cards, each showing a cover thumbnail and the album name. Each holder
 * remembers the album it last bound. A tap on the card passes that album to the listener, which
 * decides what happens next.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.gallery.view.adapter;

import android.content.Context;
import android.os.AsyncTask;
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
import com.brirelor.applocker.applock.fingerprint.ui.media.base.obj.MediaAlbum;

import java.util.ArrayList;

public class GalleryVideoAdapter extends RecyclerView.Adapter<GalleryVideoAdapter.ViewHolder> {

    private static final String TAG = "GalleryVideoAdapter";
    private Context mContext;
    /**
     * The caller's list, held by reference; a null list shows no rows.
     */
    ArrayList<MediaAlbum> mAlbums;
    private ItfGalleryVideoListener mListener;

    public GalleryVideoAdapter(Context context, ArrayList<MediaAlbum> albums) {
        mContext = context;
        mAlbums = albums;
    }

    @Override
    public int getItemCount() {
        return mAlbums != null ? mAlbums.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.bindData(mAlbums.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_video,     //view item
                parent, false);
        return new ViewHolder(v);
    }

    public void setItfGalleryVideoListener(ItfGalleryVideoListener listener) {
        mListener = listener;
    }

    public interface ItfGalleryVideoListener {
        void onAlbumClick(MediaAlbum album);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_gallery_left)
        ImageView imgThumb;
        @BindView(R.id.tv_albums_left)
        TextView tvAlbums;

        /**
         * Updated on every bind, so a reused holder reports the album it currently shows.
         */
        private MediaAlbum mCurAlbum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindData(MediaAlbum obj) {
            mCurAlbum = obj;
            // The cover loads on the thread pool from the album's cover URI, while the name is set
            // at once.
            new LoadThumbnailVideoTask(imgThumb).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCurAlbum.getCoverUri());
            tvAlbums.setText(mCurAlbum.getName());
        }

        @OnClick(R.id.cv_container)
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.cv_container: {
                    // With no listener set, taps are ignored.
                    if(mListener != null) {
                        mListener.onAlbumClick(mCurAlbum);
                    }
                    break;
                }
            }
        }

    }
}

/*
 * Binds a list of Theme objects into a RecyclerView of single TextView tiles and reports taps
 * through ItfThemeSelectListener. onBindViewHolder copies each theme's name, background and text
 * colour into the tile and stores the theme on its holder, so the holder's click handler can pass
 * that theme on without looking up a position. The listener is optional; taps with none set do
 * nothing.
 */
package com.brirelor.applocker.applock.fingerprint.ui.theme.themestore.view.fragment.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirelor.applocker.applock.fingerprint.R;
import com.tohsoft.lock.themes.object.Theme;
import com.tohsoft.lock.themes.object.ThemeSubject;

import java.util.ArrayList;

/**
 * Grid of a subject's themes. Each tile shows the theme's name on its background and colours;
 * a tap reports the theme to the listener.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {

    /**
     * Used only to resolve the theme's text colour resource in onBindViewHolder.
     */
    private Context mContext;
    /**
     * A null list counts as empty in getItemCount.
     */
    private ArrayList<Theme> mThemes;
    private ItfThemeSelectListener mListener;

    public ThemeAdapter(Context context, ArrayList<Theme> themes, ThemeSubject subject) {
        mContext = context;
        mThemes = themes;
    }

    public void setItfThemeSelectListener(ItfThemeSelectListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mThemes != null ? mThemes.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root must be the TextView itself, since ViewHolder casts itemView to
        // TextView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Theme theme = mThemes.get(position);
        // Stored because onClick reads the holder's theme instead of the adapter position.
        holder.mTheme = theme;
        holder.tvTheme.setText(theme.getName());
        holder.tvTheme.setBackgroundResource(theme.getImgBgId());
        holder.tvTheme.setTextColor(ContextCompat.getColor(mContext, theme.getTextColor()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTheme;
        /**
         * The theme bound last; it changes when the holder is recycled.
         */
        private Theme mTheme;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTheme = (TextView) itemView;
            // Set once per holder; it stays right across recycling because it reads mTheme at
            // click time.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) mListener.onThemeSelect(mTheme);
        }
    }

    public interface ItfThemeSelectListener {
        void onThemeSelect(Theme theme);
    }
}

package com.brirelor.applocker.applock.fingerprint.ui.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.brirelor.applocker.applock.fingerprint.R;
import com.brirelor.applocker.applock.fingerprint.utils.MyViewUtils;

/**
 * The search box of an app list, a helper over the views inside root (edt_search and
 * btn_clear_search), like ViewToolBar. Each change of the text is a new query; clear empties it
 * and ends the search.
 */
public class MySearchView {
    public interface ItfSearchViewListener {
        void onQuerySearch(String querySearch);

        void onDismissSearch();
    }

    private final EditText mEdtSearch;
    private ItfSearchViewListener mListener;

    public MySearchView(final Context context, View root) {
        mEdtSearch = root.findViewById(R.id.edt_search);
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) {
                    mListener.onQuerySearch(getQuerySearch());
                }
            }
        });
        root.findViewById(R.id.btn_clear_search).setOnClickListener(v -> {
            mEdtSearch.setText("");
            MyViewUtils.hideKeyboardFrom(context, mEdtSearch);
            if (mListener != null) {
                mListener.onDismissSearch();
            }
        });
    }

    public void setItfViewSearchListener(ItfSearchViewListener listener) {
        mListener = listener;
    }

    /**
     * Lower case and trimmed, as the list matches the app names; never null.
     */
    public String getQuerySearch() {
        return mEdtSearch.getText().toString().toLowerCase().trim();
    }
}

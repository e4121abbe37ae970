package com.brirelor.applocker.applock.fingerprint.ui.custom.navigationdrawer;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;

import com.brirelor.applocker.applock.fingerprint.R;

/**
 * The main screen's drawer: the entries no other screen offers (intruder selfies, prevent
 * uninstall, clear data, share, rate, more apps, feedback and the pro version). The host handles
 * the taps through setNavigationItemSelectedListener.
 */
public class MyNavigationView extends NavigationView {

    public MyNavigationView(Context context) {
        this(context, null);
    }

    public MyNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateMenu(R.menu.menu_navigation);
    }
}

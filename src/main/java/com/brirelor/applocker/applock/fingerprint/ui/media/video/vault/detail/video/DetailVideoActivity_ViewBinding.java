/*
 * Connects a DetailVideoActivity's layout to its fields and sends clicks on five views (trash,
 * unlock, share, detail and the video container) to the activity's one onClick method. unbind
 * undoes all of it. The constructor looks up four views and stores them on the activity. It also
 * keeps each clickable view in its own field so unbind can later take its listener off. Binding
 * happens once per instance, and unbind can only succeed once.
 */
package com.brirelor.applocker.applock.fingerprint.ui.media.video.vault.detail.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirelor.applocker.applock.fingerprint.R;

public class DetailVideoActivity_ViewBinding implements Unbinder {
    private DetailVideoActivity target;

    private View view2131296557;
    private View view2131296558;
    private View view2131296555;
    private View view2131296501;
    private View view2131296412;

    @UiThread
    public DetailVideoActivity_ViewBinding(DetailVideoActivity target) {
        // The lookups search from the window's decor view, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailVideoActivity_ViewBinding(final DetailVideoActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the layout, or names a view that is not a VideoView,
        // findRequiredViewAsType throws an exception that names the field.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        target.viewBottomTabs = Utils.findRequiredView(source, R.id.bottom_tabs, "field 'viewBottomTabs'");
        target.mediaControllerLayout = Utils.findRequiredView(source, R.id.media_controller, "field 'mediaControllerLayout'");
        view = Utils.findRequiredView(source, R.id.img_trash, "method 'onClick'");
        view2131296557 = view;
        // All five listeners call the same onClick, so the activity has to tell them apart by the
        // id of the view it receives. The debouncing listener ignores repeated taps that arrive in
        // quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
        view2131296558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
        view2131296555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_detail, "method 'onClick'");
        view2131296501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.container_video_view, "method 'onClick'");
        view2131296412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailVideoActivity target = this.target;
        // A null target means this binding was already cleared, so a second unbind call is an
        // error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the view references so that a second unbind call hits the
        // check above.
        this.target = null;

        target.videoView = null;
        target.viewRoot = null;
        target.viewBottomTabs = null;
        target.mediaControllerLayout = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // keep a reference to the activity.
        view2131296557.setOnClickListener(null);
        view2131296557 = null;
        view2131296558.setOnClickListener(null);
        view2131296558 = null;
        view2131296555.setOnClickListener(null);
        view2131296555 = null;
        view2131296501.setOnClickListener(null);
        view2131296501 = null;
        view2131296412.setOnClickListener(null);
        view2131296412 = null;
    }
}

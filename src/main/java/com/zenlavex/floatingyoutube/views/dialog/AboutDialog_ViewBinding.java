/*
 * Wires AboutDialog's annotated fields and click handler to views found under the given source
 * view; ButterKnife.bind finds this class by its _ViewBinding suffix. unbind() undoes the wiring
 * once, clearing the fields and the listener so the views and the dialog no longer hold each
 * other.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutDialog_ViewBinding implements Unbinder {
    private AboutDialog target;

    private View viewCheckUpdate;

    public AboutDialog_ViewBinding(final AboutDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView and its typed form throw when the id is absent or the view is of
        // another type, and use the quoted description in the message.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.qg, "field 'tvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ob, "field 'tvCheckUpdate' and method 'onViewClicked'");
        target.tvCheckUpdate = Utils.castView(view, R.id.ob, "field 'tvCheckUpdate'", TextView.class);
        viewCheckUpdate = view;
        // The debouncing listener drops further clicks until its reset runs on the main thread, so
        // a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.tvAllRight = Utils.findRequiredViewAsType(source, R.id.o6, "field 'tvAllRight'", TextView.class);
        target.llBackgroundDialogAbout = Utils.findRequiredViewAsType(source, R.id.fy, "field 'llBackgroundDialogAbout'", LinearLayout.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.e2, "field 'ivLogo'", ImageView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.o7, "field 'tvAppName'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutDialog target = this.target;
        // A second unbind() fails here, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        target.tvCheckUpdate = null;
        target.tvAllRight = null;
        target.llBackgroundDialogAbout = null;
        target.ivLogo = null;
        target.tvAppName = null;

        // Removing the listener drops the anonymous class, which still captures the dialog through
        // the constructor parameter.
        viewCheckUpdate.setOnClickListener(null);
        viewCheckUpdate = null;
    }
}

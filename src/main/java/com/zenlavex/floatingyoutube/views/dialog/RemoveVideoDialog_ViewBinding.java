/*
 * Binds RemoveVideoDialog's two buttons, title and background layout, and sends clicks on both
 * buttons to the dialog's onViewClicked, which chooses the action by view id. The buttons are also
 * held in noView and yesView so unbind can remove their listeners after clearing the dialog's
 * fields. A second call to unbind throws IllegalStateException.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RemoveVideoDialog_ViewBinding implements Unbinder {

    private RemoveVideoDialog target;

    private View noView;

    private View yesView;

    public RemoveVideoDialog_ViewBinding(final RemoveVideoDialog target, View source) {
        this.target = target;

        View view;
        // Looked up untyped so the same view becomes the btnNoRemove field, the noView reference
        // and the click source.
        view = Utils.findRequiredView(source, R.id.as, "field 'btnNoRemove' and method 'onViewClicked'");

        target.btnNoRemove = Utils.castView(view, R.id.as, "field 'btnNoRemove'", TextView.class);
        noView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.aw, "field 'btnYesRemove' and method 'onViewClicked'");

        target.btnYesRemove = Utils.castView(view, R.id.aw, "field 'btnYesRemove'", TextView.class);
        yesView = view;
        // Debounced, so a fast double tap on yes reaches onViewClicked, and through it the
        // listener, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitleClear = Utils.findRequiredViewAsType(source, R.id.q_, "field 'tvTitleClear'", TextView.class);
        target.rlBackgroundDialogRemove = Utils.findRequiredViewAsType(source, R.id.ig, "field 'rlBackgroundDialogRemove'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RemoveVideoDialog target = this.target;
        // Fails on a second call, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNoRemove = null;
        target.btnYesRemove = null;
        target.tvTitleClear = null;
        target.rlBackgroundDialogRemove = null;

        // Removing the listeners keeps later taps from calling into the released dialog.
        noView.setOnClickListener(null);
        noView = null;
        yesView.setOnClickListener(null);
        yesView = null;
    }
}

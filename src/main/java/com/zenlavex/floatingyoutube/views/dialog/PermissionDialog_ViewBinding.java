/*
 * Binds PermissionDialog's five view fields under a source view and clears them in unbind. Only
 * rlAllowPermission gets a debounced click handler, which calls onViewClicked. It is kept in
 * allowPermissionView so unbind can remove that handler.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PermissionDialog_ViewBinding implements Unbinder {
    private PermissionDialog target;

    private View allowPermissionView;

    public PermissionDialog_ViewBinding(final PermissionDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.i3, "field 'rlAllowPermission' and method 'onViewClicked'");
        target.rlAllowPermission = Utils.castView(view, R.id.i3, "field 'rlAllowPermission'", RelativeLayout.class);
        allowPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitlePermission = Utils.findRequiredViewAsType(source, R.id.qa, "field 'tvTitlePermission'", TextView.class);
        target.tvDetailPermission = Utils.findRequiredViewAsType(source, R.id.ol, "field 'tvDetailPermission'", TextView.class);
        // The cast checks against LinearLayout, the field's declared type; any other view class at
        // this id throws.
        target.rlBackgroundPermission = Utils.findRequiredViewAsType(source, R.id.is, "field 'rlBackgroundPermission'", LinearLayout.class);
        target.ivPermission = Utils.findRequiredViewAsType(source, R.id.ec, "field 'ivPermission'", ImageView.class);
    }

    @Override
    public void unbind() {
        PermissionDialog target = this.target;
        // A repeated unbind throws rather than nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAllowPermission = null;
        target.tvTitlePermission = null;
        target.tvDetailPermission = null;
        target.rlBackgroundPermission = null;
        target.ivPermission = null;

        // Clearing the listener drops the anonymous handler's reference to the dialog.
        allowPermissionView.setOnClickListener(null);
        allowPermissionView = null;
    }
}

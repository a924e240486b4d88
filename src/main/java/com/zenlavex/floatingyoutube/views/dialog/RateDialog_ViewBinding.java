/*
 * Binds RateDialog's six view fields from its layout and routes clicks on the rate and later views
 * to the dialog's single onViewClicked handler, which tells them apart by view id. The two
 * clickable views are also kept in fields so unbind can detach their listeners after clearing the
 * dialog's fields. After unbind, target is null and a second call throws IllegalStateException.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;
import com.willy.ratingbar.ScaleRatingBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RateDialog_ViewBinding implements Unbinder {

    private RateDialog target;

    private View rateView;

    private View laterView;

    public RateDialog_ViewBinding(final RateDialog target, View source) {
        this.target = target;

        View view;
        target.rbRate = Utils.findRequiredViewAsType(source, R.id.ho, "field 'rbRate'", ScaleRatingBar.class);
        // The lookup message names both the field and the method, so a missing view reports which
        // binding failed; castView then checks the type before storing the TextView.
        view = Utils.findRequiredView(source, R.id.pj, "field 'tvRate' and method 'onViewClicked'");

        target.tvRate = Utils.castView(view, R.id.pj, "field 'tvRate'", TextView.class);
        rateView = view;
        // Passing v through rather than a fixed value is what lets onViewClicked switch on
        // view.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound to the same handler as the rate view; only the id differs.
        view = Utils.findRequiredView(source, R.id.ov, "field 'tvLater' and method 'onViewClicked'");

        target.tvLater = Utils.castView(view, R.id.ov, "field 'tvLater'", TextView.class);
        laterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBackgroundRate = Utils.findRequiredViewAsType(source, R.id.g1, "field 'llBackgroundRate'", LinearLayout.class);
        target.tvRateTitle = Utils.findRequiredViewAsType(source, R.id.pk, "field 'tvRateTitle'", TextView.class);
        target.ivRate = Utils.findRequiredViewAsType(source, R.id.ep, "field 'ivRate'", ImageView.class);
    }

    @Override
    public void unbind() {
        RateDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbRate = null;
        target.tvRate = null;
        target.tvLater = null;
        target.llBackgroundRate = null;
        target.tvRateTitle = null;
        target.ivRate = null;

        // Detaching both listeners ends the path from these views back into the released dialog.
        rateView.setOnClickListener(null);
        rateView = null;
        laterView.setOnClickListener(null);
        laterView = null;
    }
}

/*
 * Binds GetPremiumSmallDialog's twelve view fields to views under a source view, and clears them
 * in unbind. Only tvStartFreeTrial gets a debounced click handler, so it alone is kept in
 * startFreeTrialView for detaching. The other eleven views are only looked up and cast, and the
 * after-trial price format is read from resources.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GetPremiumSmallDialog_ViewBinding implements Unbinder {
    private GetPremiumSmallDialog target;

    private View startFreeTrialView;

    public GetPremiumSmallDialog_ViewBinding(final GetPremiumSmallDialog target, View source) {
        this.target = target;

        View view;
        // Throws if this id is absent, and castView throws if the view is not a TextView, so the
        // layout must supply both.
        view = Utils.findRequiredView(source, R.id.pv, "field 'tvStartFreeTrial' and method 'onViewClicked'");
        target.tvStartFreeTrial = Utils.castView(view, R.id.pv, "field 'tvStartFreeTrial'", TextView.class);
        startFreeTrialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is dropped because onViewClicked takes no argument.
                target.onViewClicked();
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call, for fields with no
        // click binding.
        target.tvAfterTrial = Utils.findRequiredViewAsType(source, R.id.o5, "field 'tvAfterTrial'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.q8, "field 'tvTitle'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.gh, "field 'llTop'", LinearLayout.class);
        target.ivTickOne = Utils.findRequiredViewAsType(source, R.id.f7, "field 'ivTickOne'", ImageView.class);
        target.tvTickOne = Utils.findRequiredViewAsType(source, R.id.q3, "field 'tvTickOne'", TextView.class);
        target.ivTickTwo = Utils.findRequiredViewAsType(source, R.id.f9, "field 'ivTickTwo'", ImageView.class);
        target.tvTickTwo = Utils.findRequiredViewAsType(source, R.id.q5, "field 'tvTickTwo'", TextView.class);
        target.ivTickThree = Utils.findRequiredViewAsType(source, R.id.f8, "field 'ivTickThree'", ImageView.class);
        target.tvTickThree = Utils.findRequiredViewAsType(source, R.id.q4, "field 'tvTickThree'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.g3, "field 'llBottom'", LinearLayout.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.ff, "field 'ivVip'", ImageView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // Read once at bind time; the field does not follow later resource changes.
        target.strFormatPriceAfterTrial = res.getString(R.string.e6);
    }

    @Override
    public void unbind() {
        GetPremiumSmallDialog target = this.target;
        // A repeated unbind throws here instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStartFreeTrial = null;
        target.tvAfterTrial = null;
        target.tvTitle = null;
        target.llTop = null;
        target.ivTickOne = null;
        target.tvTickOne = null;
        target.ivTickTwo = null;
        target.tvTickTwo = null;
        target.ivTickThree = null;
        target.tvTickThree = null;
        target.llBottom = null;
        target.ivVip = null;

        // Removing the listener drops the anonymous handler's reference to the dialog.
        startFreeTrialView.setOnClickListener(null);
        startFreeTrialView = null;
    }
}

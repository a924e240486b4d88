/*
 * Connects GetPremiumBigDialog's annotated fields to views found under a source view, and undoes
 * this in unbind. The constructor looks up each required view by id, casts it to the field's
 * declared type and stores it on the target. The five clickable views (ivBack, tv1Month,
 * tv12Month, tvStartFreeTrial, tvWatchAds) also get a DebouncingOnClickListener that routes to
 * target.onViewClicked. They are kept in private fields so unbind can detach those listeners. The
 * two price format strings are read from the source view's resources. unbind nulls every view
 * field and listener and can run only once per binding.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GetPremiumBigDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private GetPremiumBigDialog target;

    private View backView;

    private View oneMonthView;

    private View twelveMonthView;

    private View startFreeTrialView;

    private View watchAdsView;

    public GetPremiumBigDialog_ViewBinding(final GetPremiumBigDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when no view with this id exists under source, so a layout
        // missing any bound id fails here rather than later. The description string only feeds
        // that error message.
        view = Utils.findRequiredView(source, R.id.i5, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.i5, "field 'ivBack'", RelativeLayout.class);
        backView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // on a plan control delivers one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view on so onViewClicked can branch on its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ny, "field 'tv1Month' and method 'onViewClicked'");
        target.tv1Month = Utils.castView(view, R.id.ny, "field 'tv1Month'", TextView.class);
        oneMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nv, "field 'tv12Month' and method 'onViewClicked'");
        target.tv12Month = Utils.castView(view, R.id.nv, "field 'tv12Month'", TextView.class);
        twelveMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pv, "field 'tvStartFreeTrial' and method 'onViewClicked'");
        target.tvStartFreeTrial = Utils.castView(view, R.id.pv, "field 'tvStartFreeTrial'", TextView.class);
        startFreeTrialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qh, "field 'tvWatchAds' and method 'onViewClicked'");
        target.tvWatchAds = Utils.castView(view, R.id.qh, "field 'tvWatchAds'", TextView.class);
        watchAdsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views have no click handling, so no reference is kept for them; unbind only needs
        // to null their target fields.
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.hh, "field 'pbLoading'", ProgressBar.class);
        target.tvPremium = Utils.findRequiredViewAsType(source, R.id.pb, "field 'tvPremium'", TextView.class);
        target.rlBackgroundGetPremium = Utils.findRequiredViewAsType(source, R.id.ij, "field 'rlBackgroundGetPremium'", RelativeLayout.class);
        target.ivBackPremium = Utils.findRequiredViewAsType(source, R.id.d6, "field 'ivBackPremium'", ImageView.class);
        target.tvUnlimit = Utils.findRequiredViewAsType(source, R.id.qf, "field 'tvUnlimit'", TextView.class);
        target.tvRemoveAds = Utils.findRequiredViewAsType(source, R.id.pm, "field 'tvRemoveAds'", TextView.class);
        target.tvPlayDarkScreen = Utils.findRequiredViewAsType(source, R.id.p7, "field 'tvPlayDarkScreen'", TextView.class);
        target.ivUnlimit = Utils.findRequiredViewAsType(source, R.id.fe, "field 'ivUnlimit'", ImageView.class);
        target.ivRemoveAds = Utils.findRequiredViewAsType(source, R.id.eq, "field 'ivRemoveAds'", ImageView.class);
        target.ivDarkScreen = Utils.findRequiredViewAsType(source, R.id.iv_dark_screen, "field 'ivDarkScreen'", ImageView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.ff, "field 'ivVip'", ImageView.class);
        // The strings come from the source view's context, so they follow that context's
        // configuration, such as locale, at bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.strFormatPrice1Month = res.getString(R.string.e4);
        target.strFormatPrice12Months = res.getString(R.string.e2);
    }

    @Override
    public void unbind() {
        GetPremiumBigDialog target = this.target;
        // A second unbind throws instead of dereferencing the already cleared view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tv1Month = null;
        target.tv12Month = null;
        target.tvStartFreeTrial = null;
        target.tvWatchAds = null;
        target.pbLoading = null;
        target.tvPremium = null;
        target.rlBackgroundGetPremium = null;
        target.ivBackPremium = null;
        target.tvUnlimit = null;
        target.tvRemoveAds = null;
        target.tvPlayDarkScreen = null;
        target.ivUnlimit = null;
        target.ivRemoveAds = null;
        target.ivDarkScreen = null;
        target.ivVip = null;

        // Removing each listener releases its anonymous handler, which holds the dialog through
        // the captured target.
        backView.setOnClickListener(null);
        backView = null;
        oneMonthView.setOnClickListener(null);
        oneMonthView = null;
        twelveMonthView.setOnClickListener(null);
        twelveMonthView = null;
        startFreeTrialView.setOnClickListener(null);
        startFreeTrialView = null;
        watchAdsView.setOnClickListener(null);
        watchAdsView = null;
    }
}

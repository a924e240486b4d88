/*
 * Binds SplashActivity's six view fields and sends clicks on au and p9 to its single onClick,
 * which switches on the view id. Each lookup throws IllegalStateException if the id is missing or
 * its view has the wrong class. unbind may run once: it nulls the fields and detaches both
 * listeners.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    /**
     * Kept so unbind can detach the listeners after target's fields are nulled. The listeners
     * capture the constructor's target parameter, so removing them releases the activity.
     */
    private View viewBtnStart;
    private View viewPolicyClick;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.au, "field 'btnStart' and method 'onClick'");
        target.btnStart = Utils.castView(view, R.id.au, "field 'btnStart'", Button.class);
        viewBtnStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.p9, "field 'tvPolicyClick' and method 'onClick'");
        target.tvPolicyClick = Utils.castView(view, R.id.p9, "field 'tvPolicyClick'", TextView.class);
        viewPolicyClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.p8, "field 'tvPolicy'", TextView.class);
        target.llPolicy = Utils.findRequiredViewAsType(source, R.id.ga, "field 'llPolicy'", LinearLayout.class);
        target.rlBackgroundSplash = Utils.findRequiredViewAsType(source, R.id.j8, "field 'rlBackgroundSplash'", RelativeLayout.class);
        target.lottieLogo = Utils.findRequiredViewAsType(source, R.id.gj, "field 'lottieLogo'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second call finds target null and throws, because the field is cleared right after
        // this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnStart = null;
        target.tvPolicyClick = null;
        target.tvPolicy = null;
        target.llPolicy = null;
        target.rlBackgroundSplash = null;
        target.lottieLogo = null;

        viewBtnStart.setOnClickListener(null);
        viewBtnStart = null;
        viewPolicyClick.setOnClickListener(null);
        viewPolicyClick = null;
    }
}

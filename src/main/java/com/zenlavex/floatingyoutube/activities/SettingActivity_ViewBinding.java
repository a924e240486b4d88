/*
 * Connects SettingActivity's annotated fields and click handler to the views under a given root
 * view. The constructor looks up each required id, casts it to the field's type and stores it on
 * the target. For the seven clickable views it also attaches a debouncing listener that forwards
 * to target.onClick, while rlAdsSetting gets no listener. The clickable views are kept here so
 * unbind can detach their listeners and then null every reference; unbind may run once, and a
 * second call throws.
 */
package com.zenlavex.floatingyoutube.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which nulls it first so that a repeated call is detected.
     */
    private SettingActivity target;

    /**
     * These view references exist only so unbind can remove their listeners; rlAdsSetting has none
     * because it takes no clicks.
     */
    private View ivBackView;
    private View btnHowToUseView;
    private View btnPrivatePolicyView;
    private View btnShareView;
    private View btnFeedbackView;
    private View btnGiveUsView;
    private View btnAboutView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and this description names
        // the field and method in the error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        // castView checks the view against ImageView, so a layout using another class for this id
        // fails here rather than at first use.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = view;
        // The debouncing listener ignores further taps until the first one has been handled, so a
        // quick double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_how_to_use, "field 'btnHowToUse' and method 'onClick'");
        target.btnHowToUse = Utils.castView(view, R.id.btn_how_to_use, "field 'btnHowToUse'", Button.class);
        this.btnHowToUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_private_policy, "field 'btnPrivatePolicy' and method 'onClick'");
        target.btnPrivatePolicy = Utils.castView(view, R.id.btn_private_policy, "field 'btnPrivatePolicy'", Button.class);
        this.btnPrivatePolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
        this.btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'onClick'");
        target.btnFeedback = Utils.castView(view, R.id.btn_feedback, "field 'btnFeedback'", Button.class);
        this.btnFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A plain lookup with a type check; this container only receives the ad view and gets no
        // listener.
        target.rlAdsSetting = Utils.findRequiredViewAsType(source, R.id.rl_ads_setting, "field 'rlAdsSetting'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_give_us, "field 'btnGiveUs' and method 'onClick'");
        target.btnGiveUs = Utils.castView(view, R.id.btn_give_us, "field 'btnGiveUs'", Button.class);
        this.btnGiveUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_about, "field 'btnAbout' and method 'onClick'");
        target.btnAbout = Utils.castView(view, R.id.btn_about, "field 'btnAbout'", Button.class);
        this.btnAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind trips the guard above.
        this.target = null;

        target.ivBack = null;
        target.btnHowToUse = null;
        target.btnPrivatePolicy = null;
        target.btnShare = null;
        target.btnFeedback = null;
        target.rlAdsSetting = null;
        target.btnGiveUs = null;
        target.btnAbout = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.btnHowToUseView.setOnClickListener(null);
        this.btnHowToUseView = null;
        this.btnPrivatePolicyView.setOnClickListener(null);
        this.btnPrivatePolicyView = null;
        this.btnShareView.setOnClickListener(null);
        this.btnShareView = null;
        this.btnFeedbackView.setOnClickListener(null);
        this.btnFeedbackView = null;
        this.btnGiveUsView.setOnClickListener(null);
        this.btnGiveUsView = null;
        this.btnAboutView.setOnClickListener(null);
        this.btnAboutView = null;
    }
}

/*
 * Binds HowToUseDialog's six view fields under a source view and wires btnClose and btnHowToUse to
 * onViewClicked through debounced listeners. Those two clickable views are kept in closeView and
 * howToUseView so unbind can remove their listeners. The four text and image views are only looked
 * up and cast. unbind clears both the fields and the listeners.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HowToUseDialog_ViewBinding implements Unbinder {
    private HowToUseDialog target;

    private View closeView;

    private View howToUseView;

    public HowToUseDialog_ViewBinding(final HowToUseDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ao, "field 'btnClose' and method 'onViewClicked'");
        // castView throws unless this view is an ImageView, the declared type of btnClose.
        target.btnClose = Utils.castView(view, R.id.ao, "field 'btnClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNotFound = Utils.findRequiredViewAsType(source, R.id.p5, "field 'tvNotFound'", TextView.class);
        target.tvLinkWrong = Utils.findRequiredViewAsType(source, R.id.ox, "field 'tvLinkWrong'", TextView.class);
        target.ivHand = Utils.findRequiredViewAsType(source, R.id.dt, "field 'ivHand'", ImageView.class);
        target.tvShareVideo = Utils.findRequiredViewAsType(source, R.id.nd, "field 'tvShareVideo'", TextView.class);
        // Each lookup is independent, so binding order does not matter, but a missing id throws at
        // its own lookup.
        view = Utils.findRequiredView(source, R.id.aq, "field 'btnHowToUse' and method 'onViewClicked'");
        target.btnHowToUse = Utils.castView(view, R.id.aq, "field 'btnHowToUse'", Button.class);
        howToUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HowToUseDialog target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnClose = null;
        target.tvNotFound = null;
        target.tvLinkWrong = null;
        target.ivHand = null;
        target.tvShareVideo = null;
        target.btnHowToUse = null;

        // The kept references are needed to reach the listeners, so each listener is removed
        // before its reference is dropped.
        closeView.setOnClickListener(null);
        closeView = null;
        howToUseView.setOnClickListener(null);
        howToUseView = null;
    }
}

/*
 * Binds FeedbackDialog's title, text field, two buttons, background and image from the source
 * view, and sends clicks on Send and Later to onViewClicked, which tells them apart by id. Both
 * clickable views are kept so unbind() can remove their listeners after clearing the fields. A
 * second unbind() throws.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackDialog_ViewBinding implements Unbinder {
    private FeedbackDialog target;

    private View viewLater;
    private View viewSend;

    public FeedbackDialog_ViewBinding(FeedbackDialog target, View source) {
        this.target = target;

        View view;
        // Typed lookups throw with the quoted field name if the id is absent or the view is of
        // another class.
        target.tvFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.op, "field 'tvFeedbackTitle'", TextView.class);
        target.edtFeedback = Utils.findRequiredViewAsType(source, R.id.c0, "field 'edtFeedback'", EditText.class);
        // Send is found once, cast to TextView for the field, and kept uncast for unbind.
        view = Utils.findRequiredView(source, R.id.po, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.po, "field 'tvSend'", TextView.class);
        viewSend = view;
        // Debouncing ignores repeat clicks until its reset runs, so a double tap on Send sends the
        // feedback once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ov, "field 'tvLater' and method 'onViewClicked'");
        target.tvLater = Utils.castView(view, R.id.ov, "field 'tvLater'", TextView.class);
        viewLater = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llBackgroundFeedback = Utils.findRequiredViewAsType(source, R.id.g0, "field 'llBackgroundFeedback'", LinearLayout.class);
        target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.dq, "field 'ivFeedback'", ImageView.class);
    }

    @Override
    public void unbind() {
        FeedbackDialog target = this.target;
        // A null target marks the bindings as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFeedbackTitle = null;
        target.edtFeedback = null;
        target.tvSend = null;
        target.tvLater = null;
        target.llBackgroundFeedback = null;
        target.ivFeedback = null;

        // The listeners capture the dialog through the constructor parameter, so they are removed
        // before the kept views are dropped.
        viewSend.setOnClickListener(null);
        viewSend = null;
        viewLater.setOnClickListener(null);
        viewLater = null;
    }
}

/*
 * Binds ClearHistoryDialog's two buttons, title and background from the source view, and sends
 * clicks on both buttons to onViewClicked, which picks Yes or No by id. unbind() clears the fields
 * first, then removes both click listeners, and throws if it is called twice.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ClearHistoryDialog_ViewBinding implements Unbinder {
    private ClearHistoryDialog target;

    private View viewNoClear;
    private View viewYesClear;

    public ClearHistoryDialog_ViewBinding(ClearHistoryDialog target, View source) {
        this.target = target;

        View view;
        // The lookup fails with the quoted description if the id is missing or the view is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.ar, "field 'btnNoClear' and method 'onViewClicked'");
        target.btnNoClear = Utils.castView(view, R.id.ar, "field 'btnNoClear'", TextView.class);
        viewNoClear = view;
        // The listener is debounced: after one click, further clicks are ignored until its reset
        // runs on the main thread, so a double tap on Yes calls onClear once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.av, "field 'btnYesClear' and method 'onViewClicked'");
        target.btnYesClear = Utils.castView(view, R.id.av, "field 'btnYesClear'", TextView.class);
        viewYesClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The title and background take no clicks and are bound by plain typed lookups.
        target.tvTitleClear = Utils.findRequiredViewAsType(source, R.id.q_, "field 'tvTitleClear'", TextView.class);
        target.rlBackgroundDialogClear = Utils.findRequiredViewAsType(source, R.id.fh, "field 'rlBackgroundDialogClear'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ClearHistoryDialog target = this.target;
        // target serves as the bound flag; null means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNoClear = null;
        target.btnYesClear = null;
        target.tvTitleClear = null;
        target.rlBackgroundDialogClear = null;

        // The kept views outlive the cleared fields, so their listeners, which capture the dialog,
        // are removed here.
        viewNoClear.setOnClickListener(null);
        viewNoClear = null;
        viewYesClear.setOnClickListener(null);
        viewYesClear = null;
    }
}

/*
 * Connects a ProDialog to its inflated layout. The constructor finds each required view under the
 * given root, checks its type and stores it in a field of the dialog. It also wires the skip and
 * continue views to the dialog's onLaterClicked and onContinueClicked handlers, fills three
 * six-entry lists of views and reads one string resource into the dialog. unbind reverses this by
 * clearing the dialog's view fields and detaching both listeners. A binding can be released once:
 * after unbind, target is null and a second call throws.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProDialog_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value means the binding is already
     * released.
     */
    private ProDialog target;

    /**
     * Kept so unbind can still reach the view to remove its listener after the dialog's tvSkip
     * field has been nulled.
     */
    private View skipView;

    private View continueView;

    public ProDialog_ViewBinding(ProDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field if the id is absent
        // under source or the view has another type, so a layout missing any of these views fails
        // here instead of leaving a null field.
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.da, "field 'ivBackground'", ImageView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.o8, "field 'tvAppName'", TextView.class);
        // Looked up untyped first because one view serves as the tvSkip field, the stored skipView
        // and the click source; castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.ps, "field 'tvSkip' and method 'onLaterClicked'");

        target.tvSkip = Utils.castView(view, R.id.ps, "field 'tvSkip'", TextView.class);
        skipView = view;
        // DebouncingOnClickListener drops any click that arrives before the reset posted by the
        // previous debounced click has run, so a fast double tap calls onLaterClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLaterClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.qp, "field 'viewpager'", LoopingViewPager.class);
        target.rlViewPager = Utils.findRequiredViewAsType(source, R.id.l9, "field 'rlViewPager'", RelativeLayout.class);
        target.llRow1 = Utils.findRequiredViewAsType(source, R.id.gb, "field 'llRow1'", LinearLayout.class);
        target.llRow2 = Utils.findRequiredViewAsType(source, R.id.gc, "field 'llRow2'", LinearLayout.class);
        // Same pattern as the skip view: one lookup feeds tvContinue, continueView and the
        // onContinueClicked listener.
        view = Utils.findRequiredView(source, R.id.oh, "field 'tvContinue' and method 'onContinueClicked'");

        target.tvContinue = Utils.castView(view, R.id.oh, "field 'tvContinue'", TextView.class);
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContinueClicked();
            }
        });
        target.tvPriceInfo = Utils.findRequiredViewAsType(source, R.id.pc, "field 'tvPriceInfo'", TextView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.fi, "field 'layoutBottom'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.q8, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.oj, "field 'tvDesc'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.bj, "field 'contentView'", RelativeLayout.class);
        // Each list keeps its views in argument order; since required lookups throw rather than
        // return null, listFilteringNull drops nothing and the list ends up with six entries.
        target.layoutPros = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.fj, "field 'layoutPros'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.fk, "field 'layoutPros'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.fl, "field 'layoutPros'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.fm, "field 'layoutPros'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.fn, "field 'layoutPros'", ViewGroup.class),
                Utils.findRequiredViewAsType(source, R.id.fo, "field 'layoutPros'", ViewGroup.class));
        target.textViewPros = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.pd, "field 'textViewPros'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pe, "field 'textViewPros'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pf, "field 'textViewPros'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pg, "field 'textViewPros'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.ph, "field 'textViewPros'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.pi, "field 'textViewPros'", TextView.class));
        target.imageViewPros = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.ej, "field 'imageViewPros'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.ek, "field 'imageViewPros'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.el, "field 'imageViewPros'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.em, "field 'imageViewPros'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.en, "field 'imageViewPros'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.eo, "field 'imageViewPros'", ImageView.class));
        // priceInfoFormat is a resource string, not a view, so unbind leaves it in place.
        Context context = source.getContext();
        target.priceInfoFormat = context.getResources().getString(R.string.ei);
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first marks the binding as released
        // while the method still clears the dialog's fields.
        ProDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackground = null;
        target.tvAppName = null;
        target.tvSkip = null;
        target.toolbar = null;
        target.viewpager = null;
        target.rlViewPager = null;
        target.llRow1 = null;
        target.llRow2 = null;
        target.tvContinue = null;
        target.tvPriceInfo = null;
        target.layoutBottom = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.contentView = null;
        target.layoutPros = null;
        target.textViewPros = null;
        target.imageViewPros = null;

        // Removing the listeners stops a later click from calling back into the dialog through
        // this binding.
        skipView.setOnClickListener(null);
        skipView = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }
}

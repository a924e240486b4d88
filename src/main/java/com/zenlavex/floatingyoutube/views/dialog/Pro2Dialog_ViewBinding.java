/*
 * Fills a Pro2Dialog's fields from views under a root view and reads its price format string from
 * resources. The constructor binds the content and price views and sends clicks on the continue
 * view to onContinueClicked. It then gathers two view lists by id and loads the string through the
 * root view's context. unbind clears the view fields and the continue listener; it can run only
 * once, since a second call finds target null and throws.
 */
package com.zenlavex.floatingyoutube.views.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Pro2Dialog_ViewBinding implements Unbinder {
  private Pro2Dialog target;

  private View continueView;

  public Pro2Dialog_ViewBinding(final Pro2Dialog target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findOptionalViewAsType(source, R.id.bj, "field 'contentView'", ViewGroup.class);
    target.tvPriceInfo = Utils.findOptionalViewAsType(source, R.id.pc, "field 'tvPriceInfo'", TextView.class);
    // The continue view is looked up directly, not optionally, because a listener is set on it at
    // once. It is kept in continueView for unbind.
    view = source.findViewById(R.id.oh);
    target.tvContinue = Utils.castView(view, R.id.oh, "field 'tvContinue'", TextView.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueClicked();
      }
    });
    // listFilteringNull drops ids not found in the layout, so the list holds between zero and ten
    // views and the dialog's loops see only the ones present. The price view appears here as well
    // as in tvPriceInfo.
    target.textViewPros = Utils.listFilteringNull(new TextView[] {
        Utils.findOptionalViewAsType(source, R.id.q8, "field 'textViewPros'", TextView.class),
        Utils.findOptionalViewAsType(source, R.id.oj, "field 'textViewPros'", TextView.class),
        Utils.findOptionalViewAsType(source, R.id.o3, "field 'textViewPros'", TextView.class),
        Utils.findOptionalViewAsType(source, R.id.pc, "field 'textViewPros'", TextView.class),
        Utils.findOptionalViewAsType(source, R.id.pd, "field 'textViewPros'", TextView.class),
        Utils.findOptionalViewAsType(source, R.id.pe, "field 'textViewPros'", TextView.class),
        Utils.findOptionalViewAsType(source, R.id.pf, "field 'textViewPros'", TextView.class),
        Utils.findOptionalViewAsType(source, R.id.pg, "field 'textViewPros'", TextView.class),
        Utils.findOptionalViewAsType(source, R.id.ph, "field 'textViewPros'", TextView.class),
        Utils.findOptionalViewAsType(source, R.id.pi, "field 'textViewPros'", TextView.class)
    });
    target.imageViewPros = Utils.listFilteringNull(new ImageView[] {
        Utils.findOptionalViewAsType(source, R.id.ej, "field 'imageViewPros'", ImageView.class),
        Utils.findOptionalViewAsType(source, R.id.ek, "field 'imageViewPros'", ImageView.class),
        Utils.findOptionalViewAsType(source, R.id.el, "field 'imageViewPros'", ImageView.class),
        Utils.findOptionalViewAsType(source, R.id.em, "field 'imageViewPros'", ImageView.class),
        Utils.findOptionalViewAsType(source, R.id.en, "field 'imageViewPros'", ImageView.class),
        Utils.findOptionalViewAsType(source, R.id.eo, "field 'imageViewPros'", ImageView.class)
    });
    // The string is copied into the field once at bind time, so it does not follow later resource
    // changes.
    Context context = source.getContext();
    target.priceInfoFormat = context.getResources().getString(R.string.ei);
  }

  @Override
  public void unbind() {
    Pro2Dialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.tvPriceInfo = null;
    target.tvContinue = null;
    target.textViewPros = null;
    target.imageViewPros = null;

    continueView.setOnClickListener(null);
    continueView = null;
  }
}

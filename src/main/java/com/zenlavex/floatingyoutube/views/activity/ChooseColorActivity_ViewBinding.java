/*
 * Assigns ChooseColorActivity's five bound views from its layout and wires the back row to
 * onViewClicked through a debounced listener. Each lookup throws if its id is missing, and the
 * quoted description names the field in the error. The clickable row is kept in
 * viewBackChooseColor so unbind can detach its listener after nulling the fields. unbind throws on
 * a second call.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChooseColorActivity_ViewBinding implements Unbinder {
  private ChooseColorActivity target;

  /**
   * Held only so unbind can clear the click listener.
   */
  private View viewBackChooseColor;

  public ChooseColorActivity_ViewBinding(final ChooseColorActivity target, View source) {
    this.target = target;

    View view;
    target.ivBackChooseColor = Utils.findRequiredViewAsType(source, R.id.d4, "field 'ivBackChooseColor'", ImageView.class);
    // One lookup serves both the rlBackChooseColor field and the click binding, so the view is
    // fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.i4, "field 'rlBackChooseColor' and method 'onViewClicked'");
    target.rlBackChooseColor = Utils.castView(view, R.id.i4, "field 'rlBackChooseColor'", RelativeLayout.class);
    viewBackChooseColor = view;
    // Debounced, so a rapid double tap on the back row triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvChooseColor = Utils.findRequiredViewAsType(source, R.id.oc, "field 'tvChooseColor'", TextView.class);
    target.rvColor = Utils.findRequiredViewAsType(source, R.id.la, "field 'rvColor'", RecyclerView.class);
    target.rlBackgroundChooseColor = Utils.findRequiredViewAsType(source, R.id.ib, "field 'rlBackgroundChooseColor'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChooseColorActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackChooseColor = null;
    target.rlBackChooseColor = null;
    target.tvChooseColor = null;
    target.rvColor = null;
    target.rlBackgroundChooseColor = null;

    viewBackChooseColor.setOnClickListener(null);
    viewBackChooseColor = null;
  }
}

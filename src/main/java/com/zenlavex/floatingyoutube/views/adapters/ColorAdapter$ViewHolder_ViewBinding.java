/*
 * Binds the four view fields of a ColorAdapter.ViewHolder to children of the color row and clears
 * them again. Each lookup is required and typed, so a row missing a view, or holding one of
 * another type, fails as soon as the holder is built. unbind nulls every field and works only
 * once.
 */
package com.zenlavex.floatingyoutube.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.Utils;

public class ColorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ColorAdapter.ViewHolder target;

  public ColorAdapter$ViewHolder_ViewBinding(ColorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvNameColor = Utils.findRequiredViewAsType(source, R.id.p1, "field 'tvNameColor'", TextView.class);
    target.rlDivider = Utils.findRequiredViewAsType(source, R.id.jr, "field 'rlDivider'", RelativeLayout.class);
    target.ivSelectColor = Utils.findRequiredViewAsType(source, R.id.et, "field 'ivSelectColor'", ImageView.class);
    target.rlColor = Utils.findRequiredViewAsType(source, R.id.ji, "field 'rlColor'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ColorAdapter.ViewHolder target = this.target;
    // target also serves as the bound flag: it is nulled right after this check, so a second
    // unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameColor = null;
    target.rlDivider = null;
    target.ivSelectColor = null;
    target.rlColor = null;
  }
}

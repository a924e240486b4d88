/*
 * Binds the name label, divider and check mark of a LanguageAdapter.ViewHolder to views in the
 * language row. The lookups are required and typed, so a row lacking any of them fails when the
 * holder is built. unbind nulls the three fields and throws if the bindings were already cleared.
 */
package com.zenlavex.floatingyoutube.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.Utils;

public class LanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LanguageAdapter.ViewHolder target;

  public LanguageAdapter$ViewHolder_ViewBinding(LanguageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvNameLanguage = Utils.findRequiredViewAsType(source, R.id.p2, "field 'tvNameLanguage'", TextView.class);
    target.rlDivider = Utils.findRequiredViewAsType(source, R.id.jr, "field 'rlDivider'", RelativeLayout.class);
    target.ivSelectLanguage = Utils.findRequiredViewAsType(source, R.id.eu, "field 'ivSelectLanguage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LanguageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameLanguage = null;
    target.rlDivider = null;
    target.ivSelectLanguage = null;
  }
}

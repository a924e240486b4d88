/*
 * Connects the suggestion text and the go-to-keyword icon of a SuggestionAdapter.ViewHolder to
 * their views. Building the holder fails if either id is absent or holds another type. unbind
 * clears both fields and may run once; a second call throws.
 */
package com.zenlavex.floatingyoutube.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import butterknife.internal.Utils;

public class SuggestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SuggestionAdapter.ViewHolder target;

  public SuggestionAdapter$ViewHolder_ViewBinding(SuggestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvNameSuggest = Utils.findRequiredViewAsType(source, R.id.p3, "field 'tvNameSuggest'", TextView.class);
    target.ivGoToKeyword = Utils.findRequiredViewAsType(source, R.id.ds, "field 'ivGoToKeyword'", ImageView.class);
  }

  @Override
  public void unbind() {
    SuggestionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameSuggest = null;
    target.ivGoToKeyword = null;
  }
}

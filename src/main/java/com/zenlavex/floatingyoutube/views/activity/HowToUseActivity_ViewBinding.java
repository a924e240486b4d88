/*
 * Assigns HowToUseActivity's six bound views from its layout and wires both Next and Get Start to
 * the single onViewClicked(View) handler. The clicked view is passed through so the handler can
 * branch on its id. Missing ids make the lookups throw with the quoted field description. The two
 * clickable views are kept so unbind can remove their listeners after nulling every field. unbind
 * throws if the bindings were already cleared.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zenlavex.floatingyoutube.R;

import me.relex.circleindicator.CircleIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HowToUseActivity_ViewBinding implements Unbinder {
  private HowToUseActivity target;

  private View viewNextSlide;

  private View viewGetStart;

  public HowToUseActivity_ViewBinding(final HowToUseActivity target, View source) {
    this.target = target;

    View view;
    target.viewPagerSlide = Utils.findRequiredViewAsType(source, R.id.qo, "field 'viewPagerSlide'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.b6, "field 'circleIndicator'", CircleIndicator.class);
    // Next and Get Start share one handler method but each gets its own listener object.
    view = Utils.findRequiredView(source, R.id.p4, "field 'tvNextSlide' and method 'onViewClicked'");
    target.tvNextSlide = Utils.castView(view, R.id.p4, "field 'tvNextSlide'", TextView.class);
    viewNextSlide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view is what lets onViewClicked tell Next from Get Start by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.oq, "field 'tvGetStart' and method 'onViewClicked'");
    target.tvGetStart = Utils.castView(view, R.id.oq, "field 'tvGetStart'", TextView.class);
    viewGetStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlBackgroundSlide = Utils.findRequiredViewAsType(source, R.id.j4, "field 'rlBackgroundSlide'", RelativeLayout.class);
    target.ivBackgroundTip = Utils.findRequiredViewAsType(source, R.id.db, "field 'ivBackgroundTip'", ImageView.class);
  }

  @Override
  public void unbind() {
    HowToUseActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerSlide = null;
    target.circleIndicator = null;
    target.tvNextSlide = null;
    target.tvGetStart = null;
    target.rlBackgroundSlide = null;
    target.ivBackgroundTip = null;

    // Listeners are removed so neither button keeps a reference to the activity after unbinding.
    viewNextSlide.setOnClickListener(null);
    viewNextSlide = null;
    viewGetStart.setOnClickListener(null);
    viewGetStart = null;
  }
}

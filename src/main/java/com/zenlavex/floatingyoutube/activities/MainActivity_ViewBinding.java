/*
 * Wires MainActivity's toolbar, search list, bottom-bar buttons, web view, loading view and error
 * views to its fields from a root view. Clicks on the five tab buttons are routed to
 * MainActivity.onClick through debounced listeners. It also resolves two colours from resources
 * for active and inactive tabs. The five button views are kept in fields of this class, so unbind
 * can detach their listeners after the activity's fields are nulled. A second unbind throws
 * IllegalStateException.
 */
package com.zenlavex.floatingyoutube.activities;

import android.content.Context;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each button view is held here as well as in the activity. unbind nulls the activity field
   * first and still needs this copy to remove the listener.
   */
  private View viewBtnHome;

  private View viewBtnTrending;

  private View viewBtnAccount;

  private View viewBtnSubscribe;

  private View viewBtnHistory;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Reused scratch variable. Each button is first found as a plain View, then cast and given a
    // listener.
    View view;
    // Only toolbar and rvSearch use findOptionalViewAsType. Every other view here goes through a
    // findRequired call.
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Unlike the required lookups, these leave the field null when the layout has no such id, so
    // either toolbar or rvSearch can be null.
    target.rvSearch = Utils.findOptionalViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    // The description names both the field and onClick, so a missing button produces an error that
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'onClick'");
    // castView throws if the found view is not a Button, and the message gives the id and the
    // field.
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", Button.class);
    viewBtnHome = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // reaches onClick once. All five buttons forward to the same target.onClick with the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivTrending = Utils.findRequiredViewAsType(source, R.id.iv_trending, "field 'ivTrending'", ImageView.class);
    target.tvTrending = Utils.findRequiredViewAsType(source, R.id.tv_trending, "field 'tvTrending'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_trending, "field 'btnTrending' and method 'onClick'");
    target.btnTrending = Utils.castView(view, R.id.btn_trending, "field 'btnTrending'", Button.class);
    viewBtnTrending = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_account, "field 'btnAccount' and method 'onClick'");
    target.btnAccount = Utils.castView(view, R.id.btn_account, "field 'btnAccount'", Button.class);
    viewBtnAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSubscribe = Utils.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'ivSubscribe'", ImageView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_subscribe, "field 'btnSubscribe' and method 'onClick'");
    target.btnSubscribe = Utils.castView(view, R.id.btn_subscribe, "field 'btnSubscribe'", Button.class);
    viewBtnSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // myWebview through rlContainerFragment are looked up by type only and get no listeners.
    // btnRefresh is bound as a field, but its clicks are not wired here.
    target.myWebview = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'myWebview'", WebView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlSubscriber = Utils.findRequiredViewAsType(source, R.id.rl_subscriber, "field 'rlSubscriber'", RelativeLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", LottieAnimationView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", RelativeLayout.class);
    target.rlContainerFragment = Utils.findRequiredViewAsType(source, R.id.rl_container_fragment, "field 'rlContainerFragment'", RelativeLayout.class);
    target.ivHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'ivHistory'", ImageView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'onClick'");
    target.btnHistory = Utils.castView(view, R.id.btn_history, "field 'btnHistory'", Button.class);
    viewBtnHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ContextCompat.getColor resolves the two colour resources to int values through the root
    // view's context. Because they are plain ints, unbind leaves colorButtonActive and
    // colorButtonNonActive as they are.
    Context context = source.getContext();
    target.colorButtonActive = ContextCompat.getColor(context, R.color.colorStart);
    target.colorButtonNonActive = ContextCompat.getColor(context, R.color.colorBlack);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // this.target is cleared before any field, so a repeat unbind throws here rather than touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvSearch = null;
    target.ivHome = null;
    target.tvHome = null;
    target.btnHome = null;
    target.ivTrending = null;
    target.tvTrending = null;
    target.btnTrending = null;
    target.ivAccount = null;
    target.tvAccount = null;
    target.btnAccount = null;
    target.ivSubscribe = null;
    target.tvSubscribe = null;
    target.btnSubscribe = null;
    target.myWebview = null;
    target.rlBottom = null;
    target.rlSubscriber = null;
    target.pbLoading = null;
    target.tvError = null;
    target.btnRefresh = null;
    target.rlRefresh = null;
    target.rlContainerFragment = null;
    target.ivHistory = null;
    target.tvHistory = null;
    target.btnHistory = null;

    // Removing each listener drops the anonymous listener's hold on the activity through target.
    // The binding's own view fields are then nulled.
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;
    viewBtnTrending.setOnClickListener(null);
    viewBtnTrending = null;
    viewBtnAccount.setOnClickListener(null);
    viewBtnAccount = null;
    viewBtnSubscribe.setOnClickListener(null);
    viewBtnSubscribe = null;
    viewBtnHistory.setOnClickListener(null);
    viewBtnHistory = null;
  }
}

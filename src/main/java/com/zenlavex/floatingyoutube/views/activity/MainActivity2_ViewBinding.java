/*
 * Binds MainActivity2 in the ButterKnife pattern. The constructor looks up every view under source
 * by id, stores it in the activity's fields, attaches debounced click listeners and builds three
 * view lists. unbind undoes all of it exactly once. The binding must be made after the layout is
 * inflated, and the activity's fields are null before binding and after unbind. Every lookup is a
 * required one, so a missing id or a view of the wrong class fails here, not at first use.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.zenlavex.floatingyoutube.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity2's views and lists, and sends the clicks of the refresh button, the toolbar
 * buttons, the bottom bar, the history actions (je, ki) and the search bar (i7, jf) to their
 * handlers, which tell the views apart by id.
 */
public class MainActivity2_ViewBinding implements Unbinder
{
	/**
	 * Stays set until unbind. Null marks the bindings as cleared, which makes a second unbind
	 * throw.
	 */
	private MainActivity2 target;
	
	/**
	 * Each view that gets a listener is kept here so unbind can detach it even after the
	 * activity's fields are nulled. For je, ki, i7 and jf these fields are the only references, as
	 * the activity has no field for them.
	 */
	private View viewBtnRefresh;
	private View viewRlToolbarSearch;
	private View viewRlSettingNews;
	private View viewRlPlayLink;
	private View viewRlVip;
	private View viewRlTrigger;
	private View viewRlHome;
	private View viewRlTrending;
	private View viewRlHistory;
	private View viewRlSubscriber;
	private View viewRlAccount;
	private View viewJe;
	private View viewKi;
	private View viewI7;
	private View viewJf;
	
	/**
	 * source is the root that every id is searched in. Lookups are required: ButterKnife's Utils
	 * throws when an id is absent or the view has another class. The quoted description names the
	 * field or method the view was meant for and appears in that error message.
	 */
	public MainActivity2_ViewBinding(final MainActivity2 target, View source)
	{
		this.target = target;
		
		View view;
		// findRequiredViewAsType finds and casts in one step, so a layout change to another view
		// class fails here.
		target.containerToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'containerToolbar'", RelativeLayout.class);
		target.containerSearch = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'containerSearch'", RelativeLayout.class);
		// The description names both the field and the handler, because this one view serves as
		// both.
		view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClickRefresh'");
		// castView reuses the view already found instead of searching the tree a second time.
		target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
		viewBtnRefresh = view;
		// DebouncingOnClickListener drops clicks on any debounced view until the main thread
		// re-enables them. A fast double tap therefore runs the handler only once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				// onClickRefresh takes no argument because only this button calls it.
				target.onClickRefresh();
			}
		});
		target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
		target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
		target.tvPlayAll = Utils.findRequiredViewAsType(source, R.id.tv_play_all_history, "field 'tvPlayAll'", TextView.class);
		target.rlLine = Utils.findRequiredViewAsType(source, R.id.rl_line_navigation, "field 'rlLine'", RelativeLayout.class);
		target.rlPlayAll = Utils.findRequiredViewAsType(source, R.id.rl_action_play_all_history, "field 'rlPlayAll'", RelativeLayout.class);
		target.rlClearHistory = Utils.findRequiredViewAsType(source, R.id.rl_action_clear_history, "field 'rlClearHistory'", RelativeLayout.class);
		// rlTrigger, rlVip, rlToolbarSearch, rlSetting and rlPlayLink all share onClickToolbar and
		// pass the clicked view. The handler can tell them apart only by the view's id.
		view = Utils.findRequiredView(source, R.id.rl_trigger, "field 'rlTrigger' and method 'onClickToolbar'");
		target.rlTrigger = Utils.castView(view, R.id.rl_trigger, "field 'rlTrigger'", RelativeLayout.class);
		viewRlTrigger = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				// p0 is the clicked view, handed through unchanged.
				target.onClickToolbar(p0);
			}
		});
		// Plain field bindings are mixed in between the listener bindings. Their order has no
		// effect, since each lookup is independent.
		target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onClickToolbar'");
		target.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
		viewRlVip = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickToolbar(p0);
			}
		});
		target.rlToolbarHome = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_home, "field 'rlToolbarHome'", RelativeLayout.class);
		target.rlToolbarHistory = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_history, "field 'rlToolbarHistory'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.rl_toolbar_search, "field 'rlToolbarSearch' and method 'onClickToolbar'");
		target.rlToolbarSearch = Utils.castView(view, R.id.rl_toolbar_search, "field 'rlToolbarSearch'", RelativeLayout.class);
		viewRlToolbarSearch = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickToolbar(p0);
			}
		});
		// The field is named rlSetting but the id is rl_setting_news, and the saved listener view
		// is viewRlSettingNews. A rename must keep all three in step.
		view = Utils.findRequiredView(source, R.id.rl_setting_news, "field 'rlSetting' and method 'onClickToolbar'");
		target.rlSetting = Utils.castView(view, R.id.rl_setting_news, "field 'rlSetting'", RelativeLayout.class);
		viewRlSettingNews = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickToolbar(p0);
			}
		});
		// rlSearch is bound to rl_search_setting, and rlClearSearch has no listener here.
		target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search_setting, "field 'rlSearch'", RelativeLayout.class);
		target.rlClearSearch = Utils.findRequiredViewAsType(source, R.id.rl_clear_search, "field 'rlClearSearch'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.rl_play_link, "field 'rlPlayLink' and method 'onClickToolbar'");
		target.rlPlayLink = Utils.castView(view, R.id.rl_play_link, "field 'rlPlayLink'", RelativeLayout.class);
		viewRlPlayLink = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickToolbar(p0);
			}
		});
		target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.rl_layout_refresh, "field 'layoutRefresh'", RelativeLayout.class);
		target.containerHistory = Utils.findRequiredViewAsType(source, R.id.history_container, "field 'containerHistory'", RelativeLayout.class);
		target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
		// The five bottom-bar items (home, trending, history, subscriber, account) all call
		// onClickNavigationBottom with the clicked view.
		view = Utils.findRequiredView(source, R.id.rl_home, "field 'rlHome' and method 'onClickNavigationBottom'");
		target.rlHome = Utils.castView(view, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
		viewRlHome = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickNavigationBottom(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_trending, "field 'rlTrending' and method 'onClickNavigationBottom'");
		target.rlTrending = Utils.castView(view, R.id.rl_trending, "field 'rlTrending'", RelativeLayout.class);
		viewRlTrending = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickNavigationBottom(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_history, "field 'rlHistory' and method 'onClickNavigationBottom'");
		target.rlHistory = Utils.castView(view, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
		viewRlHistory = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickNavigationBottom(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_subscriber, "field 'rlSubscriber' and method 'onClickNavigationBottom'");
		target.rlSubscriber = Utils.castView(view, R.id.rl_subscriber, "field 'rlSubscriber'", RelativeLayout.class);
		viewRlSubscriber = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickNavigationBottom(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_account, "field 'rlAccount' and method 'onClickNavigationBottom'");
		target.rlAccount = Utils.castView(view, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
		viewRlAccount = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickNavigationBottom(p0);
			}
		});
		// These icons are found again below by the same ids for viewIcon. The single field and the
		// list entry are the same ImageView instance.
		target.ivBackSearch = Utils.findRequiredViewAsType(source, R.id.iv_back_search, "field 'ivBackSearch'", ImageView.class);
		target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
		target.ivClearSearch = Utils.findRequiredViewAsType(source, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
		target.ivToolbar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar, "field 'ivToolbar'", ImageView.class);
		target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
		target.ivTrigger = Utils.findRequiredViewAsType(source, R.id.iv_trigger, "field 'ivTrigger'", ImageView.class);
		target.ivClearHistory = Utils.findRequiredViewAsType(source, R.id.iv_clear_history, "field 'ivClearHistory'", ImageView.class);
		target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
		// The six backgrounds are also collected into viewBackground, so changing one here means
		// changing the list too.
		target.rlBackgroundMain = Utils.findRequiredViewAsType(source, R.id.rl_background_main, "field 'rlBackgroundMain'", RelativeLayout.class);
		target.rlBackgroundNavigation = Utils.findRequiredViewAsType(source, R.id.rl_background_navigation_bottom, "field 'rlBackgroundNavigation'", RelativeLayout.class);
		target.rlBackgroundRefresh = Utils.findRequiredViewAsType(source, R.id.rl_background_refresh, "field 'rlBackgroundRefresh'", RelativeLayout.class);
		target.rlBackgroundHistory = Utils.findRequiredViewAsType(source, R.id.rl_background_history, "field 'rlBackgroundHistory'", RelativeLayout.class);
		target.rlBackgroundToolbar = Utils.findRequiredViewAsType(source, R.id.rl_background_toolbar, "field 'rlBackgroundToolbar'", RelativeLayout.class);
		target.rlBackgroundSearch = Utils.findRequiredViewAsType(source, R.id.rl_background_search, "field 'rlBackgroundSearch'", RelativeLayout.class);
		target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
		target.ivTrending = Utils.findRequiredViewAsType(source, R.id.iv_trending, "field 'ivTrending'", ImageView.class);
		target.ivSubscribe = Utils.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'ivSubscribe'", ImageView.class);
		target.ivAccount = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
		target.ivHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'ivHistory'", ImageView.class);
		target.ivPlayAll = Utils.findRequiredViewAsType(source, R.id.iv_play_all_history, "field 'ivPlayAll'", ImageView.class);
		// pbLoading must be a LottieAnimationView in the layout, or the lookup throws.
		target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", LottieAnimationView.class);
		// imgSettingNews is bound as a plain View, so any view class at that id passes.
		target.imgSettingNews = Utils.findRequiredViewAsType(source, R.id.img_setting_news, "field 'imgSettingNews'", View.class);
		target.webYoutube = Utils.findRequiredViewAsType(source, R.id.wv_youtube, "field 'webYoutube'", WebView.class);
		target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
		// je and ki have no field on the activity; the description names only the method. Both
		// call onClickItemHistory with the clicked view.
		view = Utils.findRequiredView(source, R.id.je, "method 'onClickItemHistory'");
		viewJe = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickItemHistory(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ki, "method 'onClickItemHistory'");
		viewKi = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickItemHistory(p0);
			}
		});
		// i7 and jf both call onClickSearch with the clicked view. Like je and ki, they are bound
		// only for their clicks.
		view = Utils.findRequiredView(source, R.id.i7, "method 'onClickSearch'");
		viewI7 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickSearch(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.jf, "method 'onClickSearch'");
		viewJf = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClickSearch(p0);
			}
		});
		// A required lookup never returns null, so all six views stay in the list. The order is
		// main, navigation bottom, refresh, history, toolbar and search, and code that walks the
		// list sees them in that order.
		target.viewBackground = Utils.listFilteringNull(
				Utils.findRequiredView(source, R.id.rl_background_main, "field 'viewBackground'"),
				Utils.findRequiredView(source, R.id.rl_background_navigation_bottom, "field 'viewBackground'"),
				Utils.findRequiredView(source, R.id.rl_background_refresh, "field 'viewBackground'"),
				Utils.findRequiredView(source, R.id.rl_background_history, "field 'viewBackground'"),
				Utils.findRequiredView(source, R.id.rl_background_toolbar, "field 'viewBackground'"),
				Utils.findRequiredView(source, R.id.rl_background_search, "field 'viewBackground'"));
		// Thirteen icons, in the order listed, and the same instances as the single icon fields
		// above.
		target.viewIcon = Utils.listFilteringNull(
				Utils.findRequiredViewAsType(source, R.id.iv_back_search, "field 'viewIcon'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'viewIcon'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.iv_clear_search, "field 'viewIcon'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.iv_toolbar, "field 'viewIcon'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'viewIcon'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.iv_clear_history, "field 'viewIcon'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'viewIcon'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.iv_trending, "field 'viewIcon'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'viewIcon'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'viewIcon'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'viewIcon'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.iv_play_all_history, "field 'viewIcon'", ImageView.class),
				Utils.findRequiredViewAsType(source, R.id.iv_trigger, "field 'viewIcon'", ImageView.class));
		// Two entries: rl_navigation_bottom, which has no single field, and rl_line_navigation,
		// which is also rlLine.
		target.viewNavigationBottom = Utils.listFilteringNull(
				Utils.findRequiredView(source, R.id.rl_navigation_bottom, "field 'viewNavigationBottom'"),
				Utils.findRequiredView(source, R.id.rl_line_navigation, "field 'viewNavigationBottom'"));
	}
	
	@Override
	public void unbind()
	{
		MainActivity2 target = this.target;
		// Guards against a second call. target is read into a local first because the field is
		// cleared before the activity's fields are nulled.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		// Nulling drops the activity's references to the views, so they can be collected with the
		// layout after unbind.
		target.containerToolbar = null;
		target.containerSearch = null;
		target.btnRefresh = null;
		target.tvToolbar = null;
		target.tvError = null;
		target.tvPlayAll = null;
		target.rlLine = null;
		target.rlPlayAll = null;
		target.rlClearHistory = null;
		target.rlTrigger = null;
		target.rlNoData = null;
		target.rlVip = null;
		target.rlToolbarHome = null;
		target.rlToolbarHistory = null;
		target.rlToolbarSearch = null;
		target.rlSetting = null;
		target.rlSearch = null;
		target.rlClearSearch = null;
		target.rlPlayLink = null;
		target.layoutRefresh = null;
		target.containerHistory = null;
		target.rvHistory = null;
		target.rlHome = null;
		target.rlTrending = null;
		target.rlHistory = null;
		target.rlSubscriber = null;
		target.rlAccount = null;
		target.ivBackSearch = null;
		target.ivSearch = null;
		target.ivClearSearch = null;
		target.ivToolbar = null;
		target.ivSetting = null;
		target.ivTrigger = null;
		target.ivClearHistory = null;
		target.edtSearch = null;
		target.rlBackgroundMain = null;
		target.rlBackgroundNavigation = null;
		target.rlBackgroundRefresh = null;
		target.rlBackgroundHistory = null;
		target.rlBackgroundToolbar = null;
		target.rlBackgroundSearch = null;
		target.ivHome = null;
		target.ivTrending = null;
		target.ivSubscribe = null;
		target.ivAccount = null;
		target.ivHistory = null;
		target.ivPlayAll = null;
		target.pbLoading = null;
		target.imgSettingNews = null;
		target.webYoutube = null;
		target.rvSearch = null;
		target.viewBackground = null;
		target.viewIcon = null;
		target.viewNavigationBottom = null;
		
		// Each anonymous listener captures target, so it is detached from its view before the
		// saved reference is dropped. This would throw if the constructor had not finished, since
		// these fields would still be null.
		viewBtnRefresh.setOnClickListener(null);
		viewBtnRefresh = null;
		viewRlToolbarSearch.setOnClickListener(null);
		viewRlToolbarSearch = null;
		viewRlSettingNews.setOnClickListener(null);
		viewRlSettingNews = null;
		viewRlPlayLink.setOnClickListener(null);
		viewRlPlayLink = null;
		viewRlVip.setOnClickListener(null);
		viewRlVip = null;
		viewRlTrigger.setOnClickListener(null);
		viewRlTrigger = null;
		viewRlHome.setOnClickListener(null);
		viewRlHome = null;
		viewRlTrending.setOnClickListener(null);
		viewRlTrending = null;
		viewRlHistory.setOnClickListener(null);
		viewRlHistory = null;
		viewRlSubscriber.setOnClickListener(null);
		viewRlSubscriber = null;
		viewRlAccount.setOnClickListener(null);
		viewRlAccount = null;
		viewJe.setOnClickListener(null);
		viewJe = null;
		viewKi.setOnClickListener(null);
		viewKi = null;
		viewI7.setOnClickListener(null);
		viewI7 = null;
		viewJf.setOnClickListener(null);
		viewJf = null;
	}
}

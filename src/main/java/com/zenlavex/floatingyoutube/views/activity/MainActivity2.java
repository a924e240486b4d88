/*
 * Shows YouTube's mobile site in a WebView under a five-tab bottom bar, with a search overlay that
 * offers suggestions and a watch history kept on the device. YoutubeWebClient catches every watch
 * link the page loads, sends the page back, and hands the video or playlist to PlayerService
 * instead. Several fields tie the parts together: selectedTab decides which icon gets the
 * highlight tint and which theme script runs after a load, and currentUrl is the page that
 * onResume reloads. History and past searches live in Hawk under fixed keys and are read back each
 * time they are shown. onCreate must bind views and build the adapters before onResume recolors
 * them.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.github.florent37.viewanimator.ViewAnimator;
import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.SuggestModel;
import com.zenlavex.floatingyoutube.models.VideoModel;
import com.zenlavex.floatingyoutube.views.adapters.HistoryVideoAdapter;
import com.zenlavex.floatingyoutube.views.adapters.SuggestionAdapter;
import com.zenlavex.floatingyoutube.views.dialog.ClearHistoryDialog;
import com.zenlavex.floatingyoutube.views.dialog.PermissionDialog;
import com.zenlavex.floatingyoutube.views.services.PlayerService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.NetworkUtils;
import unnamed.SettingNews;
import unnamed.SettingsPrefs;
import unnamed.ScreenUtils;
import unnamed.ServerSettings;
import unnamed.CssScripts;
import unnamed.PurchaseOfferManager;
import org.greenrobot.eventbus.EventBus;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.LottieProperty;
import unnamed.TimeUtils;
import unnamed.NativeAdListener;
import unnamed.AdHelper;
import unnamed.ActivityInitializer;
import unnamed.BillingHelper;
import unnamed.ApiService;
import unnamed.ApiClient;
import unnamed.PremiumPurchasedEvent;

/**
 * Every tab switch, search and overlay step runs on the UI thread; the network calls report back
 * through Retrofit callbacks and AsyncTask results.
 */
public class MainActivity2 extends BaseActivity
{
	@BindView(R.id.toolbar_container)
	RelativeLayout containerToolbar;
	@BindView(R.id.search_container)
	RelativeLayout containerSearch;
	@BindView(R.id.btn_refresh)
	Button btnRefresh;
	@BindView(R.id.tv_toolbar)
	TextView tvToolbar;
	@BindView(R.id.tv_error)
	TextView tvError;
	@BindView(R.id.tv_play_all_history)
	TextView tvPlayAll;
	@BindView(R.id.rl_line_navigation)
	RelativeLayout rlLine;
	@BindView(R.id.rl_action_play_all_history)
	RelativeLayout rlPlayAll;
	@BindView(R.id.rl_action_clear_history)
	RelativeLayout rlClearHistory;
	@BindView(R.id.rl_trigger)
	RelativeLayout rlTrigger;
	@BindView(R.id.rl_no_data)
	RelativeLayout rlNoData;
	@BindView(R.id.rl_vip)
	RelativeLayout rlVip;
	@BindView(R.id.rl_toolbar_home)
	RelativeLayout rlToolbarHome;
	@BindView(R.id.rl_toolbar_history)
	RelativeLayout rlToolbarHistory;
	@BindView(R.id.rl_toolbar_search)
	RelativeLayout rlToolbarSearch;
	@BindView(R.id.rl_setting_news)
	RelativeLayout rlSetting;
	@BindView(R.id.rl_search_setting)
	RelativeLayout rlSearch;
	@BindView(R.id.rl_clear_search)
	RelativeLayout rlClearSearch;
	@BindView(R.id.rl_play_link)
	RelativeLayout rlPlayLink;
	@BindView(R.id.rl_layout_refresh)
	RelativeLayout layoutRefresh;
	@BindView(R.id.history_container)
	RelativeLayout containerHistory;
	@BindView(R.id.rv_history)
	RecyclerView rvHistory;
	@BindView(R.id.rl_home)
	RelativeLayout rlHome;
	@BindView(R.id.rl_trending)
	RelativeLayout rlTrending;
	@BindView(R.id.rl_history)
	RelativeLayout rlHistory;
	@BindView(R.id.rl_subscriber)
	RelativeLayout rlSubscriber;
	@BindView(R.id.rl_account)
	RelativeLayout rlAccount;
	@BindView(R.id.iv_back_search)
	ImageView ivBackSearch;
	@BindView(R.id.iv_search)
	ImageView ivSearch;
	@BindView(R.id.iv_clear_search)
	ImageView ivClearSearch;
	@BindView(R.id.iv_toolbar)
	ImageView ivToolbar;
	@BindView(R.id.iv_setting)
	ImageView ivSetting;
	@BindView(R.id.iv_trigger)
	ImageView ivTrigger;
	@BindView(R.id.iv_clear_history)
	ImageView ivClearHistory;
	@BindView(R.id.edt_search)
	EditText edtSearch;
	@BindView(R.id.rl_background_main)
	RelativeLayout rlBackgroundMain;
	@BindView(R.id.rl_background_navigation_bottom)
	RelativeLayout rlBackgroundNavigation;
	@BindView(R.id.rl_background_refresh)
	RelativeLayout rlBackgroundRefresh;
	@BindView(R.id.rl_background_history)
	RelativeLayout rlBackgroundHistory;
	@BindView(R.id.rl_background_toolbar)
	RelativeLayout rlBackgroundToolbar;
	@BindView(R.id.rl_background_search)
	RelativeLayout rlBackgroundSearch;
	@BindView(R.id.iv_home)
	ImageView ivHome;
	@BindView(R.id.iv_trending)
	ImageView ivTrending;
	@BindView(R.id.iv_subscribe)
	ImageView ivSubscribe;
	@BindView(R.id.iv_account)
	ImageView ivAccount;
	@BindView(R.id.iv_history)
	ImageView ivHistory;
	@BindView(R.id.iv_play_all_history)
	ImageView ivPlayAll;
	@BindView(R.id.pb_loading)
	LottieAnimationView pbLoading;
	/**
	 * Grouped so updateColors can repaint all background panels in one loop.
	 */
	@BindViews({R.id.rl_background_main, R.id.rl_background_navigation_bottom, R.id.rl_background_refresh, R.id.rl_background_history, R.id.rl_background_toolbar, R.id.rl_background_search})
	List<View> viewBackground;
	/**
	 * All toolbar and navigation icons, tinted together by updateColors before the selected tab
	 * gets its own color.
	 */
	@BindViews({R.id.iv_back_search, R.id.iv_search, R.id.iv_clear_search, R.id.iv_toolbar, R.id.iv_setting, R.id.iv_clear_history, R.id.iv_home, R.id.iv_trending, R.id.iv_history, R.id.iv_subscribe, R.id.iv_account, R.id.iv_play_all_history, R.id.iv_trigger})
	List<ImageView> viewIcon;
	@BindViews({R.id.rl_navigation_bottom, R.id.rl_line_navigation})
	List<View> viewNavigationBottom;
	
	@BindView(R.id.img_setting_news)
	View imgSettingNews;
	
	@BindView(R.id.wv_youtube)
	WebView webYoutube;
	
	@BindView(R.id.rv_search)
	RecyclerView rvSearch;
	
	private ApiService searchService;
	/**
	 * Set only through selectTab, search and setupWebView, and reloaded by onResume. The history
	 * tab stores an empty string here.
	 */
	private String currentUrl = "";
	/**
	 * 0 home, 1 trending, 2 history, 3 subscriptions, 4 account. The color branches treat any
	 * other value as account.
	 */
	private int selectedTab = 0;
	private SuggestionAdapter suggestionAdapter;
	
	/**
	 * The same list object is handed to SuggestionAdapter in initViews, so fetchSuggestions
	 * refills it in place rather than replacing it.
	 */
	private ArrayList<SuggestModel> suggestions = new ArrayList<>();
	/**
	 * Past searches, newest first, saved under key_array_suggest_history.
	 */
	private ArrayList<SuggestModel> suggestHistory = new ArrayList<>();
	
	/**
	 * Lets onBackPressed close the search overlay before any exit handling.
	 */
	private boolean searchOpen = false;
	
	private HistoryVideoAdapter historyAdapter;
	/**
	 * Replaced by a fresh Hawk read in several methods; the adapter gets each new list through
	 * setVideos.
	 */
	private ArrayList<VideoModel> historyVideos = new ArrayList<>();
	
	private boolean historyShown = false;
	
	/**
	 * Holds the watch URL's index value minus 2.
	 */
	private int playlistIndex = 0;
	
	private PermissionDialog permissionDialog;
	/**
	 * Kept so setupSearchInput can detach the watcher from an earlier open.
	 */
	private TextWatcher searchWatcher;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// ButterKnife.bind needs the inflated layout, and every method below needs the bound
		// views.
		setContentView(R.layout.a6);
		ButterKnife.bind(this);
		ActivityInitializer.init(this);
		// Created before onResume runs, since onResume and requestOverlayPermission use it without
		// a null check.
		permissionDialog = new PermissionDialog(this);
		// Runs before initViews, so historyAdapter is still null here; refreshHistoryState checks
		// for that.
		showPremiumOffer("offer_from_auto_show");
		// Must run before the first onResume, because updateColors calls
		// historyAdapter.notifyDataSetChanged without a null check.
		initViews();
		setupWebView();
		initAds();
		loadBackgroundKey();
		syncTime();
		// Handles a share that launched the activity; later shares come through onNewIntent.
		handleShareIntent(getIntent());
		ivHome.setColorFilter(getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.c5 : R.color.bk));
	}
	
	private void updateColors()
	{
		// Only the selected tab's icon gets the highlight color; the other icons keep the group
		// tint set by the loops.
		if (SettingsPrefs.isDarkTheme())
		{
			for (View item : viewBackground)
			{
				item.setBackgroundColor(getResources().getColor(R.color.b3));
			}
			for (ImageView item : viewIcon)
			{
				item.setColorFilter(getResources().getColor(R.color.c5));
			}
			for (View item : viewNavigationBottom)
			{
				item.setBackground(getResources().getDrawable(R.drawable.d2));
			}
			
			ivToolbar.setColorFilter(getResources().getColor(R.color.c5));
			tvToolbar.setTextColor(getResources().getColor(R.color.c5));
			edtSearch.setBackground(getResources().getDrawable(R.drawable.cx));
			edtSearch.setTextColor(getResources().getColor(R.color.c5));
			rlLine.setBackgroundColor(getResources().getColor(R.color.c5));
			if (selectedTab == 0)
			{
				ivHome.setColorFilter(getResources().getColor(R.color.c5));
			}
			else if (selectedTab == 1)
			{
				ivTrending.setColorFilter(getResources().getColor(R.color.c5));
			}
			else if (selectedTab == 2)
			{
				ivHistory.setColorFilter(getResources().getColor(R.color.c5));
			}
			else if (selectedTab == 3)
			{
				ivSubscribe.setColorFilter(getResources().getColor(R.color.c5));
			}
			else
			{
				ivAccount.setColorFilter(getResources().getColor(R.color.c5));
			}
		}
		else
		{
			for (View item : viewBackground)
			{
				item.setBackgroundColor(getResources().getColor(R.color.c5));
			}
			for (ImageView item : viewIcon)
			{
				item.setColorFilter(getResources().getColor(R.color.bu));
			}
			for (View item : viewNavigationBottom)
			{
				item.setBackground(getResources().getDrawable(R.drawable.d1));
			}
			
			ivToolbar.setColorFilter(getResources().getColor(R.color.bt));
			tvToolbar.setTextColor(getResources().getColor(R.color.bt));
			edtSearch.setBackground(getResources().getDrawable(R.drawable.cw));
			edtSearch.setTextColor(getResources().getColor(R.color.c0));
			rlLine.setBackgroundColor(getResources().getColor(R.color.bk));
			if (selectedTab == 0)
			{
				ivHome.setColorFilter(getResources().getColor(R.color.bk));
			}
			else if (selectedTab == 1)
			{
				ivTrending.setColorFilter(getResources().getColor(R.color.bk));
			}
			else if (selectedTab == 2)
			{
				ivHistory.setColorFilter(getResources().getColor(R.color.bk));
			}
			else if (selectedTab == 3)
			{
				ivSubscribe.setColorFilter(getResources().getColor(R.color.bk));
			}
			else
			{
				ivAccount.setColorFilter(getResources().getColor(R.color.bk));
			}
		}
		// Rebinds the history rows so they pick up the new theme.
		historyAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * The NTP setup does network I/O, so it runs in doInBackground. The host comes from
	 * ServerSettings, with the call's default as the fallback, and the timeout is 30 s. An
	 * IOException is only logged, so the clock is left unsynced.
	 */
	class TimeSyncTask extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected Void doInBackground(Void... voids)
		{
			try
			{
				TimeUtils.build().withNtpHost(ServerSettings.baseUrl("base_ntp", "time.google.com")).withLoggingEnabled(false).withConnectionTimeout(30 * 1000).initialize();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			return null;
		}
	}
	
	private void syncTime()
	{
		new TimeSyncTask().execute();
	}
	
	/**
	 * Only two actions are acted on: the premium action opens the offer, and a share is forwarded
	 * as in onCreate.
	 */
	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		if (intent != null)
		{
			if (intent.getAction() != null)
			{
				if (intent.getAction().equals("action_get_premium"))
				{
					showPremiumOffer("offer_from_navigation");
				}
				else if (intent.getAction().equals(Intent.ACTION_SEND))
				{
					handleShareIntent(intent);
				}
				
			}
		}
	}
	
	/**
	 * Display premium offer dialog with the specified trigger source name.
	 *
	 * @param trigger where the offer was triggered from
	 */
	private void showPremiumOffer(String trigger)
	{
		// Skip when the activity is finishing
		if (isFinishing()) return;
		// The manager gets refreshHistoryState as its callback, so the VIP and history views
		// follow the purchase state.
		PurchaseOfferManager manager = new PurchaseOfferManager(this, () -> refreshHistoryState());
		manager.showOffer(trigger);
	}
	
	/**
	 * Posts a premium event and refreshes the VIP views and the history list.
	 */
	private void refreshHistoryState()
	{
		PremiumPurchasedEvent event = new PremiumPurchasedEvent();
		// Posted on the default bus so subscribers outside this activity can react to the
		// purchase.
		EventBus.getDefault().post(event);
		
		// Update VIP and ad trigger visibility
		updateVipVisibility();
		
		// Can be null when the callback runs from the offer shown in onCreate, which runs before
		// initViews builds the adapter.
		if (historyAdapter != null)
		{
			historyAdapter.notifyDataSetChanged();
		}
	}
	
	private void initViews()
	{
		// These no-op handlers make the containers clickable, so taps on them are consumed and do
		// not reach views beneath.
		containerHistory.setOnClickListener(MainActivity2::onHistoryContainerClick);
		containerToolbar.setOnClickListener(MainActivity2::onToolbarContainerClick);
		containerSearch.setOnClickListener(MainActivity2::onSearchContainerClick);
		layoutRefresh.setOnClickListener(MainActivity2::onRefreshClick);
		suggestionAdapter = new SuggestionAdapter(suggestions);
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		rvSearch.setHasFixedSize(true);
		rvSearch.setLayoutManager(linearLayoutManager);
		rvSearch.setAdapter(suggestionAdapter);
		
		suggestionAdapter.setListener(new SuggestionAdapter.OnSuggestionActionListener()
		{
			@Override
			public void onSuggestionSelected(SuggestModel model)
			{
				String query = model.getSuggest();
				search(query);
				hideKeyboard();
			}
			
			@Override
			public void onKeywordSelected(int keyword_pos)
			{
				// The position comes from the adapter and is checked against the current list.
				// Setting the text also fires the search watcher, which fetches suggestions for
				// the copied text.
				if (suggestions != null)
				{
					if (suggestions.size() > 0)
					{
						if (keyword_pos < suggestions.size())
						{
							edtSearch.setText(suggestions.get(keyword_pos).getSuggest());
							edtSearch.setSelection(edtSearch.getText().length());
						}
					}
				}
			}
		});
		// Reads the stored history, or an empty list when none was saved.
		historyVideos = Hawk.get("key_array_history_video", new ArrayList<>());
		historyAdapter = new HistoryVideoAdapter(this, historyVideos, false, true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		rvHistory.setHasFixedSize(true);
		rvHistory.setLayoutManager(layoutManager);
		rvHistory.setAdapter(historyAdapter);
		// A row removed in the adapter empties the stored history: show the empty state then.
		historyAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
		{
			@Override
			public void onChanged()
			{
				// Checks the stored history, not historyVideos. Posting runs the refresh after
				// this notification ends, and once refreshHistoryList shows rlNoData, the
				// visibility check stops the refresh from repeating.
				if (rlNoData.getVisibility() != View.VISIBLE && Hawk.get("key_array_history_video", new ArrayList<>()).isEmpty())
				{
					rvHistory.post(MainActivity2.this::refreshHistoryList);
				}
			}
		});
		// Stays visible until the first page finishes loading, or until setupWebView finds no
		// connection.
		pbLoading.setVisibility(View.VISIBLE);
	}
	
	private void search(String keyword)
	{
		// showHomeTab loads the home page first; the results URL below replaces that load straight
		// away.
		showHomeTab();
		selectedTab = 0;
		// When a watcher is installed, setText fires it, which shows the list and fetches
		// suggestions; that is why rvSearch is hidden only after this.
		edtSearch.setText(keyword);
		edtSearch.setSelection(keyword.length());
		rvSearch.setVisibility(View.GONE);
		// Uri.encode escapes the keyword for the query string; for example, a space becomes %20.
		// Kept as currentUrl, so onResume reloads the results and not the home page.
		currentUrl = "https://m.youtube.com/results?search_query=" + Uri.encode(keyword);
		webYoutube.loadUrl(currentUrl);
		
		SuggestModel model = new SuggestModel();
		model.setSuggest(keyword);
		// remove old item if exist
		for (int i = suggestHistory.size() - 1; i >= 0; i--)
		{
			if (TextUtils.equals(suggestHistory.get(i).getSuggest(), model.getSuggest()))
			{
				suggestHistory.remove(i);
			}
		}
		suggestHistory.add(0, model);
		Hawk.put("key_array_suggest_history", suggestHistory);
	}
	
	private void loadBackgroundKey()
	{
		// When offline, nothing is stored, and key_background keeps whatever an earlier run saved.
		if (!NetworkUtils.isConnected(this))
		{
			Toast.makeText(this.getApplicationContext(), "No Internet!", Toast.LENGTH_SHORT).show();
		}
		else
		{
			searchService = ApiClient.getBackgroundService();
			searchService.getBackground().enqueue(new retrofit2.Callback<String>()
			{
				@Override
				public void onResponse(Call<String> call, Response<String> response)
				{
					if (response.body() != null)
					{
						// The body is read as Base64, and the decoded bytes are stored as UTF-8
						// text.
						byte[] decodedKey = Base64.decode(response.body(), Base64.DEFAULT);
						Hawk.put("key_background", new String(decodedKey, StandardCharsets.UTF_8));
					}
					else
					{
						// A null body, like a failed call, stores "1".
						Hawk.put("key_background", "1");
					}
				}
				
				@Override
				public void onFailure(Call<String> call, Throwable t)
				{
					Hawk.put("key_background", "1");
				}
			});
		}
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 1996 is the request code used by openOverlaySettings. If the user came back without
		// granting the permission, the dialog is shown again.
		if (requestCode == 1996 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			if (!Settings.canDrawOverlays(this))
			{
				requestOverlayPermission();
			}
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// The theme colors go first; applyCustomColor, run last, then puts the accent color over
		// them.
		updateColors();
		updateVipVisibility();
		
		// The overlay permission is checked on every resume, and the dialog is closed once it is
		// granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			if (!Settings.canDrawOverlays(this))
			{
				requestOverlayPermission();
			}
			else if (permissionDialog != null && permissionDialog.isShowing())
			{
				permissionDialog.dismiss();
			}
		}
		
		// Reloading also fires onPageFinished, so the theme script is applied again after a change
		// in settings.
		if (webYoutube != null) webYoutube.loadUrl(currentUrl);
		
		// The news indicator shows until SettingNews reports it was seen.
		imgSettingNews.setVisibility(SettingNews.isSeen() ? View.GONE : View.VISIBLE);
		applyCustomColor();
		
	}
	
	private void applyCustomColor()
	{
		String keyColorName = Hawk.get("key_color_name", "");
		// Under "Default" the theme colors from updateColors stay on the toolbar, line and tab
		// icon. Color.parseColor throws IllegalArgumentException for a color string it cannot
		// parse.
		if (!TextUtils.equals(keyColorName, "Default"))
		{
			ivToolbar.setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()));
			tvToolbar.setTextColor(Color.parseColor(SettingsPrefs.getKeyColor()));
			rlLine.setBackgroundColor(Color.parseColor(SettingsPrefs.getKeyColor()));
			if (selectedTab == 0)
			{
				ivHome.setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()));
			}
			else if (selectedTab == 1)
			{
				ivTrending.setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()));
			}
			else if (selectedTab == 2)
			{
				ivHistory.setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()));
			}
			else if (selectedTab == 3)
			{
				ivSubscribe.setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()));
			}
			else
			{
				ivAccount.setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()));
			}
		}
		
		// The refresh button, error text, play-all button and spinner take the key color even
		// under "Default".
		btnRefresh.getBackground().setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()), PorterDuff.Mode.SRC_ATOP);
		tvError.setTextColor(Color.parseColor(SettingsPrefs.getKeyColor()));
		rlPlayAll.getBackground().setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()), PorterDuff.Mode.SRC_ATOP);
		// The "**" key path matches every layer of the animation, so the whole spinner is tinted.
		pbLoading.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>()
		{
			@Override
			public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo)
			{
				return new PorterDuffColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()), PorterDuff.Mode.SRC_ATOP);
			}
		});
		
	}
	
	/**
	 * Updates the VIP button from the purchase status and the ad trigger button.
	 */
	private void updateVipVisibility()
	{
		boolean isPremium = BillingHelper.isPremium(this);
		rlVip.setVisibility(isPremium ? View.GONE : View.VISIBLE);
		
		boolean adsEnabled = AdHelper.isAdsEnabled(this);
		// The ad trigger button shows only while ads are enabled.
		rlTrigger.setVisibility(adsEnabled ? View.VISIBLE : View.GONE);
	}
	
	private void handleShareIntent(Intent intent)
	{
		if (intent != null)
		{
			String action = intent.getAction();
			String type = intent.getType();
			// Only ACTION_SEND with a MIME type is handled. EXTRA_TEXT may be null, and it is
			// forwarded as is under link_send.
			if (Intent.ACTION_SEND.equals(action) && type != null)
			{
				String link = intent.getStringExtra(Intent.EXTRA_TEXT);
				Intent i = new Intent(this, SendActivity.class);
				i.putExtra("link_send", link);
				startActivity(i);
			}
		}
	}
	
	private void requestOverlayPermission()
	{
		// The isShowing check keeps repeated resumes from showing the dialog again while it is
		// open; the listener is set on every call.
		if (!permissionDialog.isShowing())
		{
			permissionDialog.show();
		}
		permissionDialog.setListener(() -> openOverlaySettings());
	}
	
	private void openOverlaySettings()
	{
		try
		{
			// The "package:" URI points the settings screen at this app. The result returns to
			// onActivityResult under 1996 (a new-task flag would return it cancelled at once).
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
			startActivityForResult(intent, 1996);
		}
		catch (Exception e)
		{
			// Covers a failed start, such as no settings screen handling the action; the failure
			// is only logged.
			e.printStackTrace();
		}
	}
	
	private void setupWebView()
	{
		// Slides the tab indicator line under the first tab.
		ViewAnimator
				.animate(rlLine)
				.translationX(rlLine.getX(), ScreenUtils.getItemX(0))
				.duration(200)
				.interpolator(new DecelerateInterpolator())
				.start();
		
		webYoutube.getSettings().setJavaScriptEnabled(true);
		webYoutube.setWebViewClient(new YoutubeWebClient());
		
		// When offline, the refresh layout replaces the spinner and currentUrl stays empty.
		if (!NetworkUtils.isConnected(this))
		{
			Toast.makeText(this.getApplicationContext(), "No Internet!", Toast.LENGTH_SHORT).show();
			pbLoading.setVisibility(View.GONE);
			layoutRefresh.setVisibility(View.VISIBLE);
		}
		else
		{
			layoutRefresh.setVisibility(View.GONE);
			if (!isFinishing())
			{
				webYoutube.loadUrl("https://www.youtube.com/");
				currentUrl = "https://www.youtube.com/";
			}
		}
	}
	
	public void initAds()
	{
		// Both interstitials are loaded up front; maybeShowPlayAd and onBackPressed show them only
		// once they are loaded.
		AdHelper.loadInterstitial(this, "__it_play");
		AdHelper.loadInterstitial(this, "__it_exit");
	}
	
	public void maybeShowPlayAd()
	{
		// Never waits for an ad: if the play interstitial is not loaded yet, nothing is shown.
		if (AdHelper.isAdsEnabled(this))
		{
			if (AdHelper.isInterstitialLoaded(this, "__it_play"))
			{
				AdHelper.showInterstitial(this, "__it_play");
			}
		}
	}
	
	@OnClick(R.id.btn_refresh)
	public void onClickRefresh()
	{
		// A 2000 ms countdown with 1000 ms ticks shows the spinner at the start, then checks the
		// connection when it ends. On success it loads the home page but leaves currentUrl
		// unchanged.
		new CountDownTimer(2000, 1000)
		{
			public void onTick(long millisUntilFinished)
			{
				pbLoading.setVisibility(View.VISIBLE);
				layoutRefresh.setVisibility(View.GONE);
			}
			
			public void onFinish()
			{
				if (NetworkUtils.isConnected(MainActivity2.this))
				{
					pbLoading.setVisibility(View.GONE);
					layoutRefresh.setVisibility(View.GONE);
					webYoutube.loadUrl("https://www.youtube.com/");
				}
				else
				{
					pbLoading.setVisibility(View.GONE);
					layoutRefresh.setVisibility(View.VISIBLE);
				}
			}
		}.start();
	}
	
	@OnClick({R.id.rl_toolbar_search, R.id.rl_setting_news, R.id.rl_play_link, R.id.rl_vip, R.id.rl_trigger})
	public void onClickToolbar(View view)
	{
		switch (view.getId())
		{
			case R.id.rl_toolbar_search:
				// Opening search shows the overlay and the keyboard, then installs the watcher
				// that drives the suggestions.
				searchOpen = true;
				containerSearch.setVisibility(View.VISIBLE);
				rvSearch.setVisibility(View.VISIBLE);
				edtSearch.requestFocus();
				showKeyboard();
				setupSearchInput();
				break;
			case R.id.rl_setting_news:
				startActivity(new Intent(this, SettingActivity.class));
				break;
			case R.id.rl_play_link:
				startActivity(new Intent(this, SendActivity.class));
				break;
			case R.id.rl_vip:
				showPremiumOffer("offer_from_toolbar");
				break;
			case R.id.rl_trigger:
				if (AdHelper.isAdsEnabled(this))
				{
					// extra_ad_loaded is false, so AdActivity gets no loaded ad for __ad_trigger.
					Intent intent = new Intent(this, AdActivity.class)
							.putExtra("extra_ad_key", "__ad_trigger")
							.putExtra("extra_ad_loaded", false);
					startActivity(intent);
				}
				break;
			default:
				break;
		}
	}
	
	private void setupSearchInput()
	{
		// Fills the list with recent searches before anything is typed.
		loadSuggestHistory();
		
		// The watcher of an earlier open is removed first, so each keystroke asks once.
		edtSearch.removeTextChangedListener(searchWatcher);
		searchWatcher = new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				// Every change shows the list again, since search hides it after a query.
				rvSearch.setVisibility(View.VISIBLE);
				if (!NetworkUtils.isConnected(MainActivity2.this))
				{
					Toast.makeText(MainActivity2.this, "No Internet! Please try again later!", Toast.LENGTH_SHORT).show();
				}
				
				else
				{
					// An empty box falls back to recent searches, and any other text asks the
					// server for suggestions. Each change sends one request.
					if (TextUtils.equals(s.toString(), ""))
					{
						rlClearSearch.setVisibility(View.INVISIBLE);
						loadSuggestHistory();
					}
					else
					{
						rlClearSearch.setVisibility(View.VISIBLE);
						fetchSuggestions(s.toString());
					}
				}
			}
		};
		edtSearch.addTextChangedListener(searchWatcher);
		
		edtSearch.setOnKeyListener(this::onSearchKey);
	}
	
	private boolean onSearchKey(View view, int key, KeyEvent event)
	{
		// Keys send both a down and an up event, so acting only on down runs one search per press.
		// Returning true consumes the key.
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if (key == KeyEvent.KEYCODE_DPAD_CENTER || key == KeyEvent.KEYCODE_ENTER)
			{
				search(edtSearch.getText().toString());
				return true;
			}
		}
		return false;
	}
	
	private void fetchSuggestions(String query)
	{
		searchService = ApiClient.getSuggestService();
		searchService.getSuggestions(query).enqueue(new retrofit2.Callback<String>()
		{
			@Override
			public void onResponse(Call<String> call, Response<String> response)
			{
				if (response.body() != null)
				{
					try
					{
						// Keeps the text from the first "[" up to, but not including, the last
						// ")". For example, cb(["q",[["a",0],["b",0]]]) becomes
						// ["q",[["a",0],["b",0]]]. A body with no "[" makes substring throw, and
						// the catch below handles it.
						String data = response.body().substring(
								response.body().indexOf("["),
								response.body().lastIndexOf(")"));
						ArrayList<SuggestModel> list = new ArrayList<>();
						JSONArray jsonArray = new JSONArray(data);
						// Element 1 must be an array whose items are arrays holding the suggestion
						// text at index 0; any other shape throws a JSONException, which is
						// caught.
						JSONArray suggestArray = jsonArray.getJSONArray(1);
						for (int i = 0; i < suggestArray.length(); i++)
						{
							SuggestModel suggestion = new SuggestModel();
							JSONArray item = suggestArray.getJSONArray(i);
							suggestion.setSuggest(item.getString(0));
							list.add(suggestion);
						}
						// Refills the list object the adapter was built with, so no new reference
						// is needed.
						suggestions.clear();
						suggestions.addAll(list);
						
						// An empty reply shows recent searches instead of a blank list.
						if (suggestions.size() > 0)
						{
							suggestionAdapter.setSuggestions(suggestions);
						}
						else
						{
							suggestionAdapter.setSuggestions(suggestHistory);
						}
						
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			
			@Override
			public void onFailure(Call<String> call, Throwable t)
			{
				Toast.makeText(MainActivity2.this, "No internet or server error! Please try again.", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	private void loadSuggestHistory()
	{
		// Replaces the field with the stored list, so search keeps adding to the saved order.
		suggestHistory = Hawk.get("key_array_suggest_history", new ArrayList<>());
		if (suggestHistory != null)
		{
			if (suggestHistory.size() > 0)
			{
				suggestionAdapter.setSuggestions(suggestHistory);
				// Only the last, oldest entry is dropped per call, after the adapter was handed
				// the list; the trimmed list reaches storage the next time search saves it.
				if (suggestHistory.size() > 10)
				{
					suggestHistory.remove(suggestHistory.size() - 1);
				}
			}
		}
	}
	
	@OnClick({R.id.rl_home, R.id.rl_trending, R.id.rl_history, R.id.rl_subscriber, R.id.rl_account})
	public void onClickNavigationBottom(View view)
	{
		// The spinner is shown for every tab and hidden when a page finishes.
		pbLoading.setVisibility(View.VISIBLE);
		switch (view.getId())
		{
			case R.id.rl_home:
				// selectedTab is set after the show call. The page load it starts finishes later,
				// so onPageFinished sees the new value. Home leaves the search overlay as it is;
				// the other tabs hide it.
				showHomeTab();
				selectedTab = 0;
				break;
			case R.id.rl_trending:
				showTrendingTab();
				selectedTab = 1;
				containerSearch.setVisibility(View.GONE);
				break;
			case R.id.rl_history:
				showHistoryTab();
				selectedTab = 2;
				containerSearch.setVisibility(View.GONE);
				break;
			case R.id.rl_subscriber:
				showSubscriptionsTab();
				selectedTab = 3;
				containerSearch.setVisibility(View.GONE);
				break;
			case R.id.rl_account:
				showAccountTab();
				selectedTab = 4;
				containerSearch.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}
	
	private void showHomeTab()
	{
		historyShown = false;
		webYoutube.setVisibility(View.VISIBLE);
		containerHistory.setVisibility(View.GONE);
		// The indicator line slides to slot 0, home is tinted and loaded, and the other four icons
		// are dimmed; the other tab methods follow the same steps with their own slot and URL.
		ViewAnimator
				.animate(rlLine)
				.translationX(rlLine.getX(), ScreenUtils.getItemX(0))
				.duration(200)
				.interpolator(new DecelerateInterpolator())
				.start();
		selectTab(ivHome, "https://www.youtube.com/");
		dimIcon(ivHistory);
		dimIcon(ivTrending);
		dimIcon(ivSubscribe);
		dimIcon(ivAccount);
	}
	
	private void showTrendingTab()
	{
		historyShown = false;
		webYoutube.setVisibility(View.VISIBLE);
		containerHistory.setVisibility(View.GONE);
		ViewAnimator
				.animate(rlLine)
				.translationX(rlLine.getX(), ScreenUtils.getItemX(1))
				.duration(200)
				.interpolator(new DecelerateInterpolator())
				.start();
		selectTab(ivTrending, "https://m.youtube.com/feed/trending");
		dimIcon(ivHome);
		dimIcon(ivHistory);
		dimIcon(ivSubscribe);
		dimIcon(ivAccount);
	}
	
	private void showHistoryTab()
	{
		// The WebView is hidden and the history list shown in its place.
		historyShown = true;
		webYoutube.setVisibility(View.GONE);
		containerHistory.setVisibility(View.VISIBLE);
		ViewAnimator.animate(rlLine)
				.translationX(rlLine.getX(), ScreenUtils.getItemX(2))
				.duration(200).interpolator(new DecelerateInterpolator())
				.start();
		// The empty URL loads nothing useful, but when online it becomes currentUrl.
		selectTab(ivHistory, "");
		dimIcon(ivHome);
		dimIcon(ivTrending);
		dimIcon(ivSubscribe);
		dimIcon(ivAccount);
		
		// Starts the native ad load, then reads the history from storage so the list matches what
		// was saved.
		registerHistoryAd();
		refreshHistoryList();
	}
	
	@OnClick({R.id.je, R.id.ki})
	public void onClickItemHistory(View v)
	{
		switch (v.getId())
		{
			case R.id.je:
				// This id asks for confirmation first; clearHistory runs only through the dialog's
				// listener.
				ClearHistoryDialog dialog = new ClearHistoryDialog(this);
				dialog.show();
				dialog.setListener(() -> clearHistory());
				break;
			case R.id.ki:
				historyVideos = Hawk.get("key_array_history_video", new ArrayList<>());
				if (historyVideos != null && historyVideos.size() > 0)
				{
					// The size is read on every pass, so videos appended from a playlist are
					// checked too. The backward loop then removes the playlist entries themselves.
					for (int i = 0; i < historyVideos.size(); i++)
					{
						if (historyVideos.get(i).isPlaylist())
						{
							historyVideos.addAll(historyVideos.get(i).getArrVideoPlaylist());
						}
					}
					for (int i = historyVideos.size() - 1; i >= 0; i--)
					{
						if (historyVideos.get(i).isPlaylist())
						{
							historyVideos.remove(i);
						}
					}
					
					// contains relies on VideoModel.equals. For example, [P(v1,v2), v1, v3] grows
					// to [P,v1,v3,v1,v2], loses P, then dedupes to [v1,v3,v2] when equal videos
					// compare equal.
					ArrayList<VideoModel> videos = new ArrayList<>();
					for (int i = 0; i < historyVideos.size(); i++)
					{
						if (!videos.contains(historyVideos.get(i)))
						{
							videos.add(historyVideos.get(i));
						}
					}
					
					Intent intent = new Intent(this, PlayerService.class);
					intent.putExtra("play_all", true);
					intent.putExtra("array_video_play", videos);
					// A foreground-service start, so PlayerService can keep playing outside the
					// activity.
					ContextCompat.startForegroundService(MainActivity2.this, intent);
					maybeShowPlayAd();
				}
				else
				{
					Toast.makeText(this, "No Video!", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}
	
	private void clearHistory()
	{
		// The cleared list is saved, so the stored history is empty as well.
		historyVideos.clear();
		Hawk.put("key_array_history_video", historyVideos);
		refreshHistoryList();
	}
	
	private void registerHistoryAd()
	{
		AdHelper.loadNative(this, "__ad_history_list", new NativeAdListener()
		{
			@Override
			public void onAdFailed()
			{
				super.onAdFailed();
			}
			
			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
				// Rebinds the history rows once the native ad has arrived.
				historyAdapter.notifyDataSetChanged();
			}
		});
	}
	
	private void refreshHistoryList()
	{
		// Always re-reads storage, so changes saved elsewhere, such as a new playlist entry,
		// appear here.
		historyVideos = Hawk.get("key_array_history_video", new ArrayList<>());
		historyAdapter.setVideos(historyVideos);
		
		if (historyVideos.size() > 0)
		{
			rlNoData.setVisibility(View.GONE);
			
			String keyColorName = Hawk.get("key_color_name", "");
			// With a custom color, the play-all background takes the key color; otherwise it uses
			// the default drawable.
			if (!TextUtils.equals(keyColorName, "Default"))
			{
				rlPlayAll.getBackground().setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()), PorterDuff.Mode.SRC_ATOP);
			}
			else
			{
				rlPlayAll.setBackgroundResource(R.drawable.d5);
			}
			
			rlPlayAll.setEnabled(true);
			ivPlayAll.setColorFilter(getResources().getColor(R.color.c5));
			tvPlayAll.setTextColor(getResources().getColor(R.color.c5));
			ivClearHistory.setColorFilter(getResources().getColor(R.color.bu));
			rlClearHistory.setEnabled(true);
			
		}
		else
		{
			// An empty history shows the no-data view and disables the play-all and clear buttons,
			// with a greyed look.
			rlNoData.setVisibility(View.VISIBLE);
			rlPlayAll.setBackgroundResource(R.drawable.d6);
			rlPlayAll.setEnabled(false);
			ivPlayAll.setColorFilter(getResources().getColor(R.color.bw));
			tvPlayAll.setTextColor(getResources().getColor(R.color.bw));
			ivClearHistory.setColorFilter(getResources().getColor(R.color.bw));
			rlClearHistory.setEnabled(false);
		}
	}
	
	private void showSubscriptionsTab()
	{
		historyShown = false;
		webYoutube.setVisibility(View.VISIBLE);
		containerHistory.setVisibility(View.GONE);
		ViewAnimator
				.animate(rlLine)
				.translationX(rlLine.getX(), ScreenUtils.getItemX(3))
				.duration(200)
				.interpolator(new DecelerateInterpolator())
				.start();
		selectTab(ivSubscribe, "https://m.youtube.com/feed/subscriptions");
		dimIcon(ivHome);
		dimIcon(ivTrending);
		dimIcon(ivHistory);
		dimIcon(ivAccount);
	}
	
	private void showAccountTab()
	{
		historyShown = false;
		webYoutube.setVisibility(View.VISIBLE);
		containerHistory.setVisibility(View.GONE);
		ViewAnimator
				.animate(rlLine)
				.translationX(rlLine.getX(), ScreenUtils.getItemX(4))
				.duration(200)
				.interpolator(new DecelerateInterpolator())
				.start();
		selectTab(ivAccount, "https://m.youtube.com/feed/account");
		dimIcon(ivHome);
		dimIcon(ivTrending);
		dimIcon(ivHistory);
		dimIcon(ivSubscribe);
	}
	
	private void selectTab(ImageView view, String url)
	{
		
		// Under "Default" the selected icon takes the theme's highlight; otherwise it takes the
		// key color.
		if (TextUtils.equals(Hawk.get("key_color_name", ""), "Default"))
		{
			view.setColorFilter(getResources().getColor(SettingsPrefs.isDarkTheme() ? R.color.c5 : R.color.bk));
		}
		else
		{
			view.setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()));
		}
		
		// When offline, only the tint changes; the page and currentUrl stay as they were.
		if (!NetworkUtils.isConnected(this))
		{
			Toast.makeText(this.getApplicationContext(), "No Internet!", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// A finishing activity neither loads nor records the URL.
			if (!isFinishing())
			{
				webYoutube.loadUrl(url);
				currentUrl = url;
			}
		}
	}
	
	private void dimIcon(ImageView view)
	{
		view.setColorFilter(getResources().getColor(R.color.bl));
	}
	
	@OnClick({R.id.i7, R.id.jf})
	public void onClickSearch(View view)
	{
		switch (view.getId())
		{
			case R.id.i7:
				// The first id closes the overlay and the keyboard. The second empties the box,
				// which fires the watcher and brings back recent searches.
				searchOpen = false;
				containerSearch.setVisibility(View.GONE);
				hideKeyboard();
				break;
			case R.id.jf:
				// TextUtils.equals compares the text, so an Editable holding nothing matches "".
				if (!TextUtils.equals(edtSearch.getText(), ""))
				{
					edtSearch.setText("");
				}
				break;
			default:
				break;
		}
	}
	
	private void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
	}
	
	private void showKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as hideKeyboard does.
		imm.toggleSoftInputFromWindow(edtSearch.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
	}
	
	/**
	 * Set by the first back press, and cleared 2 s later by resetExitFlag.
	 */
	private boolean exitPending = false;
	
	@Override
	public void onBackPressed()
	{
		// The order of checks is: close search, then show the exit interstitial if it is loaded,
		// then require a second press within 2 s.
		if (searchOpen)
		{
			containerSearch.setVisibility(View.GONE);
			searchOpen = false;
			return;
		}
		
		// While this ad is loaded, back only shows it and returns without counting toward exit.
		if (AdHelper.isInterstitialLoaded(this, "__it_exit"))
		{
			AdHelper.showInterstitial(this, "__it_exit");
			return;
		}
		
		if (exitPending)
		{
			super.onBackPressed();
		}
		else
		{
			exitPending = true;
			Toast.makeText(this, R.string.aj, Toast.LENGTH_SHORT).show();
			// The Handler is bound to the main thread's looper, so resetExitFlag runs on the UI
			// thread.
			new Handler().postDelayed(this::resetExitFlag, 2000);
		}
	}
	
	private void resetExitFlag()
	{
		exitPending = false;
	}
	
	/**
	 * Left empty on purpose; the listeners exist only to make the containers consume taps.
	 */
	private static void onToolbarContainerClick(View view)
	{
	}
	
	private static void onSearchContainerClick(View view)
	{
	}
	
	private static void onHistoryContainerClick(View view)
	{
	}
	
	private static void onRefreshClick(View view)
	{
	}
	
	class YoutubeWebClient extends WebViewClient
	{
		@Override
		public void onLoadResource(WebView view, String url)
		{
			super.onLoadResource(view, url);
			// Fires for every resource the page loads, including the mobile site's in-page
			// navigation. The page is sent back, or currentUrl is reloaded, so the WebView stays
			// on the list while the video plays elsewhere.
			if (url.contains("https://m.youtube.com/watch?v="))
			{
				
				if (webYoutube.canGoBack())
				{
					webYoutube.goBack();
				}
				else
				{
					webYoutube.loadUrl(currentUrl);
				}
				String videoId = url.split("=")[1].split("&")[0];
				if (url.contains("list"))
				{
					// With that URL, playlistId is "PL1" and index is "3", so playlistIndex
					// becomes 1. A non-numeric index makes parseInt throw a NumberFormatException.
					String playlistId = url.split("list=")[1].split("&")[0];
					if (url.contains("index"))
					{
						String playlistIndex = url.split("index=")[1].split("&")[0];
						MainActivity2.this.playlistIndex = Integer.parseInt(playlistIndex) - 2;
						playlistId += "&index=" + Integer.toString(Integer.parseInt(playlistIndex) - 2);
						
						Intent intent = new Intent(MainActivity2.this, PlayerService.class);
						intent.putExtra("play_all", false);
						intent.putExtra("key_video_id", videoId);
						// With an index, only the single video is played, not the playlist.
						ContextCompat.startForegroundService(MainActivity2.this, intent);
						maybeShowPlayAd();
					}
					else
					{
						// Without an index, the playlist page is scraped in the background and
						// played as a whole.
						new PlaylistLoadTask().execute(url);
					}
				}
				else
				{
					Intent intent = new Intent(MainActivity2.this, PlayerService.class);
					intent.putExtra("play_all", false);
					intent.putExtra("key_video_id", videoId);
					ContextCompat.startForegroundService(MainActivity2.this, intent);
					maybeShowPlayAd();
				}
				
				
			}
		}
		
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
		{
			super.onReceivedError(view, request, error);
			// This callback also fires for failed subresources, so any failed load brings up the
			// refresh layout.
			layoutRefresh.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
			pbLoading.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			pbLoading.setVisibility(View.GONE);
			if (SettingsPrefs.isDarkTheme())
			{
				// The subscriptions and account tabs get the darkThemeScriptAll variant; the other
				// tabs get darkThemeScript.
				if (selectedTab == 3 || selectedTab == 4)
				{
					webYoutube.loadUrl(CssScripts.darkThemeScriptAll());
				}
				else
				{
					webYoutube.loadUrl(CssScripts.darkThemeScript());
				}
			}
			else
			{
				webYoutube.loadUrl(CssScripts.lightThemeScript());
			}
		}
		
	}
	
	/**
	 * Scrapes a playlist page with Jsoup. Each task has its own playlistVideos, playlistModel and
	 * dialog, so a second playlist load cannot clear or replace what an earlier one still fills.
	 * onPreExecute sets them up on the UI thread, and the background parse fills both.
	 */
	class PlaylistLoadTask extends AsyncTask<String, Integer, String>
	{
		private final ArrayList<VideoModel> playlistVideos = new ArrayList<>();
		private VideoModel playlistModel;
		private ProgressDialog loadingDialog;
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			playlistVideos.clear();
			playlistModel = new VideoModel();
			// When the activity is finishing, no dialog is created and loadingDialog stays null;
			// onPostExecute checks for that.
			if (!isFinishing())
			{
				loadingDialog = new ProgressDialog(MainActivity2.this);
				loadingDialog.setTitle("Loading");
				loadingDialog.setCancelable(false);
				loadingDialog.show();
			}
		}
		
		@Override
		protected String doInBackground(String... params)
		{
			try
			{
				// ServerSettings.pageUrl maps the watch URL to the page that is fetched. Jsoup's
				// get blocks, which is why this runs in the background.
				Document document = Jsoup.connect(ServerSettings.pageUrl(params[0])).get();
				Elements elements = document.select("li.yt-uix-scroller-scroll-unit.vve-check");
				// If nothing matches, playlistVideos stays empty and onPostExecute only closes the
				// dialog.
				if (elements.size() > 0)
				{
					for (int i = 0; i < elements.size(); i++)
					{
						Element element = elements.get(i);
						VideoModel model = new VideoModel();
						model.setIsPlaylist(false);
						model.setTitle(element.attr("data-video-title"));
						model.setThumbUrl(element.attr("data-thumbnail-url"));
						model.setVideoId(element.attr("data-video-id"));
						model.setChannelTitle(element.attr("data-video-username"));
						model.setIndexPlaylist(element.attr("data-index"));
						playlistVideos.add(model);
					}
					
					// eq(0) keeps the first match or none, so a page without the info, author or
					// header element gives empty texts and its videos still play.
					Elements playlistDetails = document.select("div.playlist-info").eq(0);
					String nameList = playlistDetails.select("h3").eq(0).select("a").text();
					String nameChannel = playlistDetails.select("ul.playlist-details").select("li.author-attribution")
							.eq(0).select("a").text();
					// The first video's thumbnail stands for the whole playlist.
					String thumbnail = elements.get(0).attr("data-thumbnail-url");
					String playlistId = document.select("div.playlist-header-content").eq(0).attr("data-full-list-id");
					playlistModel.setTitle(nameList);
					playlistModel.setChannelTitle(nameChannel);
					playlistModel.setThumbUrl(thumbnail);
					playlistModel.setSizePlaylist(elements.size());
					playlistModel.setArrVideoPlaylist(playlistVideos);
					playlistModel.setIsPlaylist(true);
					playlistModel.setPlaylistId(playlistId);
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
				// Only an IOException is caught here; its message becomes the result that
				// onPostExecute shows.
				return "No internet or server error! Please try again.";
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// A failed fetch returns its message.
			if (result != null)
			{
				Toast.makeText(MainActivity2.this, result, Toast.LENGTH_SHORT).show();
			}
			if (loadingDialog != null)
			{
				if (loadingDialog.isShowing())
				{
					// The dialog's window may already be gone, so dismiss is guarded and any
					// failure is logged.
					if (!isFinishing())
					{
						try
						{
							loadingDialog.dismiss();
						}
						catch (Exception e)
						{
							Log.e("MainActivity2", "onPostExecute: Dialog.dismiss when activity destroy");
						}
					}
				}
			}
			if (playlistVideos.size() > 0)
			{
				// Earlier entries with the same playlist id are removed before the new one goes to
				// the front. For example, [X, P-old, Y] becomes [P, X, Y].
				historyVideos = Hawk.get("key_array_history_video", new ArrayList<>());
				if (historyVideos.size() > 0)
				{
					for (int i = historyVideos.size() - 1; i >= 0; i--)
					{
						if (TextUtils.equals(historyVideos.get(i).getPlaylistId(), playlistModel.getPlaylistId()))
						{
							historyVideos.remove(i);
						}
					}
				}
				historyVideos.add(0, playlistModel);
				Hawk.put("key_array_history_video", historyVideos);
				
				Intent intent = new Intent(MainActivity2.this, PlayerService.class);
				intent.putExtra("play_all", true);
				// The scraped list is played in full, in page order.
				intent.putExtra("array_video_play", playlistVideos);
				ContextCompat.startForegroundService(MainActivity2.this, intent);
				maybeShowPlayAd();
			}
		}
	}
}

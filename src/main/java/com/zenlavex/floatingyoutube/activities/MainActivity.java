package com.zenlavex.floatingyoutube.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.fragments.HistoryVideoFragment;
import com.zenlavex.floatingyoutube.models.SuggestHistoryModel;
import com.zenlavex.floatingyoutube.models.SuggestModel;
import com.zenlavex.floatingyoutube.models.VideoModel;
import com.zenlavex.floatingyoutube.services.FloatingService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AdLoadListener;
import unnamed.AdsConfig;
import unnamed.AdsManager;
import unnamed.NetworkUtils;
import unnamed.OnSuggestClickListener;
import unnamed.OnSuggestHistoryClickListener;
import unnamed.ServerSettings;
import unnamed.ServiceUtils;
import unnamed.SuggestAdapter;
import unnamed.SuggestHistoryAdapter;

/**
 * This is the base class for the main screen.
 * Main cases include:
 * - handle search logic with auto complete text suggest and search history;
 * - switch between bottom navigation tabs with special logic in each case;
 * - parse video ID from a youtube link to play it;
 * - catches back press from the application to show the finish screen;
 * - catches WebView state change to show loading and error state;
 * - request the overlay permission.
 */
public class MainActivity extends AppCompatActivity implements OnSuggestHistoryClickListener, OnSuggestClickListener {
    //Butter Knife
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_webview)
    WebView myWebview;
    @BindView(R.id.btn_home)
    Button btnHome;
    @BindView(R.id.btn_trending)
    Button btnTrending;
    @BindView(R.id.btn_subscribe)
    Button btnSubscribe;
    @BindView(R.id.btn_history)
    Button btnHistory;
    @BindView(R.id.btn_account)
    Button btnAccount;
    @BindView(R.id.rl_refresh)
    RelativeLayout rlRefresh;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_subscriber)
    RelativeLayout rlSubscriber;
    @BindView(R.id.rl_container_fragment)
    RelativeLayout rlContainerFragment;
    @Nullable
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.pb_loading)
    LottieAnimationView pbLoading;
    @BindColor(R.color.colorMainText)
    int colorButtonActive;
    @BindColor(R.color.colorMainGray)
    int colorButtonNonActive;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_trending)
    TextView tvTrending;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_trending)
    ImageView ivTrending;
    @BindView(R.id.iv_subscribe)
    ImageView ivSubscribe;
    @BindView(R.id.iv_history)
    ImageView ivHistory;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    private ArrayList<SuggestModel> suggestions = new ArrayList<>();
    private ArrayList<SuggestHistoryModel> suggestHistory = Hawk.get("KEY_ARRAY_SUGGEST_HISTORY", new ArrayList<>());
    private Dialog permissionDialog;
    private SearchView searchView;
    private String suggestUrl;
    private String searchText = "";
    private String currentUrl = "";
    private boolean isSearching = false;
    private VideoModel currentVideo;
    private String currentVideoId = "";
    private ArrayList<VideoModel> videoList;
    private ProgressDialog progressDialog;
    private boolean isHistoryShown = false;

    private static void onServerError(VolleyError error) {
        // Any request error stores "1" under KEY_SERVER.
        Hawk.put("KEY_SERVER", "1");
    }

    private static void saveServer(String text) {
        try {
            // The response body is Base64, decoded here as UTF-8 before being stored. Malformed
            // input throws and is caught, which leaves the stored value unchanged.
            byte[] data = Base64.decode(text, Base64.DEFAULT);
            String decoded = new String(data, "UTF-8");
            Hawk.put("KEY_SERVER", decoded);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private ArrayList<SuggestModel> parseSuggestions(JSONArray array) {
        ArrayList<SuggestModel> suggestions = new ArrayList<>();
        try {
            // Element 1 of the array is the list of suggestion entries. Each entry is itself an
            // array whose element 0 is the suggestion text. For '["q",[["a",0],["b",0]]]' this
            // yields "a" and "b".
            JSONArray suggestArray = array.getJSONArray(1);
            for (int i = 0; i < suggestArray.length(); i++) {
                SuggestModel model = new SuggestModel();
                JSONArray entry = suggestArray.getJSONArray(i);
                String content = entry.getString(0);
                model.setSuggest(content);
                suggestions.add(model);
            }
            // The field is updated and shown only after every entry has parsed. On a JSONException
            // nothing is shown, but the partial list is still returned and stored by the caller.
            this.suggestions = suggestions;
            showSuggestions();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return suggestions;
    }

    private void setupSearchView(Menu menu) {
        searchView = (SearchView) menu.findItem(R.id.search_toolbar).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                myWebview.loadUrl("https://m.youtube.com/results?search_query=" + Uri.encode(query));
                rlBottom.setVisibility(View.VISIBLE);
                if (rvSearch != null) {
                    rvSearch.setVisibility(View.GONE);
                }
                myWebview.setVisibility(View.VISIBLE);
                rlContainerFragment.setVisibility(View.GONE);
                // History is updated only for non-null queries. The results page has already been
                // loaded above either way.
                if (query == null) {
                    return false;
                }
                SuggestHistoryModel model = new SuggestHistoryModel();
                model.setHistory(query);
                //Move the query to the top of the history without duplicates
                Iterator<SuggestHistoryModel> iterator = suggestHistory.iterator();
                while (iterator.hasNext()) {
                    SuggestHistoryModel next = iterator.next();
                    if (TextUtils.equals(model.getHistory(), next.getHistory())) {
                        iterator.remove();
                    }
                }
                suggestHistory.add(0, model);
                // The whole in-memory list, read from the stored one at start, is written over it.
                Hawk.put("KEY_ARRAY_SUGGEST_HISTORY", suggestHistory);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String inputText) {
                // isSearching is true only while the search action view is expanded. Only then
                // does typing swap the page for the suggestion list.
                if (isSearching) {
                    rlBottom.setVisibility(View.GONE);
                    if (rvSearch != null) {
                        rvSearch.setVisibility(View.VISIBLE);
                    }
                    myWebview.setVisibility(View.GONE);
                    rlContainerFragment.setVisibility(View.GONE);
                }
                // Uri.encode escapes the typed text before it is placed in the query string.
                suggestUrl = ServerSettings.baseUrl("base_suggest", "https://suggestqueries.google.com/") + "complete/search?client=youtube&ds=yt&q=" + Uri.encode(inputText);
                if (NetworkUtils.isNetworkAvailable(MainActivity.this)) {
                    // Empty input shows the saved history instead of making a request.
                    if (TextUtils.equals(inputText, "")) {
                        showSearchHistory();
                    } else {
                        new SuggestTask().execute(suggestUrl);
                    }
                } else {
                    Toast.makeText(MainActivity.this, "No Internet ! Please try again later!", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    private void retryConnection(View view) {
        // Ticks about once a second for 5 seconds, keeping the loader visible. Connectivity is
        // checked only once, when the timer finishes.
        CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                pbLoading.setVisibility(View.VISIBLE);
                rlRefresh.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                if (NetworkUtils.isNetworkAvailable(MainActivity.this)) {
                    pbLoading.setVisibility(View.GONE);
                    rlRefresh.setVisibility(View.GONE);
                    myWebview.setVisibility(View.VISIBLE);
                    myWebview.loadUrl("https://www.youtube.com/");
                    currentUrl = "https://www.youtube.com/";
                } else {
                    pbLoading.setVisibility(View.GONE);
                    rlRefresh.setVisibility(View.VISIBLE);
                }
            }
        };
        countDownTimer.start();
    }

    private void setInactive(ImageView imageView, TextView textView) {
        imageView.setColorFilter(colorButtonNonActive);
        textView.setTextColor(colorButtonNonActive);
    }

    private void setActive(ImageView imageView, TextView textView, String url) {
        imageView.setColorFilter(colorButtonActive);
        textView.setTextColor(colorButtonActive);
        if (NetworkUtils.isNetworkAvailable(MainActivity.this)) {
            // Skips loading into a WebView whose activity is finishing.
            if (!isFinishing()) {
                myWebview.loadUrl(url);
                currentUrl = url;
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet!", Toast.LENGTH_SHORT).show();
        }
    }

    private void showWebViewErrorDialog() {
        Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_dialog_webview_error);
        Button button = dialog.findViewById(R.id.btn_thank);
        // The dialog button calls onBackPressed, which always finishes this activity.
        button.setOnClickListener(view -> onBackClick(view));
        dialog.show();
    }

    private void openOverlaySettings(View view) {
        try {
            Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 1996 must match the check in onActivityResult.
            startActivityForResult(myIntent, 1996);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRecycler() {
        if (rvSearch != null) {
            rvSearch.setLayoutManager(new LinearLayoutManager(this));
            rvSearch.setHasFixedSize(true);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void setupPlaceholder() {
    }

    private void createPermissionDialog() {
        permissionDialog = new Dialog(MainActivity.this);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        permissionDialog.setContentView(R.layout.layout_dialog_permission);
        // The dialog cannot be dismissed by the user. It closes only in onResume once the
        // permission is granted.
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setCancelable(false);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showPermissionDialog() {
        Button button = permissionDialog.findViewById(R.id.btn_allow_permission);
        button.setOnClickListener(view -> openOverlaySettings(view));
        permissionDialog.show();
    }

    private void sendTrackingRequest() {
        if (NetworkUtils.isNetworkAvailable(MainActivity.this)) {
            StringRequest request = new StringRequest(Request.Method.POST, ServerSettings.baseUrl("base_key", "https://track.example/") + "gc", s -> saveServer(s), error -> onServerError(error));
            Volley.newRequestQueue(MainActivity.this).add(request);
        } else {
            Toast.makeText(getApplicationContext(), "No Internet!", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    private void setupWebView() {
        ivHome.setColorFilter(colorButtonActive);
        tvHome.setTextColor(colorButtonActive);
        myWebview.getSettings().setJavaScriptEnabled(true);
        myWebview.setWebViewClient(new MainWebViewClient());
        if (NetworkUtils.isNetworkAvailable(MainActivity.this)) {
            rlRefresh.setVisibility(View.GONE);
            if (!isFinishing()) {
                myWebview.loadUrl("https://www.youtube.com/");
                currentUrl = "https://www.youtube.com/";
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet!", Toast.LENGTH_SHORT).show();
            myWebview.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
            rlRefresh.setVisibility(View.VISIBLE);
            tvError.setText("No Internet!");
            btnRefresh.setOnClickListener(view -> retryConnection(view));
        }
    }

    private void setupToolbar() {
        if (toolbar != null) {
            toolbar.setBackgroundResource(R.drawable.shape_background_toolbar);
            setSupportActionBar(toolbar);
        }
    }

    private void showSuggestions() {
        SuggestAdapter suggestAdapter = new SuggestAdapter(suggestions);
        if (rvSearch != null) {
            rvSearch.setAdapter(suggestAdapter);
        }
        // Clicks on a suggestion go to onSuggestClick through this activity.
        suggestAdapter.notifyDataSetChanged();
        suggestAdapter.setOnItemClickListener(this);
    }

    private void showSearchHistory() {
        // Replaces the in-memory history with the stored copy. The default is an empty list when
        // nothing has been saved yet.
        suggestHistory = Hawk.get("KEY_ARRAY_SUGGEST_HISTORY", new ArrayList<>());
        if (suggestHistory == null || suggestHistory.size() <= 0) {
            return;
        }
        SuggestHistoryAdapter historyAdapter = new SuggestHistoryAdapter(suggestHistory);
        if (rvSearch != null) {
            rvSearch.setAdapter(historyAdapter);
        }
        historyAdapter.notifyDataSetChanged();
        historyAdapter.setOnItemClickListener(this);
        // Removes only one entry per call, after the adapter has been set. A longer list therefore
        // shrinks by one each time history is shown. The trimmed list is written back only on the
        // next submit.
        if (suggestHistory.size() > 5) {
            suggestHistory.remove(suggestHistory.size() - 1);
        }
    }

    private void showHomeTab() {
        isHistoryShown = false;
        setActive(ivHome, tvHome, "https://www.youtube.com/");
        setInactive(ivHistory, tvHistory);
        setInactive(ivTrending, tvTrending);
        setInactive(ivSubscribe, tvSubscribe);
        setInactive(ivAccount, tvAccount);
        rlContainerFragment.setVisibility(View.GONE);
        myWebview.setVisibility(View.VISIBLE);
    }

    private void showTrendingTab() {
        isHistoryShown = false;
        setActive(ivTrending, tvTrending, "https://m.youtube.com/feed/trending");
        setInactive(ivHome, tvHome);
        setInactive(ivHistory, tvHistory);
        setInactive(ivSubscribe, tvSubscribe);
        setInactive(ivAccount, tvAccount);
        rlContainerFragment.setVisibility(View.GONE);
        myWebview.setVisibility(View.VISIBLE);
    }

    /**
     * The WebView is hidden before the fragment container is shown, so the two never appear
     * together.
     */
    private void showHistoryTab() {
        myWebview.setVisibility(View.GONE);
        isHistoryShown = true;
        rlContainerFragment.setVisibility(View.VISIBLE);
        setActive(ivHistory, tvHistory, currentUrl);
        setInactive(ivHome, tvHome);
        setInactive(ivTrending, tvTrending);
        setInactive(ivSubscribe, tvSubscribe);
        setInactive(ivAccount, tvAccount);
        HistoryVideoFragment historyVideoFragment = new HistoryVideoFragment();
        // replace() discards any earlier history fragment. A fresh instance is shown on every tab
        // press.
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_container_fragment, historyVideoFragment).commit();
    }

    private void showSubscribeTab() {
        isHistoryShown = false;
        setActive(ivSubscribe, tvSubscribe, "https://m.youtube.com/feed/subscriptions");
        setInactive(ivHome, tvHome);
        setInactive(ivTrending, tvTrending);
        setInactive(ivHistory, tvHistory);
        setInactive(ivAccount, tvAccount);
        rlContainerFragment.setVisibility(View.GONE);
        myWebview.setVisibility(View.VISIBLE);
    }

    private void showAccountTab() {
        isHistoryShown = false;
        setActive(ivAccount, tvAccount, "https://m.youtube.com/feed/account");
        setInactive(ivHome, tvHome);
        setInactive(ivTrending, tvTrending);
        setInactive(ivHistory, tvHistory);
        setInactive(ivSubscribe, tvSubscribe);
        rlContainerFragment.setVisibility(View.GONE);
        myWebview.setVisibility(View.VISIBLE);
    }

    private void dismissProgress() {
        // Dismissing after the activity window is gone throws. The isFinishing check and the catch
        // both guard against that.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                Log.e("MainActivity", "onPostExecute: Dialog.dismiss when activity destroy");
            }
        }
    }

    private void initAds() {
        AdsManager.loadAd(this, "_ad_play", new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("MainActivity", "onAdLoaded()... ADS_PLAY");
            }

            @Override
            public void onAdError() {
                super.onAdError();
                Log.e("MainActivity", "onAdError()...ADS_PLAY");
            }
        });
        AdsManager.preloadAd(this, "_ad_exit");
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestOverlayPermission() {
        if (!Settings.canDrawOverlays(MainActivity.this)) {
            try {
                Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(myIntent, 1996);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Search item in the history
     *
     * @param model search item
     */
    @Override
    public void onSuggestHistoryClick(SuggestHistoryModel model) {
        searchText = model.getHistory();
        // Passing true submits the query, so onQueryTextSubmit loads the results and records the
        // history.
        searchView.setQuery(searchText, true);
        if (rvSearch != null) {
            rvSearch.setVisibility(View.GONE);
        }
        myWebview.setVisibility(View.VISIBLE);
        rlContainerFragment.setVisibility(View.GONE);
    }

    /**
     * Search item from auto complete
     *
     * @param model search item
     */
    @Override
    public void onSuggestClick(SuggestModel model) {
        searchText = model.getSuggest();
        searchView.setQuery(searchText, true);
        if (rvSearch != null) {
            rvSearch.setVisibility(View.GONE);
        }
        myWebview.setVisibility(View.VISIBLE);
        rlContainerFragment.setVisibility(View.GONE);
    }

    /**
     * This function will be responsible for play a playlist or a single video
     * 2 Main cases:
     * 1. Ads are enabled and the play ad is loaded => play with ADS
     * 2. Otherwise => play in the floating service
     *
     * @param listID playlist id
     * @param isList indicate playlist or not
     */
    public void playPlaylist(String listID, boolean isList) {
        // The ad screen is used only when ads are enabled and the play ad is loaded. Otherwise the
        // video goes straight to the floating player with the same extras.
        if (AdsConfig.isAdsEnabled() && AdsManager.isAdLoaded(this, "_ad_play")) {
            Intent intent = new Intent(this, AdsMainActivity.class);
            // videoList is assigned only by RelatedVideoTask. Here it holds the list from the last
            // such task, or null if none has run.
            intent.putExtra("KEY_ARRAY_VIDEO", videoList);
            intent.putExtra("KEY_PLAYLIST_ID", listID);
            intent.putExtra("KEY_IS_PLAYLIST", isList);
            startActivity(intent);
        } else {
            // Requests the play ad again, since it was not ready for this play.
            initAds();
            Intent intent = new Intent(this, FloatingService.class);
            intent.putExtra("KEY_ARRAY_VIDEO", videoList);
            intent.putExtra("KEY_PLAYLIST_ID", listID);
            intent.putExtra("KEY_IS_PLAYLIST", isList);
            // From API 26 a service started from the background must use startForegroundService,
            // and it must then call startForeground itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
        // Closes the dialog opened by RelatedVideoTask. When none is showing this does nothing.
        dismissProgress();
    }

    /**
     * This function will be responsible for play a list of browsing videos
     * 2 Main cases:
     * 1. Ads are enabled and the play ad is loaded => play with ADS
     * 2. Otherwise => play in the floating service
     *
     * @param videos list of browsing videos
     */
    public void playVideos(ArrayList<VideoModel> videos) {
        if (AdsConfig.isAdsEnabled() && AdsManager.isAdLoaded(this, "_ad_play")) {
            Intent intent = new Intent(this, AdsMainActivity.class);
            intent.putExtra("KEY_ARRAY_VIDEO", videos);
            intent.putExtra("KEY_PLAYLIST_ID", "");
            intent.putExtra("KEY_IS_PLAYLIST", false);
            startActivity(intent);
        } else {
            initAds();
            Intent intent = new Intent(this, FloatingService.class);
            intent.putExtra("KEY_ARRAY_VIDEO", videos);
            intent.putExtra("KEY_PLAYLIST_ID", "");
            intent.putExtra("KEY_IS_PLAYLIST", false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
        dismissProgress();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that views inflated later get the configured fonts. This has
        // to happen before setContentView.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Asks again each time the user returns from settings without granting. This repeats until
        // the overlay permission is given.
        if (requestCode == 1996 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(MainActivity.this)) {
                requestOverlayPermission();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Both branches finish this activity after starting an end screen. The exit ad is used
        // only when it is already loaded.
        if (AdsConfig.isAdsEnabled() && AdsManager.isAdLoaded(this, "_ad_exit")) {
            startActivity(new Intent(this, AdsFinishActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, FinishActivity.class));
            finish();
        }
    }

    @OnClick({R.id.btn_home, R.id.btn_trending, R.id.btn_subscribe, R.id.btn_history, R.id.btn_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_home:
                showHomeTab();
                break;
            case R.id.btn_trending:
                showTrendingTab();
                break;
            case R.id.btn_subscribe:
                showSubscribeTab();
                break;
            case R.id.btn_history:
                showHistoryTab();
                break;
            case R.id.btn_account:
                showAccountTab();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only exceptions whose message mentions "webview" show the error dialog. Others are only
        // logged, and either way the setup below, which needs the bound views, is skipped.
        try {
            setContentView(R.layout.activity_main);
            ButterKnife.bind(MainActivity.this);
        } catch (Exception e) {
            if (e.getMessage() != null && e.getMessage().toLowerCase().contains("webview")) {
                showWebViewErrorDialog();
            }
            e.printStackTrace();
            return;
        }
        //Setup
        setupToolbar();
        setupRecycler();
        setupWebView();
        setupPlaceholder();
        Hawk.put("KEY_SPLASH", false);
        sendTrackingRequest();
        // Must run in onCreate: onResume checks the permission only once this dialog exists.
        createPermissionDialog();
        initAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        // The trigger item is visible only when ads are enabled. The click handler checks this
        // again.
        menu.findItem(R.id.trigger_toolbar).setVisible(AdsConfig.isAdsEnabled());
        setupSearchView(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search_toolbar:
                // The expand/collapse listener is replaced each time the search item is selected.
                item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        rlBottom.setVisibility(View.GONE);
                        if (rvSearch != null) {
                            rvSearch.setVisibility(View.VISIBLE);
                        }
                        rlContainerFragment.setVisibility(View.GONE);
                        myWebview.setVisibility(View.GONE);
                        isSearching = true;
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        isSearching = false;
                        // Brings back the history fragment if that tab was active before
                        // searching.
                        if (isHistoryShown) {
                            rlContainerFragment.setVisibility(View.VISIBLE);
                        }
                        rlBottom.setVisibility(View.VISIBLE);
                        if (rvSearch != null) {
                            rvSearch.setVisibility(View.GONE);
                        }
                        myWebview.setVisibility(View.VISIBLE);
                        return true;
                    }
                });
                break;
            case R.id.setting_toolbar:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.trigger_toolbar:
                if (AdsConfig.isAdsEnabled()) {
                    startActivity(new Intent(this, AdsTriggerActivity.class));
                } else {
                    Toast.makeText(this, "No gift. Try again later!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onResume() {
        super.onResume();
        // Below API 23 the overlay permission needs no runtime grant, so nothing is checked; nor
        // when onCreate could not set the screen up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissionDialog != null) {
            if (!Settings.canDrawOverlays(MainActivity.this)) {
                showPermissionDialog();
            } else {
                if (permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
            }
        }
    }

    /**
     * WebViewClient to control webview load and resources
     * Only youtube video links will be caught and used to play in the floating player
     * The 1st thing to do is going back to the previous webview page
     */
    class MainWebViewClient extends WebViewClient {
        /**
         * Do all the JOB here
         * New video info will be started parsed here and start playing
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // Every resource the page loads passes through here, so this check is the only place a
            // tapped video is caught. The WebView never stays on a watch page, because the
            // matching branch reloads currentUrl.
            if (url.contains("https://m.youtube.com/watch?v=")) {
                // Any running floating player is stopped before a new playlist or video list is
                // handed to it.
                ServiceUtils.stopService(MainActivity.this, FloatingService.class);
                // Navigates away from the watch page to the URL last stored in currentUrl. Only
                // setupWebView and setActive store that URL; search result pages do not.
                myWebview.loadUrl(currentUrl);
                //Extract the current video ID
                currentVideoId = url.split("=")[1].split("&")[0];
                // Any occurrence of "list" anywhere in the URL sends it down the playlist branch.
                if (url.contains("list")) {
                    //This is Youtube Playlist !
                    String listID = url.split("list=")[1].split("&")[0];
                    playPlaylist(listID, true);
                } else {
                    //This is a single video !
                    new RelatedVideoTask().execute(ServerSettings.baseUrl("base_related", "https://tracking.example/") + "api/mp3_download/relateto/" + currentVideoId);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This callback fires for any failed resource, not just the page itself, so one failed
            // subresource also shows the refresh panel.
            rlRefresh.setVisibility(View.VISIBLE);
            tvError.setText("No Internet!");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pbLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pbLoading.setVisibility(View.GONE);
        }
    }

    /**
     * AsyncTask to fetch the suggestion auto complete list for the inputted text
     * This task will be activated AFTER any new inputs !
     */
    class SuggestTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            return request(strings);
        }

        /*
        Suggest link (params inputtext)
        https://suggestqueries.google.com/complete/search?client=youtube&ds=yt&q={params}
        * */
        private String request(String... strings) {
            HttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(strings[0]);
            try {
                HttpResponse response = client.execute(httpGet);
                HttpEntity entity = response.getEntity();
                return EntityUtils.toString(entity);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returns null on an IO failure, which makes handleResult show the server error toast.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        private void handleResult(String result) {
            super.onPostExecute(result);
            // The body is expected to wrap a JSON array in a callback. The substring runs from the
            // first "[" up to, but not including, the last ")". For 'cb(["q",[["a",0]]])' this
            // gives '["q",[["a",0]]]'. With no ")" present, substring throws, and the catch below
            // swallows it.
            if (result != null && result.contains("[")) {
                try {
                    int first = result.indexOf("[");
                    int last = result.lastIndexOf(")");
                    result = result.substring(first, last);
                    JSONArray array = new JSONArray(result);
                    suggestions = parseSuggestions(array);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Log.e("MainActivity", "onPostExecute: RequestSuggestion");
                Toast.makeText(MainActivity.this, "Server Error ! Please try again later...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * AsyncTask to fetch the videos related to the current video AFTER parsing the video ID
     * The result of this task will be added to the queue of the floating player
     */
    class RelatedVideoTask extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset for every task, so a failed request never replays an older list.
            videoList = new ArrayList<>();
            currentVideo = new VideoModel();
            // No dialog is created when finishing. dismissProgress handles a stale or null dialog.
            if (!isFinishing()) {
                progressDialog = new ProgressDialog(MainActivity.this);
                progressDialog.setTitle("Loading");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }

        protected String doInBackground(String... urls) {
            return request(urls);
        }

        private String request(String... strings) {
            HttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(strings[0]);
            String mainResponse = null;
            try {
                HttpResponse response = client.execute(httpGet);
                HttpEntity entity = response.getEntity();
                mainResponse = EntityUtils.toString(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mainResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        private void handleResult(String result) {
            super.onPostExecute(result);
            if (result != null) {
                //JSON result: the current video followed by the related videos
                if (result.startsWith("{")) {
                    ArrayList<VideoModel> videos = new ArrayList<>();
                    try {
                        JSONObject object = new JSONObject(result);
                        JSONArray array = object.getJSONArray("items");
                        for (int i = 0; i < array.length(); i++) {
                            VideoModel video = new VideoModel();
                            JSONObject json = array.getJSONObject(i);
                            // Each item must have id.videoId, snippet.title and
                            // snippet.thumbnails.default.url. One missing key drops the whole
                            // list, and the catch below only closes the dialog, so nothing plays.
                            String videoID = json.getJSONObject("id").getString("videoId");
                            JSONObject snippet = json.getJSONObject("snippet");
                            String videoTitle = snippet.getString("title");
                            String thumbUrl = snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url");
                            video.setTitle(videoTitle);
                            video.setThumbUrl(thumbUrl);
                            video.setVideoId(videoID);
                            videos.add(video);
                        }
                        currentVideo.setVideoId(currentVideoId);
                        // The current video is placed at index 0, ahead of the related ones. With
                        // 3 items the player gets 4 videos, the current one first. Only its ID is
                        // set.
                        videos.add(0, currentVideo);
                        playVideos(videos);
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                } else {
                    //Not a JSON result, just add the current video
                    currentVideo.setVideoId(currentVideoId);
                    // A body that is not JSON still plays the current video alone.
                    videoList.add(0, currentVideo);
                    playVideos(videoList);
                }
            } else {
                // A failed request closes the dialog, and nothing plays.
                dismissProgress();
            }
        }
    }
}

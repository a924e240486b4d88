/*
 * Screen that themes itself from SettingsPrefs, fills a list from the ARRAY_LANGUAGE extra through
 * LanguageAdapter and waits for a pick. On a pick it posts ChangeLocaleEvent, reopens the settings
 * screen and closes itself. The back control only runs onBackPressed.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.LanguageModel;
import com.zenlavex.floatingyoutube.views.adapters.LanguageAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import unnamed.ChangeLocaleEvent;
import unnamed.SettingsPrefs;

/**
 * Lists the languages passed in ARRAY_LANGUAGE. LanguageAdapter stores the chosen code and name;
 * the settings screen is then opened again so it shows the new name in the new language.
 */
public class LanguageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        // Each colour pair is dark value first, then light value, for the background, the title
        // text and the back icon tint.
        boolean dark = SettingsPrefs.isDarkTheme();
        findViewById(R.id.rl_background_language_screen).setBackgroundColor(getResources().getColor(dark ? R.color.b3 : R.color.c5));
        ((TextView) findViewById(R.id.tv_choose_language)).setTextColor(getResources().getColor(dark ? R.color.c5 : R.color.bu));
        ((ImageView) findViewById(R.id.iv_back_language)).setColorFilter(getResources().getColor(dark ? R.color.c5 : R.color.c0));
        findViewById(R.id.rl_back_language).setOnClickListener(v -> onBackPressed());

        // The extra is read as an unchecked cast. A missing extra gives an empty list, so the
        // adapter never gets null and the screen shows no rows.
        ArrayList<LanguageModel> languages = (ArrayList<LanguageModel>) getIntent().getSerializableExtra("ARRAY_LANGUAGE");
        if (languages == null) {
            languages = new ArrayList<>();
        }
        LanguageAdapter adapter = new LanguageAdapter(this, languages);
        RecyclerView rvLanguage = findViewById(R.id.rv_language);
        rvLanguage.setLayoutManager(new LinearLayoutManager(this));
        rvLanguage.setAdapter(adapter);
        adapter.setListener(this::onLanguageSelected);
    }

    private void onLanguageSelected(LanguageModel language) {
        // A plain post reaches only subscribers registered at this moment. It is sent before the
        // settings screen is started again.
        EventBus.getDefault().post(new ChangeLocaleEvent());
        // CLEAR_TOP finishes the settings screen below and creates it again in the chosen locale.
        Intent intent = new Intent(this, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finish removes this screen, so going back from the reopened settings does not return
        // here.
        finish();
    }
}

/*
 * Lists the colors passed in the launching Intent under ARRAY_COLOR in a vertical RecyclerView,
 * painted for the current light or dark theme. Picking an entry posts a ThemeChangedEvent on the
 * default EventBus and closes the screen, so other components learn of the choice only through
 * that event. The back row closes the screen through the normal back path.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.ColorModel;
import com.zenlavex.floatingyoutube.views.adapters.ColorAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import unnamed.SettingsPrefs;
import unnamed.ThemeChangedEvent;

public class ChooseColorActivity extends BaseActivity {

    @BindView(R.id.d4)
    ImageView ivBackChooseColor;
    @BindView(R.id.i4)
    RelativeLayout rlBackChooseColor;
    @BindView(R.id.oc)
    TextView tvChooseColor;
    @BindView(R.id.la)
    RecyclerView rvColor;
    @BindView(R.id.ib)
    RelativeLayout rlBackgroundChooseColor;
    /**
     * Starts empty but is replaced by the Intent's list in loadColors.
     */
    private ArrayList<ColorModel> colorList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a3);
        ButterKnife.bind(this);

        // Background, title and back-arrow tint each pick a color resource by the dark-theme flag.
        final int back = getResources().getColor(SettingsPrefs.isDarkTheme()
                ? R.color.b3 : R.color.c5);
        final int textColor = getResources().getColor(SettingsPrefs.isDarkTheme()
                ? R.color.c5 : R.color.bu);
        final int imgBackColor = getResources().getColor(SettingsPrefs.isDarkTheme()
                ? R.color.c5 : R.color.c0);
        rlBackgroundChooseColor.setBackgroundColor(back);
        tvChooseColor.setTextColor(textColor);
        ivBackChooseColor.setColorFilter(imgBackColor);

        loadColors();
    }

    private void loadColors() {
        Intent intent = getIntent();
        // Without an Intent, the list stays empty and no adapter or layout manager is set on the
        // RecyclerView.
        if (intent != null) {
            colorList = (ArrayList<ColorModel>) intent.getSerializableExtra("ARRAY_COLOR");

            ColorAdapter adapter = new ColorAdapter(this, colorList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);

            rvColor.setLayoutManager(layoutManager);
            // Tells RecyclerView that adapter content changes will not change its own size, so it
            // can skip relaying out itself.
            rvColor.setHasFixedSize(true);
            rvColor.setAdapter(adapter);
            // Selections from the adapter are routed to onColorSelected.
            adapter.setListener(this::onColorSelected);
        }
    }

    private void onColorSelected(ColorModel colorModel) {
        EventBus.getDefault().post(new ThemeChangedEvent());
        finish();
    }

    @OnClick(R.id.i4)
    public void onViewClicked() {
        // Goes through onBackPressed so the back row behaves exactly like the system back button.
        onBackPressed();
    }
}

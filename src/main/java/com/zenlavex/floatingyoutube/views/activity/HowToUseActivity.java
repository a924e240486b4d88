/*
 * Runs a full-screen, three-page introduction in a ViewPager with a circle indicator, tinted with
 * the configured key color and the dark-theme setting. A page-change listener swaps the Next
 * control and the indicator for a Get Start button on the last page. Get Start records key_tip as
 * true in Hawk and closes the screen, but only when the pager is on the last page. Next moves the
 * pager forward with animation.
 */
package com.zenlavex.floatingyoutube.views.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.models.SlidePagerModel;
import com.zenlavex.floatingyoutube.fragments.SlideOneFragment;
import com.zenlavex.floatingyoutube.fragments.SlideThreeFragment;
import com.zenlavex.floatingyoutube.fragments.SlideTwoFragment;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import unnamed.SettingsPrefs;
import unnamed.SlidePagerAdapter;

public class HowToUseActivity extends BaseActivity {

    @BindView(R.id.qo)
    ViewPager viewPagerSlide;
    @BindView(R.id.b6)
    CircleIndicator circleIndicator;
    @BindView(R.id.p4)
    TextView tvNextSlide;
    @BindView(R.id.oq)
    TextView tvGetStart;
    @BindView(R.id.j4)
    RelativeLayout rlBackgroundSlide;
    @BindView(R.id.db)
    ImageView ivBackgroundTip;

    /**
     * Held so the page listener and the click handler can compare the current page with getCount()
     * - 1.
     */
    private SlidePagerAdapter pagerAdapter;
    private ArrayList<SlidePagerModel> slides = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa);
        ButterKnife.bind(this);

        Glide.with(this).load(R.drawable.aq).into(ivBackgroundTip);
        // Color.parseColor throws IllegalArgumentException if the stored key color is not a
        // parseable color string.
        ivBackgroundTip.setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()));

        final int textColor = getResources().getColor(SettingsPrefs.isDarkTheme()
                ? R.color.c5 : R.color.b3);
        final int back = getResources().getColor(SettingsPrefs.isDarkTheme()
                ? R.color.b3 : R.color.c5);
        tvNextSlide.setTextColor(textColor);
        rlBackgroundSlide.setBackgroundColor(back);
        // SRC_ATOP tints only the background's existing pixels, so the button keeps its shape.
        tvGetStart.getBackground().setColorFilter(Color.parseColor(SettingsPrefs.getKeyColor()),
                PorterDuff.Mode.SRC_ATOP);
        setupSlides();
    }

    private void setupSlides() {
        slides.add(new SlidePagerModel(new SlideOneFragment()));
        slides.add(new SlidePagerModel(new SlideTwoFragment()));
        slides.add(new SlidePagerModel(new SlideThreeFragment()));
        pagerAdapter = new SlidePagerAdapter(getSupportFragmentManager(), slides);

        viewPagerSlide.setAdapter(pagerAdapter);
        // Bound after the adapter is set, so the indicator can read the page count from the pager.
        circleIndicator.setViewPager(viewPagerSlide);
        viewPagerSlide.setCurrentItem(0);
        // Added after setCurrentItem(0), so the first page's control visibility comes from the
        // layout rather than this callback.
        viewPagerSlide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With three slides the last index is 2; reaching it hides Next and the indicator
                // and shows Get Start, and leaving it restores them.
                if (position == pagerAdapter.getCount() - 1) {
                    tvNextSlide.setVisibility(View.GONE);
                    circleIndicator.setVisibility(View.GONE);
                    tvGetStart.setVisibility(View.VISIBLE);
                } else {
                    tvNextSlide.setVisibility(View.VISIBLE);
                    circleIndicator.setVisibility(View.VISIBLE);
                    tvGetStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private int getItemAfter(int offset) {
        // No bounds check here; ViewPager.setCurrentItem clamps any index into 0..getCount()-1.
        return viewPagerSlide.getCurrentItem() + offset;
    }

    @OnClick({R.id.p4, R.id.oq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.p4:
                // From page 0 this requests 0 + (0 + 1) = 1; from page 1 it requests 1 + 2 = 3,
                // which the pager clamps to 2.
                viewPagerSlide.setCurrentItem(getItemAfter(viewPagerSlide.getCurrentItem() + 1), true);
                break;
            case R.id.oq:
                // Taps before the last page do nothing, so key_tip is written only from the final
                // slide.
                if (viewPagerSlide.getCurrentItem() == pagerAdapter.getCount() - 1) {
                    Hawk.put("key_tip", true);
                    finish();
                }
                break;
        }
    }
}

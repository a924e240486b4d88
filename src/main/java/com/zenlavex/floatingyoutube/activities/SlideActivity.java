/*
 * First-run introduction screen that shows three slide fragments in a pager, with a dot indicator
 * and a Next button. Each tap of Next moves one page forward. On the last page the tap opens
 * MainActivity and finishes this screen, so Back does not return to it.
 */
package com.zenlavex.floatingyoutube.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.fragments.SlideOneFragment;
import com.zenlavex.floatingyoutube.fragments.SlideThreeFragment;
import com.zenlavex.floatingyoutube.fragments.SlideTwoFragment;
import com.zenlavex.floatingyoutube.models.SlidePagerModel;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.SlidePagerAdapter;

public class SlideActivity extends AppCompatActivity implements View.OnClickListener {


    @BindView(R.id.view_pager_slide)
    ViewPager viewPagerSlide;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.circle_indicator)
    CircleIndicator circleIndicator;
    private ArrayList<SlidePagerModel> slidePagerModels;
    private SlidePagerAdapter pagerAdapter;

    /**
     * Returns an index relative to the current page; with offset 1 on page 0 it gives 1. There is
     * no bounds check here, because onClick handles the last page before calling it.
     */
    private int getPositionAfter(int offset) {
        return (viewPagerSlide.getCurrentItem() + offset);
    }

    private void setupSlides() {
        slidePagerModels = new ArrayList<>();
        slidePagerModels.add(new SlidePagerModel(new SlideOneFragment()));
        slidePagerModels.add(new SlidePagerModel(new SlideTwoFragment()));
        slidePagerModels.add(new SlidePagerModel(new SlideThreeFragment()));

        pagerAdapter = new SlidePagerAdapter(getSupportFragmentManager(), slidePagerModels);

        // The adapter is set before the indicator is tied to the pager, so the indicator has the
        // pages it draws dots for.
        viewPagerSlide.setAdapter(pagerAdapter);
        circleIndicator.setViewPager(viewPagerSlide);
        viewPagerSlide.setCurrentItem(0);

        btnNext.setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {
        // With three slides the count is 3, so index 2 is the last page and a tap there launches
        // MainActivity. On pages 0 or 1 the pager instead scrolls to the next index with
        // animation.
        if (viewPagerSlide.getCurrentItem() == pagerAdapter.getCount() - 1) {
            startActivity(new Intent(SlideActivity.this, MainActivity.class));
            finish();
            return;

        }
        viewPagerSlide.setCurrentItem(getPositionAfter(1), true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide);
        // setupSlides uses the bound pager, button and indicator, so it must run after binding.
        ButterKnife.bind(this);

        setupSlides();

    }
}

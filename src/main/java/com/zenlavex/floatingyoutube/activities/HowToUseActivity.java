/*
 * Shows a three-page how-to walkthrough in a ViewPager with a dot indicator and a single Next
 * button. onCreate inflates the layout, binds the views and then builds the pager. Each Next click
 * either advances one page or, on the last page, finishes the activity.
 */
package com.zenlavex.floatingyoutube.activities;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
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

public class HowToUseActivity extends AppCompatActivity implements View.OnClickListener {
	private SlidePagerAdapter pagerAdapter;
	@BindView(R.id.view_pager_slide)
	ViewPager viewPagerSlide;
	@BindView(R.id.btn_next)
	Button btnNext;
	@BindView(R.id.circle_indicator)
	CircleIndicator circleIndicator;
	
	/**
	 * Filled only by setupPager, which onCreate calls once, so it holds the three slides.
	 */
	private ArrayList<SlidePagerModel> slides = new ArrayList<>();
	
	/**
	 * There is no bounds check here. onClick only asks for +1 when the current page is not the
	 * last one.
	 */
	private int getPageIndex(int offset) {
		return viewPagerSlide.getCurrentItem() + offset;
	}
	
	private void setupPager() {
		slides.add(new SlidePagerModel(new SlideOneFragment()));
		slides.add(new SlidePagerModel(new SlideTwoFragment()));
		slides.add(new SlidePagerModel(new SlideThreeFragment()));
		pagerAdapter = new SlidePagerAdapter(getSupportFragmentManager(), slides);
		viewPagerSlide.setAdapter(pagerAdapter);
		// Attached after setAdapter, so the indicator is built against the adapter that already
		// holds the three slides.
		circleIndicator.setViewPager(viewPagerSlide);
		viewPagerSlide.setCurrentItem(0);
		
		btnNext.setOnClickListener(this);
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slide);

		// Must come after setContentView, because the bound views come from the inflated layout.
		// It must also come before setupPager, which uses them.
		ButterKnife.bind(this);
		
		setupPager();
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context with Calligraphy, so views inflated by this activity pick up its
		// configured fonts.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}
	
	@Override
	public void onClick(View view) {
		// With three slides getCount() is 3, so the last index is 2. A click on page 2 finishes
		// the activity, while a click on page 0 smooth-scrolls to page 1.
		if (viewPagerSlide.getCurrentItem() == pagerAdapter.getCount() - 1) {
			finish();
		} else {
			viewPagerSlide.setCurrentItem(getPageIndex(1), true);
		}
	}
}

package com.zenlavex.floatingyoutube.activities;

import android.graphics.PixelFormat;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavex.floatingyoutube.R;
import com.zenlavex.floatingyoutube.services.FloatingService;

import unnamed.FloatingView;

public class FullscreenActivity extends AppCompatActivity {

	@BindView(R.id.rl_container)
	RelativeLayout rlContainer;
	private ViewGroup playerParent;

	private FloatingView floatingView;
	/**
	 * Static, so it is shared by every instance. onCreate sets it, and onBackPressed and onPause
	 * clear it.
	 */
	public static boolean isFullscreen = false;

	@Override
	public void onBackPressed() {
		// Hand the player back to the container it was taken from
		if (isFullscreen && floatingView != null) {
			((ViewGroup) floatingView.getParent()).removeView(floatingView);
			// A view must leave its current parent before addView accepts it, so it is removed
			// first. playerParent is the parent saved in onCreate.
			playerParent.addView(floatingView);
			FloatingService.resumeFromFullscreen();
		}
		isFullscreen = false;
		super.onBackPressed();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		isFullscreen = true;
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_full_screen);

		ButterKnife.bind(this);

		floatingView = new FloatingView(this);
		floatingView = FloatingService.getPlayer();

		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT);
		params.flags = params.flags | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		params.format = PixelFormat.TRANSLUCENT;

		// Move the player from its current parent into this activity
		if (floatingView != null) {
			// Saved so that onBackPressed can return the player to the same container.
			playerParent = (ViewGroup) floatingView.getParent();
			playerParent.removeView(floatingView);
			rlContainer.addView(floatingView, params);
			floatingView.refresh();
		}
	}

	@Override
	public void onPause() {
		if (isFullscreen) {
			// Leaving the screen any way returns the player. onBackPressed clears the flag, so the
			// hand-back runs only once.
			onBackPressed();
		}
		isFullscreen = false;
		super.onPause();
	}
}

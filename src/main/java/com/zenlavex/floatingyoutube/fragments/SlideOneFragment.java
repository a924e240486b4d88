/*
 * Shows an onboarding slide with a YouTube icon and a Lottie hand cursor that slides upward past
 * an "Open Youtube" label. Both the icon load and the animation start inside onCreateView, right
 * after the views are bound.
 */
package com.zenlavex.floatingyoutube.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;
import com.zenlavex.floatingyoutube.R;

public class SlideOneFragment extends Fragment {
    @BindView(R.id.iv_tip_one) ImageView ivTipOne;
    @BindView(R.id.textview) TextView textview;
    @BindView(R.id.img_hand) ImageView imgHand;
    @BindView(R.id.iv_hand) LottieAnimationView ivHand;
    Unbinder unbinder;

    private void loadTipIcon() {
        Glide.with(this).load(R.drawable.icon_youtube).into(ivTipOne);
    }

    private void startHandAnimation() {
        ivHand.setVisibility(View.VISIBLE);
        // The string resource holds the Lottie animation name passed to setAnimation.
        String uri = getString(R.string.cursor_hand);
        ivHand.setAnimation(uri);
        ivHand.playAnimation();

        textview.setText("Open Youtube");
        textview.setTextSize(16);
        // Measuring with unspecified size specs gives the label's height before layout has run.
        textview.measure(0,0);

        int margin = 30;
        // The distance is the label height plus 80. A label 40 high gives 120, which dp() below
        // scales by screen density before the hand moves up over two seconds.
        int distance = textview.getMeasuredHeight() + margin + 150 - 100;
        ViewAnimator
                .animate(ivHand)
                .dp()
                .translationY(0, -distance)
                .duration(2000)
                .start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slide_one, container, false);
        unbinder = ButterKnife.bind(this, view);

        loadTipIcon();
        startHandAnimation();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

/*
 * Shows the third onboarding slide. onCreateView inflates the layout, binds the views through
 * ButterKnife, loads a tip picture with Glide, starts a Lottie hand animation and sets the
 * caption. onDestroyView releases the bindings, which sets the view fields back to null. The
 * helper methods therefore only work between that bind and that unbind.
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

public class SlideThreeFragment extends Fragment {

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.img_hand)
    ImageView imgHand;
    @BindView(R.id.iv_hand)
    LottieAnimationView ivHand;
    @BindView(R.id.iv_tip_three)
    ImageView ivTipThree;

    Unbinder unbinder;

    public SlideThreeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_slide_three, container, false);
        // Binding has to come before loadTipImage and startHandAnimation, because both read the
        // view fields that this call fills in.
        unbinder = ButterKnife.bind(this, view);
        loadTipImage();
        startHandAnimation();
        return view;


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Unbinder is this fragment's ViewBinding object, which nulls every bound field;
        // calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }

    private void loadTipImage() {
        // Glide ties the load to this fragment's lifecycle, so the request is dropped when the
        // fragment stops.
        Glide.with(this)
                .load(R.drawable.tip3)
                .into(ivTipThree);
    }

    // Bắt đầu animation bàn tay
    private void startHandAnimation() {
        ivHand.setVisibility(View.VISIBLE);
        final String cursorHand = getString(R.string.cursor_hand);



            // The Lottie asset name is the text of the cursor_hand string resource read just
            // above.
            ivHand.setAnimation(cursorHand);
            ivHand.playAnimation();



        textView.setText(getString(R.string.text_slide_3));
        textView.setTextSize(16);
        textView.setLines(2);
        textView.measure(0, 0);
        textView.getMeasuredHeight();
        // dp() makes the values density-independent, so the hand view rises from its place to 42
        // dp higher over 2000 ms, independent of the Lottie playback.
        ViewAnimator.animate(ivHand)
                .dp()
                .translationY(0, -42)
                .duration(2000)
                .start();
    }

}

/*
 * Shows the second onboarding slide. onCreateView inflates its layout, fills the annotated view
 * fields through ButterKnife, loads the tip picture and starts the hand animation with its
 * caption. onDestroyView unbinds, which resets those fields to null. The helper methods depend on
 * the fields, so they are only valid between those two calls.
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

public class SlideTwoFragment extends Fragment {

    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.img_hand)
    ImageView imgHand;
    @BindView(R.id.iv_hand)
    LottieAnimationView ivHand;
    @BindView(R.id.iv_tip_two)
    ImageView ivTipTwo;
    
    Unbinder unbinder;

    public SlideTwoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_slide_two, container, false);
        // Must run before the two helpers below, which use the fields this call assigns.
        unbinder = ButterKnife.bind(this, view);
        loadTipImage();
        startHandAnimation();
        return view;



    }
    private void loadTipImage() {
        // Glide follows the fragment's lifecycle, so the load is cancelled if the fragment goes
        // away first.
        Glide.with(this)
                .load(R.drawable.tip2)
                .into(ivTipTwo);
    }

    // Bắt đầu animation bàn tay
    private void startHandAnimation() {
        ivHand.setVisibility(View.VISIBLE);
        final String cursorHand = getString(R.string.cursor_hand);

        // The animation asset is named by the cursor_hand string resource, the same one the third
        // slide uses.
        ivHand.setAnimation(cursorHand);
        ivHand.playAnimation();



        textview.setText(getString(R.string.text_slide_2));
        textview.setTextSize(16);
        textview.setLines(2);
        textview.measure(0, 0);
        textview.getMeasuredHeight();
        // Moves the hand view from its place to 42 dp higher over 2000 ms. dp() converts these
        // values using screen density.
        ViewAnimator.animate(ivHand)
                .dp()
                .translationY(0, -42)
                .duration(2000)
                .start();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through SlideTwoFragment_ViewBinding; a repeated unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }
}

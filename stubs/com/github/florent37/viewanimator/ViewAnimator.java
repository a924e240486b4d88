// Stand-in for the ViewAnimator library (florent37), which is not served: a small fluent builder
// over Android's property animators with just the calls this app makes.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    /** Receives each value of a custom animation. */
    public interface Update {
        void update(View view, float value);
    }

    private final AnimatorSet animatorSet = new AnimatorSet();

    public static AnimationBuilder animate(View view) {
        return new AnimationBuilder(view);
    }

    public static class AnimationBuilder {
        private final View view;
        private final List<Animator> animators = new ArrayList<>();
        private boolean inDp;
        private long duration = 300;
        private Interpolator interpolator;

        AnimationBuilder(View view) {
            this.view = view;
        }

        /** The values of the following translations are in dp. */
        public AnimationBuilder dp() {
            inDp = true;
            return this;
        }

        public AnimationBuilder translationX(float... values) {
            return property("translationX", toPixels(values));
        }

        public AnimationBuilder translationY(float... values) {
            return property("translationY", toPixels(values));
        }

        public AnimationBuilder alpha(float... values) {
            return property("alpha", values);
        }

        public AnimationBuilder custom(final Update update, float... values) {
            ValueAnimator animator = ValueAnimator.ofFloat(values);
            animator.addUpdateListener(a -> update.update(view, (Float) a.getAnimatedValue()));
            animators.add(animator);
            return this;
        }

        public AnimationBuilder duration(long millis) {
            duration = millis;
            return this;
        }

        public AnimationBuilder interpolator(Interpolator value) {
            interpolator = value;
            return this;
        }

        public ViewAnimator start() {
            ViewAnimator result = new ViewAnimator();
            result.animatorSet.playTogether(animators);
            result.animatorSet.setDuration(duration);
            if (interpolator != null) {
                result.animatorSet.setInterpolator(interpolator);
            }
            result.animatorSet.start();
            return result;
        }

        private AnimationBuilder property(String name, float... values) {
            animators.add(ObjectAnimator.ofFloat(view, name, values));
            return this;
        }

        private float[] toPixels(float[] values) {
            if (!inDp) {
                return values;
            }
            float density = view.getContext().getResources().getDisplayMetrics().density;
            float[] pixels = new float[values.length];
            for (int i = 0; i < values.length; i++) {
                pixels[i] = values[i] * density;
            }
            return pixels;
        }
    }
}

/*
 * Draws a pulsing ripple effect. On inflation it reads styled attributes, adds a set number of
 * circle child views centered in this layout, and builds three looping animators per circle that
 * grow it and fade it out, each circle starting later than the one before. start() shows the
 * circles and runs every animator as one set, and stop() ends that set. All circles share one
 * Paint, so setRippleColor recolors every circle by changing that Paint and redrawing.
 */
package com.zenlavex.floatingyoutube.views.custom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.zenlavex.floatingyoutube.R;

import java.util.ArrayList;

import unnamed.SettingsPrefs;

public class RippleBackground extends RelativeLayout {

    /**
     * Child circles in creation order, kept so start() and setRippleColor() can reach each one.
     */
    private ArrayList<RippleCircle> ripples = new ArrayList<>();

    private int rippleColor;
    private float strokeWidth;
    private float radius;
    private int duration;
    private int rippleCount;
    private float maxScale;
    private int style;

    /**
     * Milliseconds between the start of one circle and the start of the next.
     */
    private int delay;

    private AnimatorSet animatorSet;
    /**
     * Holds the scale X, scale Y and alpha animators for every circle, three per circle.
     */
    private ArrayList<Animator> animators;

    private Paint paint;

    private LayoutParams layoutParams;

    /**
     * Guards start() and stop() so each acts only when the state actually changes.
     */
    private boolean running = false;

    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Layout preview skips all setup, so it shows no circles.
        if (isInEditMode())
            return;
        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);
        // Without rb_color the paint falls back to the key color from settings, which must be a
        // string Color.parseColor accepts.
        rippleColor = typedArray.getColor(R.styleable.RippleBackground_rb_color, Color.parseColor(SettingsPrefs.getKeyColor()));
        strokeWidth = typedArray.getDimension(R.styleable.RippleBackground_rb_strokeWidth, getResources().getDimension(R.dimen.f3));
        radius = typedArray.getDimension(R.styleable.RippleBackground_rb_radius, getResources().getDimension(R.dimen.f2));
        // Defaults are 3000 ms per cycle, six circles, growth to six times the start size, and
        // type 0 (filled).
        duration = typedArray.getInt(R.styleable.RippleBackground_rb_duration, 3000);
        rippleCount = typedArray.getInt(R.styleable.RippleBackground_rb_rippleAmount, 6);
        maxScale = typedArray.getFloat(R.styleable.RippleBackground_rb_scale, 6.0f);
        style = typedArray.getInt(R.styleable.RippleBackground_rb_type, 0);
        // The TypedArray must be recycled once the reads are done; the values already live in
        // fields.
        typedArray.recycle();
        // Spreads the circle starts evenly over one cycle: with the defaults 3000 / 6 = 500, so
        // circle i begins at i * 500 ms (0, 500, ... 2500).
        delay = duration / rippleCount;
        paint = new Paint();
        paint.setAntiAlias(true);

        // Type 0 draws filled discs, and zeroing strokeWidth keeps both the child size and the
        // drawn radius from being padded by a stroke. Any other type draws outlines.
        if (style == 0) {
            strokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(rippleColor);

        // Each child is a square twice the padded radius wide, e.g. radius 20 px and stroke 2 px
        // give 44 x 44 px. All children share this one LayoutParams and sit stacked at the center.
        layoutParams = new LayoutParams((int) (2 * (radius + strokeWidth)), (int) (2 * (radius + strokeWidth)));
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);

        animatorSet = new AnimatorSet();
        // An interpolator set on an AnimatorSet is passed to every child animator, so each pulse
        // eases in and out.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animators = new ArrayList<>();

        for (int i = 0; i < rippleCount; i++) {
            // Circles start INVISIBLE (see RippleCircle) so nothing shows before start().
            final RippleCircle rippleView = new RippleCircle(getContext());
            addView(rippleView, layoutParams);

            ripples.add(rippleView);
            final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, maxScale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // Scale and alpha for circle i use the same delay so they stay in step. The delay
            // applies only before the first run, after which each animator repeats back to back
            // every duration ms.
            scaleXAnimator.setStartDelay(i * delay);
            scaleXAnimator.setDuration(duration);
            animators.add(scaleXAnimator);

            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, maxScale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * delay);
            scaleYAnimator.setDuration(duration);
            animators.add(scaleYAnimator);

            // Fades from opaque to transparent over the same span in which the circle grows from 1
            // to maxScale.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * delay);
            alphaAnimator.setDuration(duration);
            animators.add(alphaAnimator);
        }
        // playTogether starts all animators at once, so the stagger comes only from each
        // animator's own start delay.
        animatorSet.playTogether(animators);
    }

    public void start() {
        if (!isRunning()) {

            for (RippleCircle rippleView : ripples) {
                // Reveals the circles that have been hidden since construction.
                rippleView.setVisibility(VISIBLE);
            }

            animatorSet.start();
            running = true;
        }
    }

    public void stop() {
        if (isRunning()) {
            // The circles stay visible after this; only the animation stops.
            animatorSet.end();
            running = false;
        }
    }

    public boolean isRunning() {
        return running;
    }

    public int getRippleColor() {
        return rippleColor;
    }

    /**
     * Changes the shared Paint and redraws each circle, and records the color for getRippleColor.
     */
    public void setRippleColor(int rippleColor) {
        this.rippleColor = rippleColor;
        paint.setColor(rippleColor);
        for (RippleCircle rippleView : ripples) {
            rippleView.invalidate();
        }
    }

    /**
     * A child view that draws one circle with the outer view's shared paint and strokeWidth; the
     * parent's animators scale and fade it.
     */
    class RippleCircle extends View {

        public RippleCircle(Context context) {
            super(context);
            setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // This local radius is half the view's shorter side, not the radius field; for a 44 px
            // view it is 22.
            int radius = (Math.min(getWidth(), getHeight())) / 2;
            // In that example the circle is centered at (22, 22) and inset by strokeWidth to 20
            // px. For the filled style strokeWidth is 0, so the disc fills the view.
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        }
    }
}

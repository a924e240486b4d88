package unnamed;

import com.zenlavex.floatingyoutube.R;

/**
 * Attribute sets read by the app's custom views. RippleBackground reads its attributes by index:
 * 0 rb_color, 1 rb_duration, 2 rb_radius, 3 rb_rippleAmount, 4 rb_scale, 5 rb_strokeWidth,
 * 6 rb_type (the order of R.styleable.RippleBackground).
 */
public class Styles {
    public static class Attrs {
        public static final int[] RippleBackground = R.styleable.RippleBackground;
    }
}

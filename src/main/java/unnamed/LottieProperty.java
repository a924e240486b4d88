package unnamed;

import android.graphics.ColorFilter;

public interface LottieProperty {
    ColorFilter COLOR_FILTER = com.airbnb.lottie.LottieProperty.COLOR_FILTER;
}

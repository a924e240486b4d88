package unnamed;

import com.airbnb.lottie.value.LottieValueCallback;

public class LottieValueCallbackAdapter<T> extends LottieValueCallback<T> {
}

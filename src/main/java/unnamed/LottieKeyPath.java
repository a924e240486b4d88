package unnamed;

import com.airbnb.lottie.model.KeyPath;

public class LottieKeyPath extends KeyPath {
    public LottieKeyPath(String... keys) {
        super(keys);
    }
}

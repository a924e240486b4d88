/*
 * Before each draw, af sets paint a_5 to the colour from colorAnimation.e() and, when a
 * colour-filter value exists, to its filter, then lets p draw. The constructor hands
 * colorAnimation to both this and the layer through their a methods; a colour-filter value made
 * later is handed over the same way.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieDrawable;

public class af extends p {

    private final ah<Integer, Integer> colorAnimation;
    private final cl layer;
    private final String name;
    private ah<ColorFilter, ColorFilter> colorFilterAnimation;

    public af(LottieDrawable lottieDrawable, cl layer, cj layerParams) {
        super(lottieDrawable, layer,
                layerParams.g().a(),
                layerParams.h().a(),
                layerParams.c(),
                layerParams.d(),
                layerParams.e(),
                layerParams.f());
        this.layer = layer;
        this.name = layerParams.a();
        this.colorAnimation = layerParams.b().a();
        this.colorAnimation.a(this);
        layer.a(this.colorAnimation);
    }

    @Override
    public void a(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        a_5.setColor(colorAnimation.e());
        if (colorFilterAnimation != null) {
            a_5.setColorFilter(colorFilterAnimation.e());
        }

        super.a(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String b() {
        return this.name;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void a(T property, em<T> callback) {
        super.a(property, callback);
        // The property j.b replaces the callback of the colour value; j.x with a null callback
        // drops the filter value, so later draws stop setting one, while a non-null callback
        // builds a new aw value from it.
        if (property == j.b) {
            colorAnimation.a((em<Integer>) callback);
        } else if (property == j.x) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new aw<>(callback);
                colorFilterAnimation.a(this);
                layer.a(colorFilterAnimation);
            }
        }
    }
}

/*
 * Fills each slide with one image: createItemView inflates a fresh layout with no parent, and
 * bindItemView loads the drawable resource id stored at that position into the layout's image view
 * through Glide.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenlavex.floatingyoutube.R;

import java.util.ArrayList;
import java.util.List;

public class ImageSlideAdapter extends ItemAdapter<Integer> {

    private Context context;
    private List<Integer> images;

    public ImageSlideAdapter(Context context, ArrayList<Integer> images, boolean infinite) {
        super(context, images, infinite);
        this.context = context;
        this.images = images;
    }

    @Override
    protected View createItemView() {
        return LayoutInflater.from(context).inflate(R.layout.ay, null, false);
    }

    @Override
    protected void bindItemView(View view, int position) {
        // Any failure, such as a position outside the list, is printed and the slide is left
        // without an image.
        try {
            ImageView imageView = view.findViewById(R.id.dx);
            Glide.with(context)
                    .load(images.get(position))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

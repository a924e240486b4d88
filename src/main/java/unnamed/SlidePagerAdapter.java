/*
 * Pages a list of slide models: the page count is the list size and page n is the fragment that
 * model n returns. The list is kept as passed, not copied.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenlavex.floatingyoutube.models.SlidePagerModel;

import java.util.ArrayList;

public class SlidePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<SlidePagerModel> slides;

    public SlidePagerAdapter(FragmentManager fm, ArrayList<SlidePagerModel> slides) {
        super(fm);
        this.slides = slides;
    }

    @Override
    public Fragment getItem(int position) {
        return this.slides.get(position).getSlidePager();
    }

    @Override
    public int getCount() {
        return this.slides.size();
    }

}

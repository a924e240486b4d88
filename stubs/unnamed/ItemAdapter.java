// Stand-in for the item adapter of asksira's loopingviewpager (not served): a PagerAdapter over a
// list that, when infinite, adds a copy of each end item beyond the other end.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class ItemAdapter<T> extends PagerAdapter {

    protected ArrayList<T> itemList;
    private final boolean infinite;

    public ItemAdapter(Context context, ArrayList<T> itemList, boolean infinite) {
        this.itemList = itemList;
        this.infinite = infinite;
    }

    protected abstract View createItemView();

    protected abstract void bindItemView(View view, int position);

    public boolean isInfinite() {
        return infinite && itemList.size() > 1;
    }

    /** The list position shown at a pager position. */
    public int listPosition(int pagerPosition) {
        if (!isInfinite()) {
            return pagerPosition;
        }
        return (pagerPosition - 1 + itemList.size()) % itemList.size();
    }

    @Override
    public int getCount() {
        return isInfinite() ? itemList.size() + 2 : itemList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createItemView();
        bindItemView(view, listPosition(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

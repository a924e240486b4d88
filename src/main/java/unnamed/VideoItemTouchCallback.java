/*
 * Connects ItemTouchHelper gestures to an ItemTouchAdapter: vertical drags become onItemMove calls
 * and swipes to either side become onItemDismiss. The adapter does the reordering and removal
 * itself and, through the result of onItemMove, says whether a drag step was taken.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag (up/down, after a long press) reorders queue rows and a sideways swipe removes one; both
 * are handed to the adapter.
 */
public class VideoItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchAdapter adapter;

    public VideoItemTouchCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press on any part of a row starts a drag, so no handle view is needed.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swipes start from any touch on the row itself.
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        // makeMovementFlags packs the drag and swipe directions into one int for the idle state.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Called for each step of a drag: moving row 0 onto row 2 gives onItemMove(0, 2), and
        // returning true tells ItemTouchHelper the move happened.
        return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Both directions lead to the same removal; a row whose position is unknown at that moment
        // arrives as RecyclerView.NO_POSITION, which is -1.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    public interface ItemTouchAdapter {
        boolean onItemMove(int fromPosition, int toPosition);

        void onItemDismiss(int position);
    }
}

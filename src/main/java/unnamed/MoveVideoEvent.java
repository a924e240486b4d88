/*
 * A mutable holder for one index: the poster sets it before posting and subscribers read it; until
 * set it is 0.
 */
package unnamed;

/**
 * EventBus event: the queue was reordered or a row removed; position is the playing video's new
 * index (-1 when the removed row 0 was the playing one, so auto-play goes on from row 0).
 */
public class MoveVideoEvent {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

package unnamed;

/**
 * EventBus event: the queue was reordered; position is the playing video's new index.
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

/*
 * A posted instance carries one flag, fixed at construction; receivers react to the event arriving
 * rather than to any getter.
 */
package unnamed;

/**
 * EventBus event: the popup size setting changed (the new size is stored in Hawk).
 */
public class ChangeSizeEvent {
    private final boolean small;

    public ChangeSizeEvent(boolean small) {
        this.small = small;
    }
}

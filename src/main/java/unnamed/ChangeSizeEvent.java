package unnamed;

/**
 * EventBus event: the popup size setting changed (the new size is stored in Hawk).
 */
public class ChangeSizeEvent {
    /** The flag is not kept: subscribers read the new size from Hawk. */
    public ChangeSizeEvent(boolean small) {
    }
}

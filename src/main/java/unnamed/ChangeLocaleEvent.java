package unnamed;

/**
 * EventBus event: The app language changed; subscribers re-apply the locale.
 */
public class ChangeLocaleEvent {
}

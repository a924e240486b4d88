package unnamed;

/**
 * EventBus event: The key (theme) colour changed.
 */
public class ThemeChangedEvent {
}

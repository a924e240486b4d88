package unnamed;

/**
 * EventBus event: The dark theme setting changed.
 */
public class DarkThemeEvent {
}

/*
 * Combines two Hawk-backed feature flags: true only once both keys are marked, false while either
 * is unset.
 */
package unnamed;

/**
 * The settings button's badge: seen once every new feature on the settings screen has been seen.
 */
public class SettingNews {

    public static boolean isSeen() {
        return FeatureBadgeUtils.isFeatureSeen("new_feature_dark_theme")
                && FeatureBadgeUtils.isFeatureSeen("new_feature_popup_size");
    }
}

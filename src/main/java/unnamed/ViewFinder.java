package unnamed;

import android.view.View;

import butterknife.internal.Utils;

import java.util.Arrays;
import java.util.List;

/**
 * View lookups for the hand-written *_ViewBinding classes, forwarding to butterknife's Utils.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    public static View findView(View source, int id, String who) {
        return source.findViewById(id);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... views) {
        return Utils.listFilteringNull(views);
    }

    public static <T> List<T> toList(T[] views) {
        return Utils.listFilteringNull(views);
    }

    @SafeVarargs
    public static <T> List<T> findRequiredViews(T... views) {
        return Arrays.asList(views);
    }
}

package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the *_ViewBinding classes: butterknife's debouncing listener, which drops a
 * second click posted before the first has been handled.
 */
public abstract class ViewClickListener extends DebouncingOnClickListener {
}

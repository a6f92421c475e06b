// Stand-in for ButterKnife's view lookup used by generated bindings.
package butterknife.internal;

import android.view.View;

public final class Utils {

    private Utils() {
    }

    /** Finds the view with the given id under source; who names the bound field in the error. */
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        // A wrong type throws ClassCastException here; ButterKnife throws IllegalStateException.
        return cls.cast(view);
    }
}

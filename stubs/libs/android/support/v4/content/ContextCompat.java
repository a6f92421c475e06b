// Stand-in for the support library's ContextCompat: permission state and colours.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public final class ContextCompat {

    private ContextCompat() {
    }

    /** The permission state of this process: PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        // A null permission is not rejected here; the library throws IllegalArgumentException.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** The colour of the given resource. */
    public static int getColor(Context context, int colorId) {
        return context.getColor(colorId);
    }
}

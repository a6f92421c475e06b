// Stand-in for the support library's ContextCompat (shrunk name kept): permission state and colours.
package a.b.g.a;

import android.content.Context;
import android.os.Process;

public final class a_2 {

    private a_2() {
    }

    /** The permission state of this process: PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** The colour of the given resource. */
    public static int a(Context context, int colorId) {
        return context.getColor(colorId);
    }
}

package b.h.a.a.e;

import com.taltator.flitrack.vts.widgets.BaseActivity;

/**
 * Keeps the screen that connection failures are reported on.
 */
public final class d_2 {

    static BaseActivity screen;

    private d_2() {
    }

    public static void b(BaseActivity activity) {
        screen = activity;
    }
}

/*
 * Holds one static BaseActivity that ConnectionErrorNotice reports to; each set call replaces the
 * previous one, and set(null) clears it.
 */
package com.taltator.flitrack.vts.extra;

import com.taltator.flitrack.vts.widgets.BaseActivity;

/**
 * Keeps the screen that connection failures are reported on.
 */
public final class ConnectionErrorScreen {

    static BaseActivity screen;

    private ConnectionErrorScreen() {
    }

    public static void set(BaseActivity activity) {
        screen = activity;
    }
}

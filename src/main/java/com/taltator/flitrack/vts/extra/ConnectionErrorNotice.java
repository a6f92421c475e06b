/*
 * Shows the no-internet toast on the screen ConnectionErrorScreen.set last stored, and does
 * nothing while none is stored.
 */
package com.taltator.flitrack.vts.extra;

/**
 * Reports a connection failure on the screen kept by ConnectionErrorScreen.
 */
public final class ConnectionErrorNotice {

    private ConnectionErrorNotice() {
    }

    public static void show() {
        if (ConnectionErrorScreen.screen != null) {
            ConnectionErrorScreen.screen.showNoInternet();
        }
    }
}

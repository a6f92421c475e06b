/*
 * Runs one pass of the activation flow and reports it on standard output. The server always stops
 * in finally, including after the early return when no name is given.
 */
package com.taltator.flitrack.vts.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.taltator.corona.vts.R;

import connect.ConnectServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app's launcher screen in its host (Robolectric) against the connect-status server
 * stand-in and prints what it shows. With -Dserver.name=NAME it types the name, taps the button
 * and prints where it ended. Not part of the test run: mvn test -Dtest=LaunchActivation
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivation {

    @Test
    public void launch() throws Exception {
        HttpServer server = ConnectServer.start(8089);
        try {
            Activation activation = Robolectric.buildActivity(Activation.class).setup().get();
            // Reports whether the name field is visible and the button's label, both as the layout
            // sets them.
            System.out.println("Activation screen open; server name field "
                    + (activation.panelServerName.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                    + ", button '" + ((Button) activation.findViewById(R.id.btnActive)).getText() + "'");
            // Without server.name the run ends after printing the screen's state.
            String name = System.getProperty("server.name");
            if (name == null) {
                return;
            }
            ((EditText) activation.findViewById(R.id.edActivationKey)).setText(name);
            activation.findViewById(R.id.btnActive).performClick();
            System.out.println("Typed '" + name + "' and tapped the button");
            // Waits until the screen finishes or any toast appears, for at most await's 10 s.
            ActivationTest.await(() -> activation.isFinishing() || ShadowToast.getLatestToast() != null);
            // Null when no activity was started; a started activity is taken to mean the screen
            // was left.
            Intent next = shadowOf(activation).getNextStartedActivity();
            if (next != null) {
                // getShortClassName drops the package prefix when it matches the app's package.
                System.out.println("Opened " + next.getComponent().getShortClassName() + "; install activated: "
                        + activation.getSessionHelper().isActivated());
            } else {
                System.out.println("Stayed on activation; toast: " + ShadowToast.getTextOfLatestToast()
                        + "; install activated: " + activation.getSessionHelper().isActivated());
            }
        } finally {
            server.stop(0);
        }
    }
}

/*
 * Robolectric tests of the activation screen. Each test opens Activation, types a server name into
 * edActivationKey and clicks btnActive, then checks toasts, the progress dialog, started
 * activities and whether PrefManager reports the install as activated. Tests that need an answer
 * start ConnectServer on port 8089; the server-down test leaves it off, and the offline tests
 * clear the active network. Answers are delivered on the main looper, so await idles that looper
 * until the expected effect appears.
 */
package com.taltator.flitrack.vts.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.taltator.corona.vts.R;
import com.taltator.flitrack.vts.extra.PrefManager;

import connect.ConnectServer;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    /**
     * Stops with no delay, so the next test can bind port 8089 again.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void startServer() throws Exception {
        server = ConnectServer.start(8089);
    }

    private Activation open() {
        // setup() runs create, start and resume, so any checks Activation makes at start have
        // already happened.
        return Robolectric.buildActivity(Activation.class).setup().get();
    }

    private static void tap(Activation activation, String name) {
        ((EditText) activation.findViewById(R.id.edActivationKey)).setText(name);
        activation.findViewById(R.id.btnActive).performClick();
    }

    /** Runs the main looper until the answer has been handled. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for up to 10 s; on timeout it returns quietly, and the caller's
        // assertions fail instead.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void goOffline() {
        // A null active network makes BaseActivity.isInternetAvailable return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private boolean activated() {
        // True once a server_name is stored.
        return new PrefManager(app).isActivated();
    }

    @Test
    public void newInstallShowsTheFieldAndSendsNothing() throws Exception {
        startServer();
        // French is set first to show that opening resets the default language to that of the
        // system configuration.
        Locale.setDefault(Locale.FRENCH);
        Activation activation = open();
        assertEquals(View.VISIBLE, activation.panelServerName.getVisibility());
        // No dialog means showProgress never ran, since BaseActivity creates its dialog lazily, so
        // no request went out.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());
        // Opening the screen stores the app's package name.
        assertEquals("com.taltator.corona.vts",
                app.getSharedPreferences("vts_prefs", Context.MODE_PRIVATE).getString("package_name", null));
        assertEquals(Resources.getSystem().getConfiguration().locale.getLanguage(), Locale.getDefault().getLanguage());
    }

    @Test
    public void listedNameActivatesAndOpensLogin() throws Exception {
        startServer();
        Activation activation = open();
        tap(activation, "Demo");
        // isFinishing turns true when ConnectStatusObserver handles status 1, so it marks the end
        // of the exchange.
        await(activation::isFinishing);
        assertEquals(1, activation.statusCode);
        assertTrue(activated());
        assertEquals(LoginActivity.class.getName(), shadowOf(activation).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unlistedNameShowsTheServersMessage() throws Exception {
        startServer();
        Activation activation = open();
        tap(activation, "nowhere");
        // A status other than 1 toasts the server's text unchanged; the dialog exists, but
        // onComplete has hidden it.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Server name not found", ShadowToast.getTextOfLatestToast());
        assertFalse(activated());
        assertFalse(activation.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void blankNameAsksForOneAndSendsNothing() throws Exception {
        startServer();
        Activation activation = open();
        // Whitespace-only input counts as blank and is refused before any dialog appears.
        tap(activation, "   ");
        assertEquals(app.getString(R.string.please_enter_server_name), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineAtStartFinishes() {
        // No server is started here; the start-up network check toasts and finishes the screen.
        goOffline();
        Activation activation = open();
        assertEquals(app.getString(R.string.please_turn_on_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(activation.isFinishing());
    }

    @Test
    public void offlineAtTapShowsTheNoticeAndSendsNothing() throws Exception {
        startServer();
        Activation activation = open();
        // The network goes offline only after opening, so the check at the click is what stops the
        // request.
        goOffline();
        tap(activation, "demo");
        assertEquals(app.getString(R.string.please_turn_on_internet), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activated());
    }

    @Test
    public void activatedInstallOpensLogin() {
        // A stored server name sends the screen straight to login, with no server running.
        new PrefManager(app).saveServerName("demo");
        Activation activation = open();
        assertTrue(activation.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activation).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverDownShowsTheNoticeAndHidesProgress() throws Exception {
        // Nothing listens on port 8089, so the request fails; the dialog is shown and then hidden
        // through onError.
        Activation activation = open();
        tap(activation, "demo");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.please_turn_on_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activated());
    }
}

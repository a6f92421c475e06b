package b.h.a.a.e;

/**
 * Reports a connection failure on the screen kept by d_2.
 */
public final class c_2 {

    private c_2() {
    }

    public static void c() {
        if (d_2.screen != null) {
            d_2.screen.showNoInternet();
        }
    }
}

// Stand-in for the design library's Snackbar: show() shows the text as a Toast on the view's context.
package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

public final class Snackbar {

    public static final int LENGTH_SHORT = -1;

    private final View view;
    private final String text;

    private Snackbar(View view, String text) {
        this.view = view;
        this.text = text;
    }

    /**
     * The duration is ignored here, unlike the library's Snackbar.
     */
    public static Snackbar make(View view, String text, int duration) {
        return new Snackbar(view, text);
    }

    /** Shows the text. */
    public void show() {
        Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}

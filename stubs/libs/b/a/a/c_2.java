// Stand-in for the image-loading library (shrunk name kept): loads a drawable resource into an ImageView.
package b.a.a;

import android.app.Activity;
import android.widget.ImageView;

public final class c_2 {

    private Integer resId;

    private c_2() {
    }

    /** Starts a request for the given screen. */
    public static c_2 a(Activity activity) {
        return new c_2();
    }

    /** Sets the resource to load. */
    public c_2 a(Integer resId) {
        this.resId = resId;
        return this;
    }

    /** Puts the resource into the view. */
    public void a(ImageView view) {
        view.setImageResource(resId);
    }
}

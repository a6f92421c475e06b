// Stand-in for the Glide image-loading library: loads a drawable resource into an ImageView.
package com.bumptech.glide;

import android.app.Activity;
import android.widget.ImageView;

public final class Glide {

    private Integer resId;

    private Glide() {
    }

    /** Starts a request for the given screen. */
    public static Glide with(Activity activity) {
        // Ignores the activity; Glide ties requests to its lifecycle.
        return new Glide();
    }

    /** Sets the resource to load. */
    public Glide load(Integer resId) {
        this.resId = resId;
        return this;
    }

    /** Puts the resource into the view. */
    public void into(ImageView view) {
        view.setImageResource(resId);
    }
}

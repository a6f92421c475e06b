/*
 * An EditText with only the two-argument constructor that layout inflation calls; it adds no
 * behaviour.
 */
package com.taltator.flitrack.vts.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text field of the activation screen's layout.
 */
public class PasswordEditText extends EditText {

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

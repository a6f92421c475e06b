package com.taltator.flitrack.vts.main;

import com.taltator.flitrack.vts.widgets.BaseActivity;

/**
 * The login screen that activation opens; its code is not part of this module.
 */
public class LoginActivity extends BaseActivity {
}

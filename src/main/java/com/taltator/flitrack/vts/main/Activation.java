/*
 * Runs the first screen, where the user gives a server name and the app asks the API for that
 * server's connect status. onCreate chooses a layout by package name and binds the views. When any
 * of the isPartnerApp checks on _appName matches, it hides the server-name panel and may preset
 * serverName. An already-activated session goes straight to LoginActivity, and a preset name
 * starts the status request at once. Otherwise a button tap goes through onClick, then
 * validateAndConnect, then requestConnectStatus, whose answer is handled by ConnectStatusObserver
 * on the main thread. The static instance field is shared with the keyboard helper and
 * ConnectionErrorScreen.
 */
package com.taltator.flitrack.vts.main;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltator.corona.vts.R;
import com.taltator.flitrack.vts.extra.ConnectionErrorNotice;
import com.taltator.flitrack.vts.extra.ConnectionErrorScreen;
import com.taltator.flitrack.vts.extra.LocaleHelper;
import com.taltator.flitrack.vts.extra.VtsUtils;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.flitrack.vts.widgets.PasswordEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Activation extends BaseActivity implements View.OnClickListener {

    /**
     * The sole argument given to every isPartnerApp check in onCreate, both in the panel-hiding
     * condition and in the preset chain.
     */
    private static final String _appName = "com.taltator.corona.vts";

    /**
     * Points to the running activity once onCreate has assigned it; validateAndConnect hides the
     * keyboard through it and ConnectionErrorScreen.set receives it. The annotation silences the
     * lint warning about keeping an Activity in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    static Activation instance;
    /**
     * Holds the server name: read in onClick, or filled with the preset in onCreate; it is null
     * until the findViewById call in onCreate.
     */
    private PasswordEditText activationKeyField;

    /**
     * Assigned by Activation_ViewBinding during ButterKnife.bind, so these two stay
     * package-private rather than private.
     */
    RelativeLayout panelServerName;
    ImageView imgLogo;

    int statusCode = 0;
    /**
     * The name sent to getConnectStatus; set from the trimmed field in onClick or from the preset
     * chain in onCreate, and left null when no preset check matches.
     */
    String serverName;


    /**
     * Shows the progress indicator, then builds the request, so progress is already visible before
     * any network work starts.
     */
    final void requestConnectStatus(String appServerName) {
        try {
            showProgress(true);

            // The request runs on the io scheduler and its result comes back on the main thread,
            // where ConnectStatusObserver gets this activity and the same name. Errors emitted by
            // the stream first show ConnectionErrorNotice through doOnError and then still reach
            // the observer.
            getApiService().getConnectStatus("getToConnectStatus", appServerName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(e -> ConnectionErrorNotice.show())
                    .subscribe(new ConnectStatusObserver(this, appServerName));

        } catch (Exception e) {
            // Only catches exceptions thrown while the chain is built; errors that occur later
            // arrive through the stream instead.
            e.printStackTrace();
        }
    }

    /**
     * Posts its work to the UI thread, so any thread may call it; it relies on instance and
     * activationKeyField having been set in onCreate. With internet it shows progress and requests
     * the status for the current serverName; without it, it shows the no-internet notice and sends
     * nothing.
     */
    public void validateAndConnect() {
        try {
            runOnUiThread(() -> {
                // Hides the soft keyboard before progress appears, so the keyboard does not cover
                // the progress view.
                VtsUtils.hideKeyboard(instance, activationKeyField);
                if (isInternetAvailable()) {
                    showProgress(true);
                    requestConnectStatus(serverName);
                } else {
                    showNoInternet();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Trimming makes a name of only spaces count as empty: for example "  " becomes "" and the
        // check below shows the toast instead of connecting.
        serverName = activationKeyField.getText().toString().trim();
        if (TextUtils.isEmpty(serverName)) {
            showToast(getString(R.string.please_enter_server_name));
        } else {
            validateAndConnect();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One specific package gets its own layout and every other package uses activation_page.
        // Both layouts need the ids bound below, because findRequiredViewAsType throws when a view
        // is missing.
        if (getPackageName().equals("com.taltator.tcsgps.vts"))
            setContentView(R.layout.activation_page_tcsgps);
        else
            setContentView(R.layout.activation_page);

        // Must come after setContentView, because the binding looks up panelServerName and imgLogo
        // in the inflated views; those fields are null before this call.
        ButterKnife.bind(this);

        // Builds that ship with a fixed server do not show the server name field
        if (VtsUtils.isPartnerApp01(_appName) || VtsUtils.isPartnerApp02(_appName) || VtsUtils.isPartnerApp03(_appName) || VtsUtils.isPartnerApp04(_appName) || VtsUtils.isPartnerApp05(_appName) || VtsUtils.isPartnerApp06(_appName)
         || VtsUtils.isPartnerApp07(_appName) || VtsUtils.isPartnerApp08(_appName) || VtsUtils.isPartnerApp09(_appName) || VtsUtils.isPartnerApp10(_appName) || VtsUtils.isPartnerApp11(_appName) || VtsUtils.isPartnerApp12(_appName) || VtsUtils.isPartnerApp13(_appName)
         || VtsUtils.isPartnerApp14(_appName) || VtsUtils.isPartnerApp15(_appName) || VtsUtils.isPartnerApp16(_appName) || VtsUtils.isPartnerApp17(_appName) || VtsUtils.isPartnerApp18(_appName)
         || VtsUtils.isPartnerApp19(_appName) || VtsUtils.isPartnerApp20(_appName) || VtsUtils.isPartnerApp21(_appName) || VtsUtils.isPartnerApp22(_appName) || VtsUtils.isPartnerApp23(_appName) || VtsUtils.isPartnerApp24(_appName)
         || VtsUtils.isPartnerApp25(_appName) || VtsUtils.isPartnerApp26(_appName) || VtsUtils.isPartnerApp27(_appName) || VtsUtils.isPartnerApp28(_appName) || VtsUtils.isPartnerApp29(_appName) || VtsUtils.isPartnerApp30(_appName) || VtsUtils.isPartnerApp31(_appName)
         || VtsUtils.isPartnerApp32(_appName) || VtsUtils.isPartnerApp33(_appName) || VtsUtils.isPartnerApp34(_appName) || VtsUtils.isPartnerApp35(_appName) || VtsUtils.isPartnerApp36(_appName) || VtsUtils.isPartnerApp37(_appName) || VtsUtils.isPartnerApp38(_appName)
         || VtsUtils.isPartnerApp39(_appName)
         || VtsUtils.isPartnerApp40(_appName) || VtsUtils.isPartnerApp41(_appName) || VtsUtils.isPartnerApp42(_appName) || VtsUtils.isPartnerApp43(_appName) || VtsUtils.isPartnerApp44(_appName) || VtsUtils.isPartnerApp45(_appName) || VtsUtils.isPartnerApp46(_appName) || VtsUtils.isPartnerApp47(_appName)
          || VtsUtils.isPartnerApp48(_appName) || VtsUtils.isPartnerApp49(_appName) || VtsUtils.isPartnerApp50(_appName) || VtsUtils.isPartnerApp51(_appName) || VtsUtils.isPartnerApp53(_appName) || VtsUtils.isPartnerApp54(_appName)
         || VtsUtils.isPartnerApp55(_appName) || VtsUtils.isPartnerApp56(_appName) || VtsUtils.isPartnerApp57(_appName) || VtsUtils.isPartnerApp58(_appName) || VtsUtils.isPartnerApp59(_appName) || VtsUtils.isPartnerApp60(_appName) || VtsUtils.isPartnerApp61(_appName)
         || VtsUtils.isPartnerApp62(_appName) || VtsUtils.isPartnerApp63(_appName) || VtsUtils.isPartnerApp64(_appName) || VtsUtils.isPartnerApp65(_appName) || VtsUtils.isPartnerApp66(_appName) || VtsUtils.isPartnerApp67(_appName) || VtsUtils.isPartnerApp68(_appName)
         || VtsUtils.isPartnerApp69(_appName) || VtsUtils.isPartnerApp70(_appName) || VtsUtils.isPartnerApp71(_appName) || VtsUtils.isPartnerApp72(_appName) || VtsUtils.isPartnerApp73(_appName) || VtsUtils.isPartnerApp74(_appName) || VtsUtils.isPartnerApp75(_appName)
         || VtsUtils.isPartnerApp76(_appName) || VtsUtils.isPartnerApp77(_appName) || VtsUtils.isPartnerApp78(_appName) || VtsUtils.isPartnerApp79(_appName) || VtsUtils.isPartnerApp80(_appName) || VtsUtils.isPartnerApp81(_appName) || VtsUtils.isPartnerApp82(_appName)
         || VtsUtils.isPartnerApp83(_appName) || VtsUtils.isPartnerApp84(_appName) || VtsUtils.isPartnerApp85(_appName) || VtsUtils.isPartnerApp86(_appName) || VtsUtils.isPartnerApp87(_appName) || VtsUtils.isPartnerApp88(_appName) || VtsUtils.isPartnerApp89(_appName)
         || VtsUtils.isPartnerApp90(_appName) || VtsUtils.isPartnerApp91(_appName) || VtsUtils.isPartnerApp92(_appName) || VtsUtils.isPartnerApp93(_appName) || VtsUtils.isPartnerApp94(_appName)) {

            // Only the panel is hidden; the text field inside it is still read and written below.
            panelServerName.setVisibility(View.GONE);
        }

        // Set before ConnectionErrorScreen.set(instance) below, which would otherwise receive null.
        instance = this;
        try {
            // Takes the language of the system configuration (Resources.getSystem, not this app's
            // resources) and applies it through LocaleHelper. A failure is only logged and
            // onCreate continues.
            String lang = Resources.getSystem().getConfiguration().locale.getLanguage();
            new LocaleHelper().setLocale(this, lang);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stores the running package name in the session before any server request is made.
        getSessionHelper().savePackageName(getPackageName());


        activationKeyField = findViewById(R.id.edActivationKey);

        final Button btnActive = findViewById(R.id.btnActive);

        // The activity is its own listener, so the button reaches the server only through onClick
        // and its empty-name check.
        btnActive.setOnClickListener(this);

        // Internet is checked here, so on this path the automatic request below does not go
        // through the check in validateAndConnect.
        if (isInternetAvailable()) {
            if (getSessionHelper().isActivated()) {
                // An activated session closes this screen and opens LoginActivity, so no server
                // request is made here.
                finish();
                openActivity(LoginActivity.class);
            } else {
                // Registered only on the not-yet-activated path, the same path that may start a
                // request.
                ConnectionErrorScreen.set(instance);
                // Builds that ship with a fixed server connect to it right away
                if (VtsUtils.isPartnerApp95(_appName)) {
                    // The chain is first-match: the earliest check that passes decides serverName,
                    // and later branches are never tried. Several checks share one name.
                    // isPartnerApp95 and isPartnerApp96 appear here but not in the panel-hiding
                    // condition, so a match on them fills the field while leaving it visible.
                    serverName = "indiantruckers";
                } else if (VtsUtils.isPartnerApp01(_appName)) {
                    serverName = "genytrack";
                } else if (VtsUtils.isPartnerApp02(_appName)) {
                    serverName = "prosoftek";
                } else if (VtsUtils.isPartnerApp03(_appName)) {
                    serverName = "mappingw";
                } else if (VtsUtils.isPartnerApp04(_appName)) {
                    serverName = "SatrunAWS";
                } else if (VtsUtils.isPartnerApp05(_appName)) {
                    serverName = "ti";
                } else if (VtsUtils.isPartnerApp06(_appName)) {
                    serverName = "xenotic";
                } else if (VtsUtils.isPartnerApp07(_appName)) {
                    serverName = "Natural";
                } else if (VtsUtils.isPartnerApp08(_appName)) {
                    serverName = "eagleeyes";
                } else if (VtsUtils.isPartnerApp09(_appName)|| VtsUtils.isPartnerApp10(_appName)) {
                    serverName = "Natural";
                } else if (VtsUtils.isPartnerApp11(_appName)) {
                    serverName = "webgpstrack";
                } else if (VtsUtils.isPartnerApp12(_appName)) {
                    serverName = "easysecure";
                } else if (VtsUtils.isPartnerApp13(_appName)) {
                    serverName = "vts360";
                } else if (VtsUtils.isPartnerApp14(_appName)) {
                    serverName = "Asset";
                } else if (VtsUtils.isPartnerApp15(_appName)) {
                    serverName = "woodword";
                } else if (VtsUtils.isPartnerApp16(_appName)) {
                    serverName = "krishtrack";
                } else if (VtsUtils.isPartnerApp17(_appName)) {
                    serverName = "value";
                } else if (VtsUtils.isPartnerApp18(_appName)) {
                    serverName = "Natural";
                } else if (VtsUtils.isPartnerApp19(_appName)) {
                    serverName = "woodword";
                } else if (VtsUtils.isPartnerApp20(_appName)) {
                    serverName = "Natural";
                } else if (VtsUtils.isPartnerApp21(_appName)) {
                    serverName = "Natural";
                } else if (VtsUtils.isPartnerApp22(_appName)) {
                    serverName = "Invention";
                } else if (VtsUtils.isPartnerApp23(_appName)) {
                    serverName = "woodword";
                }
                else if (VtsUtils.isPartnerApp17(_appName)) {
                    serverName = "value";
                } else if (VtsUtils.isPartnerApp18(_appName)) {
                    serverName = "Natural";
                } else if (VtsUtils.isPartnerApp19(_appName)) {
                    serverName = "woodword";
                }
                else if (VtsUtils.isPartnerApp20(_appName)) {
                    serverName = "Natural";
                } else if (VtsUtils.isPartnerApp21(_appName)) {
                    serverName = "Natural";
                } else if (VtsUtils.isPartnerApp22(_appName)) {
                    serverName = "Invention";
                } else if (VtsUtils.isPartnerApp24(_appName)) {
                    serverName = "woodword";
                } else if (VtsUtils.isPartnerApp25(_appName)) {
                    serverName = "roadmatics";
                } else if (VtsUtils.isPartnerApp26(_appName)) {
                    serverName = "srag";
                } else if (VtsUtils.isPartnerApp27(_appName) || VtsUtils.isPartnerApp28(_appName)) {
                    serverName = "Natural";
                } else if (VtsUtils.isPartnerApp29(_appName)) {
                    serverName = "trivedagps";
                } else if (VtsUtils.isPartnerApp31(_appName)) {
                    serverName = "woodword";
                } else if (VtsUtils.isPartnerApp30(_appName)) {
                    serverName = "prosoftek";
                } else if (VtsUtils.isPartnerApp32(_appName)) {
                    serverName = "gpslinker";
                } else if (VtsUtils.isPartnerApp33(_appName) || VtsUtils.isPartnerApp34(_appName)) {
                    serverName = "Vts360";
                } else if (VtsUtils.isPartnerApp35(_appName)) {
                    serverName = "starktrack";
                } else if (VtsUtils.isPartnerApp36(_appName) || VtsUtils.isPartnerApp96(_appName)) {
                    serverName = "prosoftek";
                } else if (VtsUtils.isPartnerApp37(_appName)) {
                    serverName = "woodword";
                } else if (VtsUtils.isPartnerApp38(_appName)) {
                    serverName = "maruti";
                }
                else if (VtsUtils.isPartnerApp39(_appName)) {
                    serverName = "Securemedevices";
                }else if (VtsUtils.isPartnerApp40(_appName)) {
                    serverName = "technovia";
                } else if (VtsUtils.isPartnerApp41(_appName)) {
                    serverName = "woodword";
                } else if (VtsUtils.isPartnerApp42(_appName)) {
                    serverName = "prosoftek";
                } else if(VtsUtils.isPartnerApp43(_appName)) {
                    serverName = "skylabtech";
                }else if(VtsUtils.isPartnerApp44(_appName)) {
                    serverName = "prosoftek";
                }
                else if(VtsUtils.isPartnerApp45(_appName)) {
                    serverName = "eeragps";
                }else if (VtsUtils.isPartnerApp49(_appName)) {
                    serverName = "sunlom";
                }else if (VtsUtils.isPartnerApp46(_appName) || VtsUtils.isPartnerApp47(_appName)) {
                    serverName = "woodword";
                }
                else if (VtsUtils.isPartnerApp48(_appName)) {
                    serverName = "geny";
                }
                else if (VtsUtils.isPartnerApp50(_appName)) {
                    serverName = "meeragps";
                }
                else if (VtsUtils.isPartnerApp51(_appName)) {
                    serverName = "Maruti";
                } else if (VtsUtils.isPartnerApp56(_appName) || VtsUtils.isPartnerApp57(_appName)) {
                    serverName = "Trackgps1";
                } else if (VtsUtils.isPartnerApp51(_appName)) {
                    serverName = "Maruti";
                } else if (VtsUtils.isPartnerApp53(_appName)) {
                    serverName = "gpsbharat";
                } else if (VtsUtils.isPartnerApp55(_appName)) {
                    serverName = "Trackgps1";
                } else if (VtsUtils.isPartnerApp54(_appName)) {
                    serverName = "Palazhi";
                } else if (VtsUtils.isPartnerApp58(_appName)) {
                    serverName = "woodword";
                } else if (VtsUtils.isPartnerApp59(_appName)) {
                    serverName = "vts360";
                } else if (VtsUtils.isPartnerApp60(_appName)) {
                    serverName = "flitrack";
                } else if (VtsUtils.isPartnerApp61(_appName)) {
                    serverName = "Prosoftek";
                } else if (VtsUtils.isPartnerApp62(_appName) || VtsUtils.isPartnerApp63(_appName)) {
                    serverName = "natural";
                } else if (VtsUtils.isPartnerApp64(_appName)) {
                    serverName = "tectronix";
                } else if (VtsUtils.isPartnerApp66(_appName)) {
                    serverName = "Abhedya";
                } else if (VtsUtils.isPartnerApp65(_appName)) {
                    serverName = "mycarcity";
                } else if (VtsUtils.isPartnerApp67(_appName)) {
                    serverName = "trackgps1";
                } else if (VtsUtils.isPartnerApp68(_appName) || VtsUtils.isPartnerApp69(_appName)
                        || VtsUtils.isPartnerApp70(_appName) || VtsUtils.isPartnerApp71(_appName)
                        || VtsUtils.isPartnerApp72(_appName) || VtsUtils.isPartnerApp73(_appName)
                        || VtsUtils.isPartnerApp74(_appName) || VtsUtils.isPartnerApp75(_appName)
                        || VtsUtils.isPartnerApp76(_appName) || VtsUtils.isPartnerApp77(_appName)
                        || VtsUtils.isPartnerApp78(_appName) || VtsUtils.isPartnerApp79(_appName)
                        || VtsUtils.isPartnerApp80(_appName) || VtsUtils.isPartnerApp81(_appName)
                        || VtsUtils.isPartnerApp82(_appName)) {
                    serverName = "gpsraja";
                }else if (VtsUtils.isPartnerApp83(_appName) || VtsUtils.isPartnerApp84(_appName)) {
                    serverName = "goyo";
                }else if (VtsUtils.isPartnerApp86(_appName)) {
                    serverName = "natural";
                }else if (VtsUtils.isPartnerApp85(_appName)) {
                    serverName = "starline";
                }else if (VtsUtils.isPartnerApp88(_appName)||VtsUtils.isPartnerApp87(_appName)) {
                    serverName = "prosoftek";
                }else if (VtsUtils.isPartnerApp89(_appName)) {
                    serverName = "Maruti";
                }else if (VtsUtils.isPartnerApp90(_appName) || VtsUtils.isPartnerApp91(_appName)
                        || VtsUtils.isPartnerApp94(_appName) || VtsUtils.isPartnerApp92(_appName)) {
                    serverName = "prosoftek";
                }else if (VtsUtils.isPartnerApp93(_appName)) {
                    serverName = "sarvoday";
                }

                // Builds without a fixed server wait for the user to enter one
                if (serverName != null) {
                    // Shows the preset in the field, so a later tap on the button sends the same
                    // name through onClick.
                    activationKeyField.setText(serverName);

                    // Starts the status request without a button press and without hiding the
                    // keyboard.
                    requestConnectStatus(serverName);
                }
            }
        } else {
            showToast(getString(R.string.please_turn_on_internet));
            // Execution continues after finish, so the logo code below also runs on this path and
            // on the activated path.
            finish();
        }
        // The package match ignores case; for that package the logo is stretched to fill imgLogo
        // and loaded from a raw resource through Glide, replacing the image the layout gives it.
        if(getPackageName().equalsIgnoreCase("com.taltator.strax.vts")){
            imgLogo.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this).load(R.raw.strax_logo).into(imgLogo);
        }
    }
}

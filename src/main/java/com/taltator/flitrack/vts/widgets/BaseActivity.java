/*
 * Base activity that the activation flow relies on. ConnectStatusObserver drives its progress
 * dialog, toasts, preference access and screen launches. Requests go through a Retrofit client
 * built from the base_url string, with Gson parsing and RxJava 2 Observables. Connectivity is
 * judged only from the active network.
 */
package com.taltator.flitrack.vts.widgets;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.taltator.corona.vts.R;
import com.taltator.flitrack.vts.extra.ApiService;
import com.taltator.flitrack.vts.extra.PrefManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the app's screens: progress, the server API, connectivity, notices, the stored session
 * and opening other screens.
 */
public class BaseActivity extends Activity {

    /**
     * Created on the first showProgress call, so it stays null until progress is first shown or
     * hidden.
     */
    private ProgressDialog progressDialog;

    public void showProgress(boolean show) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        if (show) {
            progressDialog.show();
        } else {
            // Dismissing a dialog that is not showing has no effect, so showProgress(false) may
            // run after either onError or onComplete.
            progressDialog.dismiss();
        }
    }

    public ApiService getApiService() {
        // A new client is built on every call, and nothing is cached.
        return new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public boolean isInternetAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives false, and so does a network that is present but not connected.
        return network != null && network.isConnected();
    }

    public void showNoInternet() {
        showToast(getString(R.string.please_turn_on_internet));
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public PrefManager getSessionHelper() {
        return PrefManager.getInstance(this);
    }

    public void openActivity(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }
}

/*
 * Each observer is bound to one Activation and writes that activity's statusCode while using its
 * BaseActivity helpers. The progress dialog is hidden only when the stream ends, by completion or
 * by error, and never in onNext.
 */
package com.taltator.flitrack.vts.main;

import com.taltator.flitrack.vts.models.ConnectStatusBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Receives the server's connect status on the main thread. Status 1 stores the server name, which
 * activates the install, and goes on to login; any other status shows the server's message.
 */
public class ConnectStatusObserver implements Observer<ConnectStatusBean> {

    private final Activation activation;
    private final String serverName;

    public ConnectStatusObserver(Activation activation, String serverName) {
        this.activation = activation;
        this.serverName = serverName;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ConnectStatusBean bean) {
        // Recorded before the branch, so statusCode keeps the latest answer whether or not it was
        // 1.
        activation.statusCode = bean.getStatus();
        if (bean.getStatus() == 1) {
            activation.getSessionHelper().saveServerName(serverName);
            // finish only marks the activity as finishing, so openActivity after it still starts
            // login from this activity.
            activation.finish();
            activation.openActivity(LoginActivity.class);
        } else {
            activation.showToast(bean.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // No message is shown from here; a failure only dismisses the dialog.
        activation.showProgress(false);
    }

    @Override
    public void onComplete() {
        activation.showProgress(false);
    }
}

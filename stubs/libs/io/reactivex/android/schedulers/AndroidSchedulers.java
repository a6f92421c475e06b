// Stand-in for RxAndroid's AndroidSchedulers (served only as an AAR): work posted to the main Looper.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        // New per call; RxAndroid reuses one instance.
        return Schedulers.from(new Handler(Looper.getMainLooper())::post);
    }
}

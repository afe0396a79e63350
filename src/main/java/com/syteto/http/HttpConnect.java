/*
 * Runs requests built by ApiService.
 */
package com.syteto.http;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HttpConnect {

    /**
     * Sends the request on an io thread and hands its answer to observer on the main thread.
     */
    public static <T> void networkRequest(Observable<T> observable, BaseObserver<T> observer) {
        // subscribeOn moves the network call off the main thread, and observeOn runs onNext and
        // onError on the main thread, so observers can update views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

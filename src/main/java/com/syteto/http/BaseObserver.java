/*
 * Adapts RxJava's Observer to a single success callback. onNext forwards each value to
 * onHandleSuccess. onError shows the error's message as a short toast, using the context given to
 * the constructor. onSubscribe keeps no Disposable, and onComplete does nothing.
 */
package com.syteto.http;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each answer to onHandleSuccess; a failed request shows its error in a Toast.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    protected Context mContext;

    public BaseObserver(Context context, Object tag) {
        mContext = context;
    }

    protected abstract void onHandleSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onHandleSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }
}

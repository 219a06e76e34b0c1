/*
 * Runs a callback once on the Android main thread after a delay, using an RxJava timer, and lets
 * the caller cancel it. Both scheduling methods store their subscription in the shared disposable
 * field from onSubscribe. So cancel acts only on the most recently scheduled timer, and a timer
 * scheduled earlier can no longer be cancelled through this object. scheduleAndDispose also
 * disposes that subscription itself when the timer completes or fails.
 */
package com.melvidex.everyenjoy.library.util;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class DelayTimer {
    /**
     * RxJava2
     */
    private Disposable disposable;

    /**
     * Does nothing if no timer was ever scheduled or the stored subscription is already disposed.
     */
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void scheduleOnce(long milliSeconds, final TimerCallback callback) {
        Observable
                .timer(milliSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(@NonNull Long l) {
                        // The timer emits a single value, 0, so onTick always receives 0 here.
                        if (callback != null) {
                            callback.onTick(l);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }
                });
    }

    /**
     * 结束或出错时释放订阅
     */
    public void scheduleAndDispose(long milliSeconds, final TimerCallback callback) {
        Observer<Long> observer = new Observer<Long>() {
            @Override
            public void onComplete() {
                // Disposing on completion marks the stored subscription done, so a later cancel
                // call is a no-op.
                cancel();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                cancel();
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                if (callback != null) {
                    callback.onTick(aLong);
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
            }
        };
        Observable
                .timer(milliSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public interface TimerCallback {
        void onTick(long tick);
    }

}

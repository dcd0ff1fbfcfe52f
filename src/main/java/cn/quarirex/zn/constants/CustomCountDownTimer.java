/*
 * Counts down by subscribing to an RxJava interval that emits once per interval and stops after
 * millisInFuture / interval ticks; each tick is mapped to the milliseconds left, and the end of
 * the stream becomes onFinish. The subscription is kept so that start can dispose of an earlier
 * one, after which that countdown neither ticks nor finishes.
 */
package cn.quarirex.zn.constants;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 倒计时：每隔 interval 回调一次 onTick(剩余毫秒)，到时回调 onFinish，均在主线程
 */
public abstract class CustomCountDownTimer {

    private final long millisInFuture;
    private final long interval;
    private Disposable disposable;

    public CustomCountDownTimer(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    /**
     * Starting again cancels a countdown that is still running, so it always runs the full time
     * from now.
     */
    public synchronized void start() {
        cancel();
        // interval must be non-zero or this division throws ArithmeticException. Example: 5000 and
        // 1000 give 5 ticks reporting 4000, 3000, 2000, 1000 and 0, then onFinish; 5500 and 1000
        // also give 5 ticks, ending at 500 left, with onFinish at 5000 ms. A count of 0 calls
        // onFinish at once.
        final long count = millisInFuture / interval;
        disposable = Observable.interval(interval, TimeUnit.MILLISECONDS)
                .take(count)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        return millisInFuture - (aLong + 1) * interval;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        onTick(aLong);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        onFinish();
                    }
                });
    }

    private synchronized void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public abstract void onTick(Long aLong);

    public abstract void onFinish();
}

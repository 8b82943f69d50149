/*
 * Wraps Observable.interval so callers receive a descending count and a completion once it reaches
 * 0.
 */
package com.fendatix.changan.support;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 倒计时：每秒发出一次剩余秒数，从 time 数到 0，在主线程回调
 */
public class RxCountDown {

    public static Observable<Integer> countDown(int time) {
        if (time < 0) time = 0;
        final int countTime = time;
        // 计时本身就在主线程的调度器上进行，每个值都在主线程发出
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        // Example: time 3 maps ticks 0,1,2,3 to 3,2,1,0, and take(4) then
                        // completes; a negative time is clamped and emits only 0.
                        return countTime - increaseTime.intValue();
                    }
                })
                .take(countTime + 1);
    }
}

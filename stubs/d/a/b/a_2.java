/*
 * Shim for the obfuscated RxAndroid main-thread scheduler (a_2.a() = mainThread()): runs work on
 * the Android main looper through RxJava 1.
 */
package d.a.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class a_2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN.post(command);
        }
    });

    public static Scheduler a() {
        return MAIN_THREAD;
    }
}

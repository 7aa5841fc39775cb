/*
 * Shim for the obfuscated RxJava Schedulers (d_2.c() = io()), handing on to RxJava 1.
 */
package d.g;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class d_2 {
    public static Scheduler c() {
        return Schedulers.io();
    }
}

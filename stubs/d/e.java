/*
 * Shim for the obfuscated RxJava Observable that ApiClient returns, handing on to rx.Observable:
 * b(scheduler) = subscribeOn, a(scheduler) = observeOn, a(next, error) = subscribe.
 */
package d;

import d.c.b_2;
import rx.Observable;
import rx.Scheduler;
import rx.Subscription;

public class e<T> {
    private final Observable<T> observable;

    public e(Observable<T> observable) {
        this.observable = observable;
    }

    public e<T> b(Scheduler scheduler) {
        return new e<>(observable.subscribeOn(scheduler));
    }

    public e<T> a(Scheduler scheduler) {
        return new e<>(observable.observeOn(scheduler));
    }

    public Subscription a(b_2<T> onNext, b_2<Throwable> onError) {
        return observable.subscribe(onNext, onError);
    }
}

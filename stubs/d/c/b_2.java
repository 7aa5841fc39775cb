/*
 * Shim for the obfuscated RxJava action (b_2.call(T) = Action1.call).
 */
package d.c;

import rx.functions.Action1;

public interface b_2<T> extends Action1<T> {
}

/*
 * Stand-in for Anko's async context (shrunk org.a.a.a), which is not served: it holds the receiver
 * of a background task weakly, so that the task does not keep a closed screen alive.
 */
package org.a.a;

import java.lang.ref.WeakReference;

public final class a_2<T> {
    final WeakReference<T> weakRef;

    a_2(WeakReference<T> weakRef) {
        this.weakRef = weakRef;
    }

    public static <T> a_2<T> of(T receiver) {
        return new a_2<>(new WeakReference<>(receiver));
    }
}

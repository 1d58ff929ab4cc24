/*
 * Stand-in for Anko's async context (shrunk org.a.a.a), which is not served: it holds the receiver
 * of a background task weakly, so that the task does not keep a closed screen alive.
 */
package org.a.a;

import java.lang.ref.WeakReference;

public final class a_2<T> {
    final WeakReference<T> weakRef;

    public a_2(T receiver) {
        this.weakRef = new WeakReference<>(receiver);
    }
}

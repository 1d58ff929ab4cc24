/*
 * Stand-in for Anko's async context, which is not served: it holds the receiver of a background
 * task weakly, so that the task does not keep a closed screen alive.
 */
package org.jetbrains.anko;

import java.lang.ref.WeakReference;

public final class AnkoAsyncContext<T> {
    final WeakReference<T> weakRef;

    public AnkoAsyncContext(T receiver) {
        this.weakRef = new WeakReference<>(receiver);
    }
}

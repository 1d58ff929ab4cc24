/*
 * Stand-in for Anko's doAsync (shrunk org.a.a.a.a), which is not served: it runs a task off the
 * main thread with a context that holds the receiver weakly. An exception of the task is printed,
 * as Anko's default handler does, and does not reach the main thread.
 */
package org.a.a.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class a_2 {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private a_2() {
    }

    public static <T> Future<Unit> a(T receiver, final Function1<? super org.a.a.a_2<T>, Unit> task) {
        final org.a.a.a_2<T> context = new org.a.a.a_2<>(receiver);
        return executor.submit(() -> {
            try {
                return task.invoke(context);
            } catch (Throwable e) {
                e.printStackTrace();
                return Unit.INSTANCE;
            }
        });
    }
}

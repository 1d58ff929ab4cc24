/*
 * Stand-in for Anko's doAsync and uiThread, which are not served. doAsync runs a task off the main
 * thread with a context that holds the receiver weakly; an exception of the task is printed, as
 * Anko's default handler does, and does not reach the main thread. uiThread runs f on the main
 * thread with the receiver of an async context, if the receiver is still there and, where it is an
 * activity, not finishing.
 */
package org.jetbrains.anko;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AsyncKt {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private AsyncKt() {
    }

    public static <T> Future<Unit> doAsync(T receiver, final Function1<? super AnkoAsyncContext<T>, Unit> task) {
        final AnkoAsyncContext<T> context = new AnkoAsyncContext<>(receiver);
        return executor.submit(() -> {
            try {
                return task.invoke(context);
            } catch (Throwable e) {
                e.printStackTrace();
                return Unit.INSTANCE;
            }
        });
    }

    public static <T> boolean uiThread(AnkoAsyncContext<T> context, final Function1<? super T, Unit> f) {
        final T receiver = context.weakRef.get();
        if (receiver == null) {
            return false;
        }
        // Posts to the main looper even when called on the main thread, where Anko's uiThread
        // calls f at once, so in this stub f always runs later.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!(receiver instanceof Activity) || !((Activity) receiver).isFinishing()) {
                f.invoke(receiver);
            }
        });
        return true;
    }
}

/*
 * Stand-in for Anko's uiThread (shrunk org.a.a.b), which is not served: it runs f on the main
 * thread with the receiver of an async context, if the receiver is still there and, where it is an
 * activity, not finishing.
 */
package org.a.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class b_2 {
    private b_2() {
    }

    public static <T> boolean a(a_2<T> context, final Function1<? super T, Unit> f) {
        final T receiver = context.weakRef.get();
        if (receiver == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!(receiver instanceof Activity) || !((Activity) receiver).isFinishing()) {
                f.invoke(receiver);
            }
        });
        return true;
    }
}

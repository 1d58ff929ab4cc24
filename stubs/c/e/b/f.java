/*
 * Stand-in for Kotlin's Intrinsics under the shrunk name c.e.b.f that the app's classes call.
 * It hands each call on to kotlin-stdlib's own Intrinsics.
 */
package c.e.b;

import kotlin.jvm.internal.Intrinsics;

public final class f {
    private f() {
    }

    // Checks a parameter that must not be null
    public static void b(Object value, String name) {
        Intrinsics.checkParameterIsNotNull(value, name);
    }

    // Checks the value of an expression that must not be null
    public static void a(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void a() {
        Intrinsics.throwNpe();
    }
}

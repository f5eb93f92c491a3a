package intrinsics;

import kotlin.jvm.internal.Intrinsics;

/** The null checks that Kotlin puts on parameters and platform-typed values. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}

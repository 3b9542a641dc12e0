package util;

import function.Producer;
import runtime.Checks;

class LazyKt {
    public static <T> Lazy<T> lazy(Producer<? extends T> initializer) {
        Checks.checkNotNullParameter(initializer, "initializer");
        // Mask 2 passes no lock object, so the lazy locks on itself.
        return new SynchronizedLazy<>(initializer, null, 2, null);
    }

}

/*
 * Defers a value until the first getValue and then caches it. The initializer runs under a lock,
 * so concurrent first callers compute the value once. value holds the UNINITIALIZED_VALUE marker
 * until then, and later calls are served from a volatile read without locking. After success the
 * initializer is dropped. The lock is the given object or, when none is given, this instance.
 */
package util;


import java.io.Serializable;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

final class SynchronizedLazy<T> implements Lazy<T>, Serializable {

    private Function0<? extends T> initializer;
    private final Object lock;
    private volatile Object value;

    // bit 2 of the mask means no lock object was passed
    public SynchronizedLazy(Function0 initializer, Object lock, int mask,

                            DefaultConstructorMarker defaultConstructorMarker) {
        // With mask 2, which LazyKt passes, the lock argument is replaced by null, so the lazy
        // locks on itself.
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    public SynchronizedLazy(Function0<? extends T> initializer, Object lock) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = lock == null ? this : lock;
    }

    public boolean isInitialized() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public T getValue() {
        Object obj = this.value;
        UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (obj != uninitialized) {
            return (T) obj;
        }
        Object result;
        synchronized (this.lock) {
            // The value is read again under the lock, because another thread may have finished
            // initialising after the unlocked check.
            result = this.value;
            if (result == uninitialized) {
                Function0<? extends T> producer = this.initializer;
                Intrinsics.checkNotNull(producer);
                // If invoke throws, the value stays uninitialized and the next call tries again.
                result = producer.invoke();
                this.value = result;
                // Dropping the initializer releases whatever it captured, and the marker check
                // above stops it from being needed again.
                this.initializer = null;
            }
        }
        return (T) result;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

}

/*
 * Represents an outcome as a plain Object. A success is the value itself, and a failure is a
 * Failure wrapping a non-null Throwable. The static helpers classify any Object only by whether it
 * is a Failure instance: isSuccess is the negation of isFailure, and exceptionOrNull returns the
 * wrapped exception or null.
 */
package util;


import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T] or a failure with an arbitrary [Throwable] exception.
 */
public final class Result<T> implements Serializable {

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        @Override
        public boolean equals(Object obj) {
            // Two failures are equal when their exceptions are equal. Throwable does not override
            // equals, so in practice this means the same exception instance.
            return (obj instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Failure(");
            sb.append(this.exception);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final Throwable exceptionOrNull(Object obj) {
        return obj instanceof Failure ? ((Failure) obj).exception : null;
    }

    public static final boolean isFailure(Object obj) {
        return obj instanceof Failure;
    }

    public static final boolean isSuccess(Object obj) {
        return !(obj instanceof Failure);
    }

    /**
     * No wrapping happens; the value is returned as is, including null.
     */
    public static <T> Object success(Object value) {
        return value;
    }


}

/*
 * Holds two immutable, possibly null values and compares them by value. equals and hashCode both
 * use both fields, so equal pairs hash alike. The hash is 31 times the first hash plus the second,
 * with null counting as 0, so Pair(1, 2) gives 31*1 + 2 = 33. toString renders "(first, second)".
 * component1 and component2 return the same fields as getFirst and getSecond, which allows
 * destructuring.
 */
package util;


import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a general two-value pair {@code (A, B)}.
 *
 * @property first First value.
 * @property second Second value.
 */
public final class Pair<A, B> implements Serializable {
    private final A first;
    private final B second;

    public Pair(A a, B b) {
        this.first = a;
        this.second = b;
    }

    public final A component1() {
        return this.first;
    }

    public final B component2() {
        return this.second;
    }

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the left
        // value.
        if (!Intrinsics.areEqual(this.first, pair.first) || !Intrinsics.areEqual(this.second, pair.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        A a = this.first;
        int secondHash = 0;
        int hashCode = (a == null ? 0 : a.hashCode()) * 31;
        B b = this.second;
        if (b != null) {
            secondHash = b.hashCode();
        }
        return hashCode + secondHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('(');
        sb.append(this.first);
        sb.append(", ");
        sb.append(this.second);
        sb.append(')');
        return sb.toString();
    }
}

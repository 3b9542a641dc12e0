/*
 * Packs a major.minor.patch version into one int, and compares, equates and hashes versions by
 * that code. The constructor requires each component in 0..255. It packs major into bits 16-23,
 * minor into 8-15 and patch into 0-7, so 1.9.22 becomes 65536 + 2304 + 22 = 67862. Out-of-range
 * parts throw IllegalArgumentException naming all three values. CURRENT copies the Kotlin
 * runtime's KotlinVersion.CURRENT.
 */
package util;


import kotlin.KotlinVersion;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A version `major.minor.patch` whose components each lie in 0..255.
 */
public final class Version implements Comparable<Version> {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
    public static final Version CURRENT = new Version(KotlinVersion.CURRENT.getMajor(), KotlinVersion.CURRENT.getMinor(), KotlinVersion.CURRENT.getPatch());

    private final int packedCode;
    private final int major;
    private final int minor;
    private final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.packedCode = pack(major, minor, patch);
    }

    private final int pack(int major, int minor, int patch) {
        boolean inRange = false;
        if (new IntRange(0, 255).contains(major) && new IntRange(0, 255).contains(minor)) {
            if (new IntRange(0, 255).contains(patch)) {
                inRange = true;
            }
        }
        if (inRange) {
            return (major << 16) + (minor << 8) + patch;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Version components are out of range: ");
        sb.append(major);
        sb.append('.');
        sb.append(minor);
        sb.append('.');
        sb.append(patch);
        throw new IllegalArgumentException(sb.toString());
    }

    @Override
    public int compareTo(Version other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Packed codes lie in 0..16777215, so the subtraction cannot overflow, and its sign orders
        // versions by major, then minor, then patch. For example, 1.10.0 minus 1.9.22 is 68096 -
        // 67862 = 234.
        return this.packedCode - other.packedCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Version other = obj instanceof Version ? (Version) obj : null;
        // Within range the packing is one-to-one, so equal codes mean all three components are
        // equal.
        if (other == null || this.packedCode != other.packedCode) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.packedCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.major);
        sb.append('.');
        sb.append(this.minor);
        sb.append('.');
        sb.append(this.patch);
        return sb.toString();
    }
}

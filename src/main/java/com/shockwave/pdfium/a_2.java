package com.shockwave.pdfium;

import androidx.collection.ArrayMap;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The package-private constructor means only com.shockwave.pdfium code creates instances. c maps
 * Integer keys to Long values.
 */
public class a_2 {

    long a;
    ParcelFileDescriptor b;

    final Map<Integer, Long> c = new ArrayMap<>();

    a_2() {}

    /**
     * Its three values are set only through the constructor, since no setters exist.
     */
    public static class b_2 {

        private RectF a;
        private Integer b;
        private String c;

        public b_2(RectF a, Integer b, String c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }

        public RectF a() {
            return a;
        }

        public Integer b() {
            return b;
        }

        public String c() {
            return c;
        }

    }

    public static class a_3 {
        String b;
        long c;
        long d;
        /**
         * Starts empty, and a() returns this same list, so callers add children to it directly.
         */
        private List<a_3> a = new ArrayList<>();

        public List<a_3> a() {
            return a;
        }
    }

    /**
     * Eight package-private String fields, all null until code in this package assigns them.
     */
    public static class c_2 {
        String a;
        String b;
        String c;
        String d;
        String e;
        String f;
        String g;
        String h;
    }
}

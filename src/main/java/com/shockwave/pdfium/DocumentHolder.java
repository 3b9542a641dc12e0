/*
 * Holds one document's state as plain fields: a long, a ParcelFileDescriptor and a map from
 * Integer to Long, plus three nested value types. The class has no logic. Its fields are
 * package-private, so code in com.shockwave.pdfium reads and writes them directly.
 */
package com.shockwave.pdfium;

import androidx.collection.ArrayMap;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The package-private constructor means only com.shockwave.pdfium code creates instances.
 * mNativePagesPtr maps Integer keys to Long values.
 */
public class DocumentHolder {

    /**
     * Stays 0 until package code assigns it, since the constructor sets nothing.
     */
    long mNativeDocPtr;
    ParcelFileDescriptor parcelFileDescriptor;

    /**
     * Final, so the map object is never replaced; only its entries change. ArrayMap keeps its
     * entries in arrays and finds keys by binary search, which suits small maps.
     */
    final Map<Integer, Long> mNativePagesPtr = new ArrayMap<>();

    DocumentHolder() {}

    /**
     * Its three values are set only through the constructor, since no setters exist.
     */
    public static class Link {

        private RectF bounds;
        private Integer destPageIdx;
        private String uri;

        /**
         * Nothing is checked, so any of the three values may be null.
         */
        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }

    }

    /**
     * A tree node whose children list holds nested Bookmarks. Its other three fields are
     * package-private and stay null or 0 until package code sets them.
     */
    public static class Bookmark {
        String title;
        long pageIdx;
        long mNativePtr;
        /**
         * Starts empty, and getChildren() returns this same list, so callers add children to it directly.
         */
        private List<Bookmark> children = new ArrayList<>();

        public List<Bookmark> getChildren() {
            return children;
        }
    }

    /**
     * Eight package-private String fields, all null until code in this package assigns them.
     */
    public static class Meta {
        String title;
        String author;
        String subject;
        String keywords;
        String creator;
        String producer;
        String creationDate;
        String modDate;
    }
}

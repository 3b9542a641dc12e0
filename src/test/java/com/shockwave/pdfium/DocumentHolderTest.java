/*
 * Checks that DocumentHolder and its Link, Bookmark and Meta classes store values and return them
 * unchanged, without opening any native document.
 */
package com.shockwave.pdfium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The document holder and its link, bookmark and meta parts, filled as the pdfium core fills them. */
@RunWith(RobolectricTestRunner.class)
public class DocumentHolderTest {

    @Test
    public void partsHoldAndReturnWhatTheyAreGiven() {
        DocumentHolder document = new DocumentHolder();
        // mNativePagesPtr maps a page index to a long; the value used here is arbitrary.
        document.mNativePagesPtr.put(0, 42L);
        assertEquals(Long.valueOf(42L), document.mNativePagesPtr.get(0));

        RectF bounds = new RectF(1, 2, 3, 4);
        DocumentHolder.Link link = new DocumentHolder.Link(bounds, 3, "https://example.org");
        // assertSame shows the link keeps the very RectF it was given.
        assertSame(bounds, link.getBounds());
        assertEquals(Integer.valueOf(3), link.getDestPageIdx());
        assertEquals("https://example.org", link.getUri());

        DocumentHolder.Bookmark chapter = new DocumentHolder.Bookmark();
        chapter.title = "Chapter 1";
        DocumentHolder.Bookmark section = new DocumentHolder.Bookmark();
        // getChildren returns a list that can be added to directly, and that list holds the same
        // child object.
        chapter.getChildren().add(section);
        assertEquals("Chapter 1", chapter.title);
        assertSame(section, chapter.getChildren().get(0));

        DocumentHolder.Meta meta = new DocumentHolder.Meta();
        meta.title = "Price list";
        meta.author = "Sales";
        assertEquals("Price list", meta.title);
        assertEquals("Sales", meta.author);
    }
}

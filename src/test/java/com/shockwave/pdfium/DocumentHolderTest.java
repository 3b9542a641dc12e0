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
        a_2 document = new a_2();
        document.c.put(0, 42L);
        assertEquals(Long.valueOf(42L), document.c.get(0));

        RectF bounds = new RectF(1, 2, 3, 4);
        a_2.b_2 link = new a_2.b_2(bounds, 3, "https://example.org");
        assertSame(bounds, link.a());
        assertEquals(Integer.valueOf(3), link.b());
        assertEquals("https://example.org", link.c());

        a_2.a_3 chapter = new a_2.a_3();
        chapter.b = "Chapter 1";
        a_2.a_3 section = new a_2.a_3();
        chapter.a().add(section);
        assertEquals("Chapter 1", chapter.b);
        assertSame(section, chapter.a().get(0));

        a_2.c_2 meta = new a_2.c_2();
        meta.a = "Price list";
        meta.b = "Sales";
        assertEquals("Price list", meta.a);
        assertEquals("Sales", meta.b);
    }
}

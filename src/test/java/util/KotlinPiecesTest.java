/*
 * Checks Pair, Result with ResultKt, LazyKt and Version in one test. Pair must compare by value
 * and print as "(a, b)". A failure made by ResultKt must keep its exception and rethrow that same
 * object. A lazy read from eight concurrent tasks must run its initializer once. Version must
 * order by number per component and refuse a minor of 256.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;

import org.junit.Test;

public class KotlinPiecesTest {

    @Test
    public void pairResultLazyAndVersionWorkAsTheirKotlinOriginals() throws Exception {
        Pair<Integer, String> pair = new Pair<>(1, "x");
        assertEquals(new Pair<>(1, "x"), pair);
        assertNotEquals(new Pair<>(1, "y"), pair);
        assertEquals("(1, x)", pair.toString());
        assertEquals("x", pair.component2());

        IllegalStateException boom = new IllegalStateException("boom");
        Object failure = ResultKt.createFailure(boom);
        assertTrue(Result.isFailure(failure));
        assertSame(boom, Result.exceptionOrNull(failure));
        // assertSame on the thrown exception shows that throwOnFailure rethrows the stored
        // exception itself, not a wrapper.
        assertSame(boom, assertThrows(IllegalStateException.class, () -> ResultKt.throwOnFailure(failure)));
        assertTrue(Result.isSuccess(Result.success("ok")));
        assertNull(Result.exceptionOrNull(Result.success("ok")));

        AtomicInteger runs = new AtomicInteger();
        Lazy<String> lazy = LazyKt.lazy(() -> "value " + runs.incrementAndGet());
        // Before the first read, toString gives this fixed text instead of computing the value.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        ExecutorService pool = Executors.newFixedThreadPool(4);
        Future<?>[] reads = new Future<?>[8];
        // Eight reads on four threads race for the first getValue; all must see "value 1" and the
        // counter must end at 1, so the initializer ran exactly once.
        for (int i = 0; i < reads.length; i++) {
            reads[i] = pool.submit(lazy::getValue);
        }
        for (Future<?> read : reads) {
            // The five-second limit makes a deadlock inside the lazy fail the test instead of
            // hanging it.
            assertEquals("value 1", read.get(5, TimeUnit.SECONDS));
        }
        pool.shutdown();
        assertEquals(1, runs.get());

        // 1.2.3 must sort before 1.10.0, so components are compared as numbers (2 < 10), not as
        // text, where "2" would sort after "10".
        assertTrue(new Version(1, 2, 3).compareTo(new Version(1, 10, 0)) < 0);
        assertEquals(new Version(1, 5, 31), Version.CURRENT);
        assertThrows(IllegalArgumentException.class, () -> new Version(1, 256, 0));
    }
}

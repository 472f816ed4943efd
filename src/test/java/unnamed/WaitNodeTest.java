/*
 * Checks that a new WaitNode holds the thread that created it and that SENTINEL holds none. It
 * then checks that a thread waiting in PendingFuture.get shows up as the head of waiters and
 * receives the value passed to set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class WaitNodeTest {

    @Test
    public void nodeRecordsItsThreadAndAWaitingGetIsWokenBySet() throws Exception {
        assertSame(Thread.currentThread(), new WaitNode().waiter);
        assertNull(WaitNode.SENTINEL.waiter);

        PendingFuture future = new PendingFuture();
        AtomicReference<Object> got = new AtomicReference<>();
        Thread waiting = new Thread(() -> {
            try {
                got.set(future.get());
            } catch (Exception e) {
                got.set(e);
            }
        });
        waiting.start();
        // Spinning until get has registered makes set act on a queued waiter, rather than possibly
        // running before the waiter is queued.
        while (future.waiters == null) {
            Thread.onSpinWait();
        }
        assertSame(waiting, future.waiters.waiter);
        future.set("done");
        // The join is capped at 5000 ms, so if get is never woken, got stays null and the
        // assertion fails instead of the test hanging.
        waiting.join(5000);
        assertEquals("done", got.get());
    }
}

/*
 * Node in a linked list of waiting threads. The no-argument constructor records the current
 * thread, while the int constructor leaves waiter null, as the shared sentinel does.
 */
package unnamed;

/**
 * Linked node holding a waiting thread.
 */
public final class WaitNode {

    public static final WaitNode SENTINEL = new WaitNode(0);
    public volatile Thread waiter;
    public volatile WaitNode next;

    public WaitNode() {
        FutureValues.ATOMIC_HELPER.setThread(this, Thread.currentThread());
    }

    public WaitNode(int unused) {
    }
}

/*
 * Wraps a native mesh-node object, held as a 64-bit handle, behind a Java API. Each instance
 * method takes the same path: it reserves a slot in callCounter, clones the handle, makes one
 * native call with arguments lowered by FfiConverter singletons, checks the UniffiRustCallStatus,
 * releases the slot in a finally block, and only then lifts the result. The counter starts at 1
 * for the owner. destroy() or close() drops that share, and whichever release brings the count to
 * 0 calls clean() on the cleanable, which runs UniffiCleanAction and frees the native node. Nodes
 * come from the public constructor or the Companion factories, which differ in the native
 * constructor called and in the error handler used to check status. A NoHandle instance holds
 * handle 0 and no cleanable.
 */
package uniffi.nimmesh_core;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.ConstructorMarker;
import unnamed.HandleFunction;
import unnamed.OptionalUInt;
import unnamed.Preconditions;
import unnamed.StringFormats;

/**
 * The counter is changed only by compare-and-set or atomic decrement. A destroy that races with
 * calls in flight therefore leads to clean() only when the last reserved call releases its slot,
 * not while one still holds a reservation.
 */
public class MeshNode implements Disposable, AutoCloseable, MeshNodeInterface
{
    /**
     * Single shared holder for the static factories. It is built with a null marker, which the
     * Companion constructor ignores.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Stored native handle, 0 for NoHandle instances. Instance methods never pass it to native
     * methods directly; they pass a clone from uniffiCloneHandle. The value itself is freed only
     * by the clean action that captured it at construction.
     */
    private final long handle;
    /**
     * Registration with the library cleaner, or null for NoHandle instances. That null is why
     * every release path checks it before calling clean().
     */
    private final UniffiCleaner.Cleanable cleanable;
    /**
     * Flipped once by destroy(). It makes sure the owner's share of callCounter is released at
     * most once, however often destroy or close is called.
     */
    private final AtomicBoolean wasDestroyed = new AtomicBoolean(false);
    // Starts at 1 for the owning reference; released by destroy().
    private final AtomicLong callCounter = new AtomicLong(1L);

    /**
     * Creates a node through the basic native constructor. The handle is obtained first and then
     * handed to the handle-adopting constructor, which registers the clean action. A failing
     * status is handled by uniffiCheckCallStatus inside constructHandle, before any cleaner
     * registration happens.
     */
    public MeshNode(byte[] seed, BleRadio radio)
    {
        this(UniffiWithHandle.INSTANCE, constructHandle(seed, radio));
    }

    /**
     * Builds an instance with no native object: handle 0 and no cleanable. Every method that needs
     * native code reaches uniffiCloneHandle and gets an InternalException. destroy() on such an
     * object only lowers the counter, because the cleanable null check skips clean().
     */
    public MeshNode(NoHandle noHandle)
    {
        this.handle = 0L;
        this.cleanable = null;
    }

    /**
     * Adopts an existing handle. It registers this object together with a clean action holding the
     * same handle value, so clean() on the returned cleanable frees exactly that handle.
     */
    public MeshNode(UniffiWithHandle withHandle, long handle)
    {
        this.handle = handle;
        // UniffiCleanAction is a static nested class that keeps only the long, not a reference to
        // this MeshNode. The action therefore does not keep the node object reachable.
        this.cleanable = UniffiLib.INSTANCE.getCleaner().register(this, new UniffiCleanAction(handle));
    }

    /**
     * Calls the native constructor with the seed and radio lowered in parameter order, and returns
     * the raw handle. Status is checked with the same null handler the instance methods use,
     * whereas most Companion factories pass a typed handler.
     */
    private static long constructHandle(byte[] seed, BleRadio radio)
    {
        UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

        // A fresh status object is used for each call. uniffiCheckCallStatus inspects it as soon
        // as the native call returns, before the handle is used.
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        long handle = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_constructor_meshnode_new(FfiConverterByteArray.INSTANCE.lower(seed), FfiConverterTypeBleRadio.INSTANCE.lower(radio), status);
        Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        return handle;
    }

    /**
     * Returns the swap list decoded from a native buffer by the sequence converter. The slot is
     * released in finally before the buffer is lifted, so decoding never holds a reservation. If
     * decoding fails, the counter is already back to its value before the call.
     */
    @Override
    public List<FfiSwapMatch> activeSwaps() throws InternalException
    {
        FfiConverterSequenceTypeFfiSwapMatch converter = FfiConverterSequenceTypeFfiSwapMatch.INSTANCE;
        // Reserves a call slot: the loop reads the counter and tries to raise it by one. If
        // another thread changed it in between, compareAndSet fails and the loop retries with the
        // fresh value. Example: this thread reads 1, a racing call moves it to 2, so
        // compareAndSet(1, 2) fails; the retry reads 2 and sets 3.
        while (true) {
            long lift = callCounter.get();
            // 0 means destroy() released the owner share with no call in flight, so clean() may
            // already have freed the node. No native call is made; if Preconditions.fail returns,
            // the method returns null.
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return null;
            }
            // The loop refuses to increment at Long.MAX_VALUE. One more would wrap the counter to
            // Long.MIN_VALUE, and the later decrements would then never reach the zero test.
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue returex;
        try {
            // A clone of the handle, not the stored one, goes to the native method. Cloning
            // happens inside try, so if it throws, the finally block still gives the slot back.
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_active_swaps(pointer, status);
            // The status is checked before the buffer leaves the try. An error reported here skips
            // the lift after the finally block.
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            // Releases this call's slot. Reaching 0 here means destroy() ran while the call was in
            // flight. Example: the counter is 2 during the call, destroy drops it to 1, and this
            // decrement reaches 0, so the node is freed now rather than underneath the running
            // native call.
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        // The lift runs outside the reservation; it decodes the buffer only and does not touch the
        // handle.
        return converter.lift(returex);
    }

    /**
     * Sends a transaction id string and a cadence lowered through the ULong converter. The reply
     * is decoded with the optional TransferIntent converter, unlike the plain record converters
     * used by reachability or relayStats.
     */
    @Override
    public TransferIntent anchoredIntent(String txId, long cadence) throws InternalException
    {
        FfiConverterOptionalTypeTransferIntent converter = FfiConverterOptionalTypeTransferIntent.INSTANCE;
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return null;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return null;
            }
            // compareAndSet uses the value just read as its expected value, so the increment only
            // lands if no other call or destroy moved the counter since the read.
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue returex;
        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // Both arguments are lowered inside the try, after the slot is reserved. A failure
            // while lowering txId or cadence is still followed by the release in finally.
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_anchored_intent(pointer, FfiConverterString.INSTANCE.lower(txId), FfiConverterULong.INSTANCE.lower(cadence), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        return converter.lift(returex);
    }

    /**
     * Sends the height through the UInt converter and decodes the reply with the optional UInt
     * converter into an OptionalUInt. secsUntilExpiry follows the same shape for seconds.
     */
    @Override
    public OptionalUInt blocksUntilExpiry(int height) throws InternalException
    {
        // The converter is fetched before the reservation loop but used only after the slot has
        // been released.
        FfiConverterOptionalUInt converter = FfiConverterOptionalUInt.INSTANCE;
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return null;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue returex;
        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // This method has one argument to lower plus the cloned handle. The status object is
            // passed last, as in every native call in this file.
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_blocks_until_expiry(pointer, FfiConverterUInt.INSTANCE.lower(height), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        return converter.lift(returex);
    }

    /**
     * Sends a hex public key string and decodes the reply with the optional CachedBalance
     * converter. queryBalance takes the same kind of argument but returns nothing, while this
     * method returns the decoded value.
     */
    @Override
    public CachedBalance cachedBalance(String pubkeyHex) throws InternalException
    {
        FfiConverterOptionalTypeCachedBalance converter = FfiConverterOptionalTypeCachedBalance.INSTANCE;
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return null;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue returex;
        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_cached_balance(pointer, FfiConverterString.INSTANCE.lower(pubkeyHex), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            // This decrement pairs with the single successful compareAndSet above. Every path out
            // of the try, normal or exceptional, releases exactly one slot.
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        return converter.lift(returex);
    }

    /**
     * Takes no argument and decodes an OptionalUInt from the returned buffer, using the same
     * converter as blocksUntilExpiry.
     */
    @Override
    public OptionalUInt cachedHeadHeight() throws InternalException
    {
        FfiConverterOptionalUInt converter = FfiConverterOptionalUInt.INSTANCE;
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return null;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue returex;
        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_cached_head_height(pointer, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        return converter.lift(returex);
    }

    /**
     * Sends a hex public key string and decodes the reply as a list of FfiTxRecord values through
     * the sequence converter. queryTxHistory sends the same argument but returns nothing.
     */
    @Override
    public List<FfiTxRecord> cachedTxHistory(String pubkeyHex) throws InternalException
    {
        FfiConverterSequenceTypeFfiTxRecord converter = FfiConverterSequenceTypeFfiTxRecord.INSTANCE;
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return null;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue returex;
        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_cached_tx_history(pointer, FfiConverterString.INSTANCE.lower(pubkeyHex), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        return converter.lift(returex);
    }

    /**
     * Runs block with a freshly cloned handle while holding a call slot, and casts its result to R
     * without a check. A wrong R fails with ClassCastException where the caller uses the value,
     * not inside this method. The clone is handed to block and not released here.
     */
    @SuppressWarnings("unchecked")
    public final <R> R callWithHandle(HandleFunction block)
    {
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return null;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        try {
            // The block runs inside try, so an exception from it still releases the slot in
            // finally.
            return (R) block.invoke(uniffiCloneHandle());
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
    }

    /**
     * Takes no argument and decodes a list of FfiChatMessage values. sendChat is the method in
     * this class that passes chat text to native code.
     */
    @Override
    public List<FfiChatMessage> chatMessages() throws InternalException
    {
        FfiConverterSequenceTypeFfiChatMessage converter = FfiConverterSequenceTypeFfiChatMessage.INSTANCE;
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return null;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue returex;
        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_chat_messages(pointer, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        return converter.lift(returex);
    }

    /**
     * AutoCloseable entry point that delegates to destroy(), so try-with-resources drops the owner
     * share. synchronized only serializes close calls against each other; destroy and the other
     * methods take no lock.
     */
    @Override
    public synchronized void close()
    {
        destroy();
    }

    /**
     * Drops the owner share at most once. Example: on an idle node the counter is 1, and destroy
     * makes it 0 and cleans at once. A second destroy fails the wasDestroyed compare-and-set and
     * changes nothing. With two calls in flight the counter is 3; destroy leaves 2, and the last
     * call to finish cleans.
     */
    @Override
    public void destroy()
    {
        // The && short-circuits, so the decrement runs only for the caller that flips
        // wasDestroyed. Repeated destroy calls therefore cannot drain slots held by running calls.
        if (wasDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = this.cleanable;
            if (cleanable != null) {
                cleanable.clean();
            }
        }
    }

    /**
     * Takes no argument and decodes an FfiIntentMetrics record from the buffer with the
     * non-optional record converter.
     */
    @Override
    public FfiIntentMetrics discoveryMetrics() throws InternalException
    {
        FfiConverterTypeFfiIntentMetrics converter = FfiConverterTypeFfiIntentMetrics.INSTANCE;
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return null;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue returex;
        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_discovery_metrics(pointer, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        return converter.lift(returex);
    }

    /**
     * Returns null for NoHandle instances.
     */
    public final UniffiCleaner.Cleanable getCleanable()
    {
        return cleanable;
    }

    /**
     * Returns the stored handle itself, not a clone. It stays owned by this object, and once the
     * clean action has run it refers to a freed node.
     */
    public final long getHandle()
    {
        return handle;
    }

    /**
     * Hands a raw packet to the native node and returns nothing. Errors from uniffiCloneHandle
     * still pass through despite the missing throws clause, because sneakyThrow rethrows them
     * unchecked.
     */
    @Override
    public void onPacketReceived(byte[] packet)
    {
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        try {
            // This method has no result variable: after the status check there is nothing to lift,
            // and only the release in finally remains.
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_on_packet_received(pointer, FfiConverterByteArray.INSTANCE.lower(packet), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
    }

    /**
     * Lowers the peer string and then the packet bytes, in parameter order, and returns nothing.
     * The reservation and release match onPacketReceived.
     */
    @Override
    public void onPacketReceivedFrom(String peer, byte[] packet)
    {
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_on_packet_received_from(pointer, FfiConverterString.INSTANCE.lower(peer), FfiConverterByteArray.INSTANCE.lower(packet), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
    }

    /**
     * Passes a peer id string to native code with no result. On a destroyed node, if
     * Preconditions.fail returns, the method returns without touching native code.
     */
    @Override
    public void onPeerConnected(String peerId)
    {
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_on_peer_connected(pointer, FfiConverterString.INSTANCE.lower(peerId), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
    }

    /**
     * Same shape as onPeerConnected, with the peer id lowered through the string converter for the
     * disconnect call.
     */
    @Override
    public void onPeerDisconnected(String peerId)
    {
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_on_peer_disconnected(pointer, FfiConverterString.INSTANCE.lower(peerId), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
    }

    /**
     * Lowers the peer id and a boolean through FfiConverterBoolean, and returns nothing.
     */
    @Override
    public void onSendResult(String peerId, boolean success)
    {
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_on_send_result(pointer, FfiConverterString.INSTANCE.lower(peerId), FfiConverterBoolean.INSTANCE.lower(success), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
    }

    /**
     * Sends a byte-array key through the byte-array converter and decodes the reply with the
     * non-optional PaymentStatus converter.
     */
    @Override
    public PaymentStatus paymentStatus(byte[] rail) throws InternalException
    {
        FfiConverterTypePaymentStatus converter = FfiConverterTypePaymentStatus.INSTANCE;
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return null;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue returex;
        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_payment_status(pointer, FfiConverterByteArray.INSTANCE.lower(rail), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        return converter.lift(returex);
    }

    /**
     * The native call returns a primitive int directly rather than a buffer, and the UInt
     * converter lifts it. On the early-exit paths the method returns 0, provided
     * Preconditions.fail returns.
     */
    @Override
    public int peerCount()
    {
        FfiConverterUInt converter = FfiConverterUInt.INSTANCE;
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return 0;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return 0;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        int returex;
        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // The result is a plain int. No RustBuffer is involved, so nothing in this method
            // needs freeing after the lift.
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_peer_count(pointer, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        return converter.lift(returex);
    }

    /**
     * Takes no argument and returns nothing. Each invocation still clones the handle once and
     * reserves and releases one slot.
     */
    @Override
    public void pollBeacon()
    {
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_poll_beacon(pointer, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
    }

    /**
     * Argument-free native call with the same reservation pattern as pollBeacon.
     */
    @Override
    public void pollSwapFast()
    {
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_poll_swap_fast(pointer, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
    }

    /**
     * Argument-free native call with no result. It shares its shape with pollBeacon, pollSwapFast
     * and requestSync.
     */
    @Override
    public void pollSync()
    {
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_poll_sync(pointer, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
    }

    /**
     * Sends a hex public key string and returns nothing. cachedBalance is the method here that
     * returns a decoded balance for such a key.
     */
    @Override
    public void queryBalance(String pubkeyHex)
    {
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_query_balance(pointer, FfiConverterString.INSTANCE.lower(pubkeyHex), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
    }

    /**
     * Sends a hex public key string and returns nothing. cachedTxHistory returns decoded records
     * for the same argument.
     */
    @Override
    public void queryTxHistory(String pubkeyHex)
    {
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_query_tx_history(pointer, FfiConverterString.INSTANCE.lower(pubkeyHex), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
    }

    /**
     * Takes no argument and decodes a Reachability value with its non-optional converter.
     */
    @Override
    public Reachability reachability() throws InternalException
    {
        FfiConverterTypeReachability converter = FfiConverterTypeReachability.INSTANCE;
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return null;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue returex;
        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_reachability(pointer, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        return converter.lift(returex);
    }

    /**
     * Takes no argument and decodes a RelayStats record from the buffer.
     */
    @Override
    public RelayStats relayStats() throws InternalException
    {
        FfiConverterTypeRelayStats converter = FfiConverterTypeRelayStats.INSTANCE;
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return null;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue returex;
        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_relay_stats(pointer, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        return converter.lift(returex);
    }

    /**
     * Argument-free native call with no result. Cloning the handle inside try keeps a clone
     * failure from leaking the slot.
     */
    @Override
    public void requestSync()
    {
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_request_sync(pointer, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
    }

    /**
     * Sends an expiry height through the UInt converter and decodes an OptionalUInt from the
     * reply, mirroring blocksUntilExpiry.
     */
    @Override
    public OptionalUInt secsUntilExpiry(int expiryHeight) throws InternalException
    {
        FfiConverterOptionalUInt converter = FfiConverterOptionalUInt.INSTANCE;
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return null;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue returex;
        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_secs_until_expiry(pointer, FfiConverterUInt.INSTANCE.lower(expiryHeight), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        return converter.lift(returex);
    }

    /**
     * Lowers the peer id, the text and nowSecs (through the ULong converter) in parameter order.
     * The native byte reply is lifted by FfiConverterBoolean, and the early-exit paths return
     * false.
     */
    @Override
    public boolean sendChat(String peerId, String text, long nowSecs)
    {
        FfiConverterBoolean converter = FfiConverterBoolean.INSTANCE;
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return false;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return false;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        // The native result is a single byte. It is assigned inside try and lifted only after the
        // finally block has run.
        byte returex;
        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_send_chat(pointer, FfiConverterString.INSTANCE.lower(peerId), FfiConverterString.INSTANCE.lower(text), FfiConverterULong.INSTANCE.lower(nowSecs), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        return converter.lift(returex);
    }

    /**
     * batteryFraction goes through the unsigned-byte converter, so Java's signed byte carries the
     * value; isCharging goes through the boolean converter. Nothing is returned.
     */
    @Override
    public void setBattery(byte batteryFraction, boolean isCharging)
    {
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_set_battery(pointer, FfiConverterUByte.INSTANCE.lower(batteryFraction), FfiConverterBoolean.INSTANCE.lower(isCharging), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
    }

    /**
     * Sends a swap id as bytes and decodes the reply with the optional Settlement converter.
     */
    @Override
    public Settlement settlement(byte[] swapId) throws InternalException
    {
        FfiConverterOptionalTypeSettlement converter = FfiConverterOptionalTypeSettlement.INSTANCE;
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return null;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue returex;
        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_settlement(pointer, FfiConverterByteArray.INSTANCE.lower(swapId), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        return converter.lift(returex);
    }

    /**
     * Calls native shutdown while holding a slot. It changes neither wasDestroyed nor the owner
     * share, so freeing the native node still happens only through the cleanable.
     */
    @Override
    public void shutdown()
    {
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_shutdown(pointer, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
    }

    /**
     * Argument-free native call with no result, following the same reserve, clone, call, check and
     * release order.
     */
    @Override
    public void stopAdvertising()
    {
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_stop_advertising(pointer, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
    }

    /**
     * Sends signed transaction bytes and returns the bytes decoded by the byte-array converter.
     * The same converter instance also lowers the argument.
     */
    @Override
    public byte[] submitLocalTx(byte[] signedTx) throws InternalException
    {
        FfiConverterByteArray converter = FfiConverterByteArray.INSTANCE;
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return null;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue returex;
        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_submit_local_tx(pointer, FfiConverterByteArray.INSTANCE.lower(signedTx), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        return converter.lift(returex);
    }

    /**
     * Lowers a SignedTransfer record through its converter and returns the reply decoded as a byte
     * array.
     */
    @Override
    public byte[] submitSignedTransfer(SignedTransfer transfer) throws InternalException
    {
        FfiConverterByteArray converter = FfiConverterByteArray.INSTANCE;
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return null;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue returex;
        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_submit_signed_transfer(pointer, FfiConverterTypeSignedTransfer.INSTANCE.lower(transfer), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        return converter.lift(returex);
    }

    /**
     * Takes no argument and decodes an FfiTickStats record from the buffer.
     */
    @Override
    public FfiTickStats tickStats() throws InternalException
    {
        FfiConverterTypeFfiTickStats converter = FfiConverterTypeFfiTickStats.INSTANCE;
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return null;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return null;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        RustBuffer.ByValue returex;
        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_tick_stats(pointer, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
        return converter.lift(returex);
    }

    // Returns a new native reference to this node for the duration of one call.
    public final long uniffiCloneHandle()
    {
        // Handle 0 marks a NoHandle object. Throwing here is what makes every instance method fail
        // on such objects.
        try {
            if (this.handle == 0L) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // The native clone call returns a new handle and leaves the stored one untouched.
            long handle = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_clone_meshnode(this.handle, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
            return handle;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends transaction bytes through the byte-array converter and returns nothing.
     */
    @Override
    public void watchIncoming(byte[] tx)
    {
        while (true) {
            long lift = callCounter.get();
            if (lift == 0L) {
                Preconditions.fail(StringFormats.concat(this, " object has already been destroyed"));
                return;
            }
            if (lift == Long.MAX_VALUE) {
                Preconditions.fail(StringFormats.concat(this, " call counter would overflow"));
                return;
            }
            if (callCounter.compareAndSet(lift, lift + 1L)) {
                break;
            }
        }

        try {
            long pointer = uniffiCloneHandle();
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_method_meshnode_watch_incoming(pointer, FfiConverterByteArray.INSTANCE.lower(tx), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        } finally {
            if (callCounter.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // method never returns; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Holds the static factories. Each calls its own native constructor, checks status with the
     * handler chosen for that factory, and lifts the returned handle into a MeshNode through
     * FfiConverterTypeMeshNode.
     */
    public static final class Companion
    {
        /**
         * Public constructor that takes a marker and ignores it, then delegates to the private
         * constructor.
         */
        public Companion(ConstructorMarker marker)
        {
            this();
        }

        private Companion()
        {
        }

        /**
         * Lowers seed, radio and currency; currency goes through the plain string converter.
         * Status is checked with GatewayInitException's handler rather than the null handler.
         */
        public final MeshNode newGateway(byte[] seed, BleRadio radio, String currency)
        {
            FfiConverterTypeMeshNode converter = FfiConverterTypeMeshNode.INSTANCE;
            GatewayInitException.ErrorHandler errorHandler = GatewayInitException.ErrorHandler;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // Arguments are lowered in parameter order inside one expression, before the native
            // constructor runs.
            long returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_constructor_meshnode_new_gateway(FfiConverterByteArray.INSTANCE.lower(seed), FfiConverterTypeBleRadio.INSTANCE.lower(radio), FfiConverterString.INSTANCE.lower(currency), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(errorHandler, status);
            // The lift comes after the status check and turns the raw handle into a MeshNode.
            return converter.lift(returex);
        }

        /**
         * Same arguments, converters and error handler as newGateway, but calls the mainnet native
         * constructor.
         */
        public final MeshNode newGatewayMainnet(byte[] seed, BleRadio radio, String currency)
        {
            FfiConverterTypeMeshNode converter = FfiConverterTypeMeshNode.INSTANCE;
            GatewayInitException.ErrorHandler errorHandler = GatewayInitException.ErrorHandler;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_constructor_meshnode_new_gateway_mainnet(FfiConverterByteArray.INSTANCE.lower(seed), FfiConverterTypeBleRadio.INSTANCE.lower(radio), FfiConverterString.INSTANCE.lower(currency), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(returex);
        }

        /**
         * Besides seed and radio, lowers an EnclaveKey, a LiveLockBook and an initiator config.
         * currency goes through the optional string converter, unlike newGateway's plain one.
         * Status is checked with LiveSwapFfiException's handler.
         */
        public final MeshNode newLiveSwapInitiator(byte[] seed, BleRadio radio, EnclaveKey enclave, LiveLockBook book, FfiLiveInitiatorConfig init, String currency)
        {
            FfiConverterTypeMeshNode converter = FfiConverterTypeMeshNode.INSTANCE;
            LiveSwapFfiException.ErrorHandler errorHandler = LiveSwapFfiException.ErrorHandler;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_constructor_meshnode_new_live_swap_initiator(FfiConverterByteArray.INSTANCE.lower(seed), FfiConverterTypeBleRadio.INSTANCE.lower(radio), FfiConverterTypeEnclaveKey.INSTANCE.lower(enclave), FfiConverterTypeLiveLockBook.INSTANCE.lower(book), FfiConverterTypeFfiLiveInitiatorConfig.INSTANCE.lower(init), FfiConverterOptionalString.INSTANCE.lower(currency), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(returex);
        }

        /**
         * Same arguments and handler as newLiveSwapInitiator, calling the mainnet native
         * constructor.
         */
        public final MeshNode newLiveSwapInitiatorMainnet(byte[] seed, BleRadio radio, EnclaveKey enclave, LiveLockBook book, FfiLiveInitiatorConfig init, String currency)
        {
            FfiConverterTypeMeshNode converter = FfiConverterTypeMeshNode.INSTANCE;
            LiveSwapFfiException.ErrorHandler errorHandler = LiveSwapFfiException.ErrorHandler;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_constructor_meshnode_new_live_swap_initiator_mainnet(FfiConverterByteArray.INSTANCE.lower(seed), FfiConverterTypeBleRadio.INSTANCE.lower(radio), FfiConverterTypeEnclaveKey.INSTANCE.lower(enclave), FfiConverterTypeLiveLockBook.INSTANCE.lower(book), FfiConverterTypeFfiLiveInitiatorConfig.INSTANCE.lower(init), FfiConverterOptionalString.INSTANCE.lower(currency), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(returex);
        }

        /**
         * Lowers a responder config instead of the enclave, book and initiator config. currency
         * goes through the optional string converter, and status is checked with
         * LiveSwapFfiException's handler.
         */
        public final MeshNode newLiveSwapResponder(byte[] seed, BleRadio radio, FfiLiveResponderConfig responder, String currency)
        {
            FfiConverterTypeMeshNode converter = FfiConverterTypeMeshNode.INSTANCE;
            LiveSwapFfiException.ErrorHandler errorHandler = LiveSwapFfiException.ErrorHandler;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_constructor_meshnode_new_live_swap_responder(FfiConverterByteArray.INSTANCE.lower(seed), FfiConverterTypeBleRadio.INSTANCE.lower(radio), FfiConverterTypeFfiLiveResponderConfig.INSTANCE.lower(responder), FfiConverterOptionalString.INSTANCE.lower(currency), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(returex);
        }

        /**
         * Same as newLiveSwapResponder but calls the mainnet native constructor.
         */
        public final MeshNode newLiveSwapResponderMainnet(byte[] seed, BleRadio radio, FfiLiveResponderConfig responder, String currency)
        {
            FfiConverterTypeMeshNode converter = FfiConverterTypeMeshNode.INSTANCE;
            LiveSwapFfiException.ErrorHandler errorHandler = LiveSwapFfiException.ErrorHandler;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_constructor_meshnode_new_live_swap_responder_mainnet(FfiConverterByteArray.INSTANCE.lower(seed), FfiConverterTypeBleRadio.INSTANCE.lower(radio), FfiConverterTypeFfiLiveResponderConfig.INSTANCE.lower(responder), FfiConverterOptionalString.INSTANCE.lower(currency), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(returex);
        }

        /**
         * Takes a NetworkId in place of a currency. Status is checked with the null handler, as in
         * the public constructor.
         */
        public final MeshNode newOnNetwork(byte[] seed, BleRadio radio, NetworkId networkId)
        {
            FfiConverterTypeMeshNode converter = FfiConverterTypeMeshNode.INSTANCE;
            UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_constructor_meshnode_new_on_network(FfiConverterByteArray.INSTANCE.lower(seed), FfiConverterTypeBleRadio.INSTANCE.lower(radio), FfiConverterTypeNetworkId.INSTANCE.lower(networkId), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(returex);
        }

        /**
         * Lowers a participant config and an optional currency. Status is checked with
         * ParticipantInitException's handler.
         */
        public final MeshNode newSwapParticipant(byte[] seed, BleRadio radio, FfiParticipantConfig config, String currency)
        {
            FfiConverterTypeMeshNode converter = FfiConverterTypeMeshNode.INSTANCE;
            ParticipantInitException.ErrorHandler errorHandler = ParticipantInitException.ErrorHandler;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long returex = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_constructor_meshnode_new_swap_participant(FfiConverterByteArray.INSTANCE.lower(seed), FfiConverterTypeBleRadio.INSTANCE.lower(radio), FfiConverterTypeFfiParticipantConfig.INSTANCE.lower(config), FfiConverterOptionalString.INSTANCE.lower(currency), status);
            Nimmesh_coreKt.uniffiCheckCallStatus(errorHandler, status);
            return converter.lift(returex);
        }
    }

    // Frees the native node when this object is cleaned.
    public static final class UniffiCleanAction implements Runnable
    {
        /**
         * Copy of the node handle taken when the node registered with the cleaner. A value of 0
         * turns run() into a no-op.
         */
        private final long pointer;

        public UniffiCleanAction(long pointer)
        {
            this.pointer = pointer;
        }

        /**
         * Runs when clean() is called on the node's cleanable, which MeshNode does when
         * callCounter reaches 0. It frees the handle through the native free function and then
         * checks the status with the null handler.
         */
        @Override
        public void run()
        {
            // Handle 0 means there is no native node to free, so no native call is made.
            if (pointer == 0L) {
                return;
            }
            UniffiNullRustCallStatusErrorHandler cleaner = UniffiNullRustCallStatusErrorHandler.INSTANCE;

            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_free_meshnode(pointer, status);
            Nimmesh_coreKt.uniffiCheckCallStatus(cleaner, status);
        }
    }
}

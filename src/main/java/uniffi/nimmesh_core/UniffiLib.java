/*
 * Binds every native method of UniffiLib to the nimmesh_core library through JNA direct mapping,
 * and serves as the one shared entry point for calls into it. Class loading runs the static block,
 * which prepares the lazily built cleaner, creates INSTANCE, binds the natives and then hands
 * INSTANCE to the three callback interfaces. Most native functions take a trailing
 * UniffiRustCallStatus that reports success, error or panic, with error data in its error_buf.
 * Native objects travel as long handles, structured values as RustBuffer.ByValue, and async
 * results through the per-type rust_future functions.
 */
package uniffi.nimmesh_core;

import com.sun.jna.Native;

import unnamed.Lazy;
import unnamed.LazyInitializer;
import unnamed.SynchronizedLazyImpl;

public final class UniffiLib {
   /**
    * The natives are instance methods, so every call into the library goes through this one
    * object.
    */
   public static final UniffiLib INSTANCE;
   /**
    * Holds the shared cleaner. It is built on the first getCleaner call, not when the class
    * loads.
    */
   private static final Lazy CLEANER;

   // Binds the native library and registers the callback interface vtables.
   static {
      // The initializer is handed to a synchronized lazy, so threads racing on the first
      // getCleaner call share the single value it builds.
      LazyInitializer initializer = new LazyInitializer(7);
      CLEANER = new SynchronizedLazyImpl(initializer);
      // INSTANCE is assigned before the callback registrations below because each of them receives
      // it as an argument.
      INSTANCE = new UniffiLib();
      // JNA direct mapping binds each native method to the exported symbol of the same name in the
      // library that findLibraryName resolves, so renaming a method or changing a parameter type
      // here breaks the binding or the call; any native called before this line fails because
      // nothing is bound yet.
      Native.register(UniffiLib.class, Nimmesh_coreKt.findLibraryName("nimmesh_core"));
      // These come after Native.register because they are handed INSTANCE, whose native methods,
      // including the init_callback_vtable functions, only work once bound.
      uniffiCallbackInterfaceBleRadio.INSTANCE.register(INSTANCE);
      uniffiCallbackInterfaceDelegatedSigner.INSTANCE.register(INSTANCE);
      uniffiCallbackInterfaceEnclaveKey.INSTANCE.register(INSTANCE);
   }

   private UniffiLib() {
   }

   /**
    * Called by the lazy delegate's initializer, once.
    */
   public static final UniffiCleaner createCleaner() {
      // Calling this directly skips the value cached in CLEANER.
      return Nimmesh_coreKt.create(UniffiCleaner.Companion);
   }

   /**
    * The cleaner of CLEANER, the same one on every call.
    */
   public static UniffiCleaner getSharedCleaner() {
      return INSTANCE.getCleaner();
   }

   public final UniffiCleaner getCleaner() {
      // CLEANER is a raw Lazy, so its value comes back as Object and has to be cast here.
      return (UniffiCleaner)CLEANER.getValue();
   }

   /**
    * Each exported object type has the same shape: clone_ and free_ functions taking the long
    * handle ptr, constructors that return such a handle, and method_ functions that take it as
    * their first argument.
    */
   public final native long uniffi_nimmesh_core_fn_clone_appsigner(long ptr, UniffiRustCallStatus status);

   public final native long uniffi_nimmesh_core_fn_constructor_appsigner_new(long key, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_free_appsigner(long ptr, UniffiRustCallStatus status);

   /**
    * A RustBuffer.ByValue result is a struct copied by value, but its data still lives in native
    * memory, which is released through ffi_nimmesh_core_rustbuffer_free.
    */
   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_appsigner_address(long ptr, UniffiRustCallStatus status);

   /**
    * Structured arguments also go in as RustBuffer.ByValue, so the native side receives a copy of
    * the struct rather than a pointer to this Java object.
    */
   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_appsigner_sign_transfer(long ptr, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   /**
    * BleRadio, like DelegatedSigner and EnclaveKey, has both handle functions here and a callback
    * vtable set up by the static block through the init_callback_vtable functions further down.
    */
   public final native long uniffi_nimmesh_core_fn_clone_bleradio(long ptr, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_free_bleradio(long ptr, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_method_bleradio_disconnect(long ptr, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_method_bleradio_send(long ptr, RustBuffer.ByValue peer, RustBuffer.ByValue frame, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_method_bleradio_start_advertising(long ptr, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_method_bleradio_start_scanning(long ptr, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_method_bleradio_stop(long ptr, UniffiRustCallStatus status);

   public final native long uniffi_nimmesh_core_fn_clone_delegatedsigner(long ptr, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_free_delegatedsigner(long ptr, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_delegatedsigner_sign_transfer_delegated(long ptr, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native long uniffi_nimmesh_core_fn_clone_enclavekey(long ptr, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_free_enclavekey(long ptr, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_enclavekey_public_key(long ptr, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_enclavekey_sign_content(long ptr, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native long uniffi_nimmesh_core_fn_clone_livelockbook(long ptr, UniffiRustCallStatus status);

   public final native long uniffi_nimmesh_core_fn_constructor_livelockbook_new(UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_free_livelockbook(long ptr, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_livelockbook_locks(long ptr, UniffiRustCallStatus status);

   public final native long uniffi_nimmesh_core_fn_clone_meshnode(long ptr, UniffiRustCallStatus status);

   public final native long uniffi_nimmesh_core_fn_constructor_meshnode_new(RustBuffer.ByValue buffer, long value, UniffiRustCallStatus status);

   /**
    * Dependencies such as radio, enclave and book are passed as long handles of the kind that
    * constructors and clone_ functions return, while seed, currency and configuration values go in
    * as buffers.
    */
   public final native long uniffi_nimmesh_core_fn_constructor_meshnode_new_gateway(RustBuffer.ByValue seed, long radio, RustBuffer.ByValue currency, UniffiRustCallStatus status);

   /**
    * Each _mainnet constructor has exactly the signature of its non-mainnet twin; only the
    * exported symbol differs, so the network is chosen by which method is called.
    */
   public final native long uniffi_nimmesh_core_fn_constructor_meshnode_new_gateway_mainnet(RustBuffer.ByValue seed, long radio, RustBuffer.ByValue currency, UniffiRustCallStatus status);

   public final native long uniffi_nimmesh_core_fn_constructor_meshnode_new_live_swap_initiator(RustBuffer.ByValue seed, long radio, long enclave, long book, RustBuffer.ByValue init, RustBuffer.ByValue currency, UniffiRustCallStatus status);

   public final native long uniffi_nimmesh_core_fn_constructor_meshnode_new_live_swap_initiator_mainnet(RustBuffer.ByValue seed, long radio, long enclave, long book, RustBuffer.ByValue init, RustBuffer.ByValue currency, UniffiRustCallStatus status);

   public final native long uniffi_nimmesh_core_fn_constructor_meshnode_new_live_swap_responder(RustBuffer.ByValue seed, long radio, RustBuffer.ByValue responder, RustBuffer.ByValue currency, UniffiRustCallStatus status);

   public final native long uniffi_nimmesh_core_fn_constructor_meshnode_new_live_swap_responder_mainnet(RustBuffer.ByValue seed, long radio, RustBuffer.ByValue responder, RustBuffer.ByValue currency, UniffiRustCallStatus status);

   public final native long uniffi_nimmesh_core_fn_constructor_meshnode_new_on_network(RustBuffer.ByValue seed, long radio, RustBuffer.ByValue networkId, UniffiRustCallStatus status);

   public final native long uniffi_nimmesh_core_fn_constructor_meshnode_new_swap_participant(RustBuffer.ByValue seed, long radio, RustBuffer.ByValue config, RustBuffer.ByValue currency, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_free_meshnode(long ptr, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_meshnode_active_swaps(long ptr, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_meshnode_anchored_intent(long ptr, RustBuffer.ByValue buffer, long value, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_meshnode_blocks_until_expiry(long ptr, int value, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_meshnode_cached_balance(long ptr, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_meshnode_cached_head_height(long ptr, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_meshnode_cached_tx_history(long ptr, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_meshnode_chat_messages(long ptr, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_meshnode_discovery_metrics(long ptr, UniffiRustCallStatus status);

   /**
    * The on_* functions are the entry points through which received packets, peer connections and
    * disconnections, and send results are passed into the node.
    */
   public final native void uniffi_nimmesh_core_fn_method_meshnode_on_packet_received(long ptr, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_method_meshnode_on_packet_received_from(long ptr, RustBuffer.ByValue peer, RustBuffer.ByValue packet, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_method_meshnode_on_peer_connected(long ptr, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_method_meshnode_on_peer_disconnected(long ptr, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   /**
    * No boolean type appears in these declarations, so flags such as this one and isCharging cross
    * as a byte that the caller supplies unconverted.
    */
   public final native void uniffi_nimmesh_core_fn_method_meshnode_on_send_result(long ptr, RustBuffer.ByValue buffer, byte flag, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_meshnode_payment_status(long ptr, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native int uniffi_nimmesh_core_fn_method_meshnode_peer_count(long ptr, UniffiRustCallStatus status);

   /**
    * The poll_* and request_sync functions take only the handle and return nothing, so a failure
    * is visible only through the status.
    */
   public final native void uniffi_nimmesh_core_fn_method_meshnode_poll_beacon(long ptr, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_method_meshnode_poll_swap_fast(long ptr, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_method_meshnode_poll_sync(long ptr, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_method_meshnode_query_balance(long ptr, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_method_meshnode_query_tx_history(long ptr, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_meshnode_reachability(long ptr, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_meshnode_relay_stats(long ptr, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_method_meshnode_request_sync(long ptr, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_meshnode_secs_until_expiry(long ptr, int value, UniffiRustCallStatus status);

   /**
    * The current time is supplied by the caller as nowSecs, and the outcome comes back as a byte.
    */
   public final native byte uniffi_nimmesh_core_fn_method_meshnode_send_chat(long ptr, RustBuffer.ByValue peerId, RustBuffer.ByValue text, long nowSecs, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_method_meshnode_set_battery(long ptr, byte batteryFraction, byte isCharging, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_meshnode_settlement(long ptr, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_method_meshnode_shutdown(long ptr, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_method_meshnode_stop_advertising(long ptr, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_meshnode_submit_local_tx(long ptr, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_meshnode_submit_signed_transfer(long ptr, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_meshnode_tick_stats(long ptr, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_method_meshnode_watch_incoming(long ptr, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native long uniffi_nimmesh_core_fn_clone_nimhtlcrefunder(long ptr, UniffiRustCallStatus status);

   public final native long uniffi_nimmesh_core_fn_constructor_nimhtlcrefunder_new(long value, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native long uniffi_nimmesh_core_fn_constructor_nimhtlcrefunder_new_mainnet(long value, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native void uniffi_nimmesh_core_fn_free_nimhtlcrefunder(long ptr, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_method_nimhtlcrefunder_refund(long ptr, RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   /**
    * These init functions take the vtable structure directly and have no status parameter, so a
    * failed registration reports nothing back through UniffiRustCallStatus.
    */
   public final native void uniffi_nimmesh_core_fn_init_callback_vtable_bleradio(UniffiVTableCallbackInterfaceBleRadio vtable);

   public final native void uniffi_nimmesh_core_fn_init_callback_vtable_delegatedsigner(UniffiVTableCallbackInterfaceDelegatedSigner vtable);

   public final native void uniffi_nimmesh_core_fn_init_callback_vtable_enclavekey(UniffiVTableCallbackInterfaceEnclaveKey vtable);

   /**
    * The func_ entries are free functions: they take no handle, only their arguments and the
    * status.
    */
   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_func_backup_urgency(RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_func_build_request_uri(RustBuffer.ByValue address, long amountSats, RustBuffer.ByValue checkoutToken, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_func_core_version(UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_func_default_network(UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_func_draw_swap_seed(UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_func_echo_bytes(RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_func_evm_address_for_secret(RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   /**
    * Yes/no style results such as mainnet_swap_armed, network_is_loop_safe and
    * verify_signed_tx_hex come back as a byte, so callers compare the value themselves.
    */
   public final native byte uniffi_nimmesh_core_fn_func_mainnet_swap_armed(UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_func_mainnet_swap_reason(UniffiRustCallStatus status);

   public final native byte uniffi_nimmesh_core_fn_func_network_is_loop_safe(RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native byte uniffi_nimmesh_core_fn_func_network_wire_id(RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_func_parse_request_uri(RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue uniffi_nimmesh_core_fn_func_send_usdc_mainnet(RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   public final native byte uniffi_nimmesh_core_fn_func_verify_signed_tx_hex(RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   /**
    * The rust_future functions come in one poll/cancel/free/complete group per result type, all
    * keyed by the long handle: poll hands the native side a continuation callback plus
    * callbackData, complete reads the result and reports errors through the status, free releases
    * the handle, and cancel stops the future.
    */
   public final native void ffi_nimmesh_core_rust_future_poll_u8(long handle, UniffiRustFutureContinuationCallback callback, long callbackData);

   public final native void ffi_nimmesh_core_rust_future_cancel_u8(long handle);

   public final native void ffi_nimmesh_core_rust_future_free_u8(long handle);

   /**
    * Unsigned results use the signed Java type of the same width: a u8 of 255 comes back from
    * complete_u8 as the byte -1, and value & 0xFF recovers 255; u16, u32 and u64 follow the same
    * rule with short, int and long.
    */
   public final native byte ffi_nimmesh_core_rust_future_complete_u8(long handle, UniffiRustCallStatus status);

   public final native void ffi_nimmesh_core_rust_future_poll_i8(long handle, UniffiRustFutureContinuationCallback callback, long callbackData);

   public final native void ffi_nimmesh_core_rust_future_cancel_i8(long handle);

   public final native void ffi_nimmesh_core_rust_future_free_i8(long handle);

   public final native byte ffi_nimmesh_core_rust_future_complete_i8(long handle, UniffiRustCallStatus status);

   public final native void ffi_nimmesh_core_rust_future_poll_u16(long handle, UniffiRustFutureContinuationCallback callback, long callbackData);

   public final native void ffi_nimmesh_core_rust_future_cancel_u16(long handle);

   public final native void ffi_nimmesh_core_rust_future_free_u16(long handle);

   public final native short ffi_nimmesh_core_rust_future_complete_u16(long handle, UniffiRustCallStatus status);

   public final native void ffi_nimmesh_core_rust_future_poll_i16(long handle, UniffiRustFutureContinuationCallback callback, long callbackData);

   public final native void ffi_nimmesh_core_rust_future_cancel_i16(long handle);

   public final native void ffi_nimmesh_core_rust_future_free_i16(long handle);

   public final native short ffi_nimmesh_core_rust_future_complete_i16(long handle, UniffiRustCallStatus status);

   public final native void ffi_nimmesh_core_rust_future_poll_u32(long handle, UniffiRustFutureContinuationCallback callback, long callbackData);

   public final native void ffi_nimmesh_core_rust_future_cancel_u32(long handle);

   public final native void ffi_nimmesh_core_rust_future_free_u32(long handle);

   public final native int ffi_nimmesh_core_rust_future_complete_u32(long handle, UniffiRustCallStatus status);

   public final native void ffi_nimmesh_core_rust_future_poll_i32(long handle, UniffiRustFutureContinuationCallback callback, long callbackData);

   public final native void ffi_nimmesh_core_rust_future_cancel_i32(long handle);

   public final native void ffi_nimmesh_core_rust_future_free_i32(long handle);

   public final native int ffi_nimmesh_core_rust_future_complete_i32(long handle, UniffiRustCallStatus status);

   public final native void ffi_nimmesh_core_rust_future_poll_u64(long handle, UniffiRustFutureContinuationCallback callback, long callbackData);

   public final native void ffi_nimmesh_core_rust_future_cancel_u64(long handle);

   public final native void ffi_nimmesh_core_rust_future_free_u64(long handle);

   /**
    * A u64 above Long.MAX_VALUE reads as negative here; Long.toUnsignedString or
    * Long.compareUnsigned treat it correctly.
    */
   public final native long ffi_nimmesh_core_rust_future_complete_u64(long handle, UniffiRustCallStatus status);

   public final native void ffi_nimmesh_core_rust_future_poll_i64(long handle, UniffiRustFutureContinuationCallback callback, long callbackData);

   public final native void ffi_nimmesh_core_rust_future_cancel_i64(long handle);

   public final native void ffi_nimmesh_core_rust_future_free_i64(long handle);

   public final native long ffi_nimmesh_core_rust_future_complete_i64(long handle, UniffiRustCallStatus status);

   public final native void ffi_nimmesh_core_rust_future_poll_f32(long handle, UniffiRustFutureContinuationCallback callback, long callbackData);

   public final native void ffi_nimmesh_core_rust_future_cancel_f32(long handle);

   public final native void ffi_nimmesh_core_rust_future_free_f32(long handle);

   public final native float ffi_nimmesh_core_rust_future_complete_f32(long handle, UniffiRustCallStatus status);

   public final native void ffi_nimmesh_core_rust_future_poll_f64(long handle, UniffiRustFutureContinuationCallback callback, long callbackData);

   public final native void ffi_nimmesh_core_rust_future_cancel_f64(long handle);

   public final native void ffi_nimmesh_core_rust_future_free_f64(long handle);

   public final native double ffi_nimmesh_core_rust_future_complete_f64(long handle, UniffiRustCallStatus status);

   public final native void ffi_nimmesh_core_rust_future_poll_rust_buffer(long handle, UniffiRustFutureContinuationCallback callback, long callbackData);

   public final native void ffi_nimmesh_core_rust_future_cancel_rust_buffer(long handle);

   public final native void ffi_nimmesh_core_rust_future_free_rust_buffer(long handle);

   /**
    * The buffer from this variant needs the same decoding and release as synchronous buffer
    * results.
    */
   public final native RustBuffer.ByValue ffi_nimmesh_core_rust_future_complete_rust_buffer(long handle, UniffiRustCallStatus status);

   public final native void ffi_nimmesh_core_rust_future_poll_void(long handle, UniffiRustFutureContinuationCallback callback, long callbackData);

   public final native void ffi_nimmesh_core_rust_future_cancel_void(long handle);

   public final native void ffi_nimmesh_core_rust_future_free_void(long handle);

   /**
    * This returns nothing but still takes a status, because a future that produces no value can
    * still fail.
    */
   public final native void ffi_nimmesh_core_rust_future_complete_void(long handle, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue ffi_nimmesh_core_rustbuffer_alloc(long size, UniffiRustCallStatus status);

   public final native RustBuffer.ByValue ffi_nimmesh_core_rustbuffer_from_bytes(ForeignBytes.ByValue bytes, UniffiRustCallStatus status);

   /**
    * The buffer is passed by value, so the Java struct keeps its old field values afterwards;
    * nothing here clears them.
    */
   public final native void ffi_nimmesh_core_rustbuffer_free(RustBuffer.ByValue buffer, UniffiRustCallStatus status);

   /**
    * The buffer goes in and comes back by value, so the native side works on a copy; callers must
    * continue with the returned struct, because the one passed in is not updated.
    */
   public final native RustBuffer.ByValue ffi_nimmesh_core_rustbuffer_reserve(RustBuffer.ByValue buffer, long additional, UniffiRustCallStatus status);
}

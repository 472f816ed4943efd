/*
 * Java binding to the native nimmesh_core library: the exported wrappers lower their arguments
 * with an FfiConverter, call the matching UniffiLib.INSTANCE native entry with a fresh
 * UniffiRustCallStatus, pass that status to uniffiCheckCallStatus, and only then lift the returned
 * value. uniffiCheckCallStatus turns a failed status into a thrown exception, either through the
 * supplied error handler or as an InternalException, and rethrows through sneakyThrow so checked
 * exceptions escape undeclared. The integrity helpers compare the loaded library's contract
 * version and its per-function checksums against constants. uniffiTraitInterfaceCall works in the
 * other direction, recording a Java callback's failure in the status the native side reads.
 * findLibraryName picks the library to load, and create picks the cleaner implementation.
 */
package uniffi.nimmesh_core;

import unnamed.StackTraces;
import unnamed.Invokable;
import unnamed.ThrowableHandler;
import unnamed.Preconditions;

public final class Nimmesh_coreKt {
   static final long UNIFFI_HANDLEMAP_DELTA = 2L;
   static final long UNIFFI_HANDLEMAP_INITIAL = 1L;
   /**
    * Status codes a Java callback writes back to native code.
    */
   public static final int UNIFFI_CALLBACK_SUCCESS = 0;
   public static final int UNIFFI_CALLBACK_ERROR = 1;
   public static final int UNIFFI_CALLBACK_UNEXPECTED_ERROR = 2;
   public static final int IDX_CALLBACK_FREE = 0;
   /**
    * Byte-valued status codes held in UniffiRustCallStatus.code; uniffiTraitInterfaceCall writes
    * UNIFFI_CALL_UNEXPECTED_ERROR (2) when a callback throws.
    */
   public static final byte UNIFFI_CALL_SUCCESS = 0;
   public static final byte UNIFFI_CALL_ERROR = 1;
   public static final byte UNIFFI_CALL_UNEXPECTED_ERROR = 2;

   /**
    * The state is lowered before the native call, and the status is checked before converter.lift
    * runs, so a failed call throws without the return buffer ever reaching the converter.
    */
   public static final BackupUrgency backupUrgency(BackupState state) throws InternalException {
      FfiConverterTypeBackupUrgency converter = FfiConverterTypeBackupUrgency.INSTANCE;
      UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      // The status object is passed by reference; the native function fills in its code and
      // error_buf, which the next line inspects.
      RustBuffer.ByValue _retval = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_func_backup_urgency(FfiConverterTypeBackupState.INSTANCE.lower(state), status);
      uniffiCheckCallStatus(errorHandler, status);
      return converter.lift(_retval);
   }

   /**
    * Three arguments are lowered in order: address as a string, amountSats through the
    * unsigned-long converter, and checkoutToken through FfiConverterOptionalString, the same
    * converter that lifts the result.
    */
   public static final String buildRequestUri(String address, long amountSats, String checkoutToken) throws InternalException {
      FfiConverterOptionalString converter = FfiConverterOptionalString.INSTANCE;
      UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      RustBuffer.ByValue _retval = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_func_build_request_uri(FfiConverterString.INSTANCE.lower(address), FfiConverterULong.INSTANCE.lower(amountSats), FfiConverterOptionalString.INSTANCE.lower(checkoutToken), status);
      uniffiCheckCallStatus(errorHandler, status);
      return converter.lift(_retval);
   }

   /**
    * Takes no arguments and follows the same call, check and lift sequence, so any failure status
    * surfaces as an exception from uniffiCheckCallStatus.
    */
   public static final String coreVersion() {
      FfiConverterString converter = FfiConverterString.INSTANCE;
      UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      RustBuffer.ByValue _retval = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_func_core_version(status);
      uniffiCheckCallStatus(errorHandler, status);
      return converter.lift(_retval);
   }

   /**
    * Probes for java.lang.ref.Cleaner by name instead of referencing it directly, so this class
    * still loads on runtimes that lack it.
    */
   static final UniffiCleaner create(UniffiCleaner.Companion companion) {
      UniffiCleaner cleaner;
      try {
         // Class.forName throws ClassNotFoundException when the class is absent, and that
         // exception is what selects the JNA-based fallback below.
         Class.forName("java.lang.ref.Cleaner");
         cleaner = new JavaLangRefCleaner();
      } catch (ClassNotFoundException e) {
         cleaner = new UniffiJnaCleaner();
      }

      return cleaner;
   }

   /**
    * The result comes back as a RustBuffer and is lifted into a NetworkId by
    * FfiConverterTypeNetworkId.
    */
   public static final NetworkId defaultNetwork() throws InternalException {
      FfiConverterTypeNetworkId converter = FfiConverterTypeNetworkId.INSTANCE;
      UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      RustBuffer.ByValue _retval = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_func_default_network(status);
      uniffiCheckCallStatus(errorHandler, status);
      return converter.lift(_retval);
   }

   /**
    * Takes no input; the native side produces the bytes, and they are lifted from the returned
    * RustBuffer by FfiConverterByteArray.
    */
   public static final byte[] drawSwapSeed() throws InternalException {
      FfiConverterByteArray converter = FfiConverterByteArray.INSTANCE;
      UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      RustBuffer.ByValue _retval = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_func_draw_swap_seed(status);
      uniffiCheckCallStatus(errorHandler, status);
      return (byte[])converter.lift(_retval);
   }

   /**
    * inputB is lowered with the same FfiConverterByteArray that lifts the result, so the array
    * makes a round trip through the native byte-array encoding.
    */
   public static final byte[] echoBytes(byte[] inputB) throws InternalException {
      FfiConverterByteArray converter = FfiConverterByteArray.INSTANCE;
      UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      RustBuffer.ByValue _retval = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_func_echo_bytes(FfiConverterByteArray.INSTANCE.lower(inputB), status);
      uniffiCheckCallStatus(errorHandler, status);
      return (byte[])converter.lift(_retval);
   }

   /**
    * Uses LiveSwapFfiException.ErrorHandler rather than the null handler, so an error status is
    * lifted by that handler; the method declares no throws clause, yet uniffiCheckCallStatus can
    * still throw through sneakyThrow.
    */
   public static final String evmAddressForSecret(byte[] secret) {
      FfiConverterString converter = FfiConverterString.INSTANCE;
      LiveSwapFfiException.ErrorHandler errorHandler = LiveSwapFfiException.ErrorHandler;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      RustBuffer.ByValue _retval = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_func_evm_address_for_secret(FfiConverterByteArray.INSTANCE.lower(secret), status);
      uniffiCheckCallStatus(errorHandler, status);
      return converter.lift(_retval);
   }

   /**
    * The system property name is built from componentName; for componentName "nimmesh_core" it
    * reads uniffi.component.nimmesh_core.libraryOverride, and when that property is unset the
    * default name nimmesh_core is returned.
    */
   static final synchronized String findLibraryName(String componentName) {
      String override = System.getProperty("uniffi.component." + componentName + ".libraryOverride");
      return override != null ? override : "nimmesh_core";
   }

   /**
    * The native function returns a single byte rather than a RustBuffer, and FfiConverterBoolean
    * lifts that byte into the boolean.
    */
   public static final boolean mainnetSwapArmed() {
      FfiConverterBoolean converter = FfiConverterBoolean.INSTANCE;
      UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      byte _retval = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_func_mainnet_swap_armed(status);
      uniffiCheckCallStatus(errorHandler, status);
      return converter.lift(_retval);
   }

   /**
    * Same call, check and lift sequence as coreVersion, with the string lifted from the returned
    * RustBuffer.
    */
   public static final String mainnetSwapReason() {
      FfiConverterString converter = FfiConverterString.INSTANCE;
      UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      RustBuffer.ByValue _retval = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_func_mainnet_swap_reason(status);
      uniffiCheckCallStatus(errorHandler, status);
      return converter.lift(_retval);
   }

   /**
    * networkId is lowered by FfiConverterTypeNetworkId, and the byte result is lifted to a boolean
    * as in mainnetSwapArmed.
    */
   public static final boolean networkIsLoopSafe(NetworkId networkId) {
      FfiConverterBoolean converter = FfiConverterBoolean.INSTANCE;
      UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      byte _retval = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_func_network_is_loop_safe(FfiConverterTypeNetworkId.INSTANCE.lower(networkId), status);
      uniffiCheckCallStatus(errorHandler, status);
      return converter.lift(_retval);
   }

   /**
    * The result is lifted through FfiConverterUByte but returned as a signed Java byte, so a wire
    * value of 200 appears here as -56; Byte.toUnsignedInt(-56) gives back 200.
    */
   public static final byte networkWireId(NetworkId networkId) {
      FfiConverterUByte converter = FfiConverterUByte.INSTANCE;
      UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      byte _retval = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_func_network_wire_id(FfiConverterTypeNetworkId.INSTANCE.lower(networkId), status);
      uniffiCheckCallStatus(errorHandler, status);
      return converter.lift(_retval);
   }

   /**
    * The result goes through FfiConverterOptionalTypePaymentRequest, the optional form of the
    * PaymentRequest converter, before being returned.
    */
   public static final PaymentRequest parseRequestUri(String uri) throws InternalException {
      FfiConverterOptionalTypePaymentRequest converter = FfiConverterOptionalTypePaymentRequest.INSTANCE;
      UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      RustBuffer.ByValue _retval = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_func_parse_request_uri(FfiConverterString.INSTANCE.lower(uri), status);
      uniffiCheckCallStatus(errorHandler, status);
      return converter.lift(_retval);
   }

   /**
    * Like evmAddressForSecret, this uses LiveSwapFfiException.ErrorHandler, so a native error
    * status is lifted by that handler instead of the null handler used by most wrappers.
    */
   public static final FfiUsdcSendResult sendUsdcMainnet(FfiUsdcSendConfig cfg) throws InternalException {
      FfiConverterTypeFfiUsdcSendResult converter = FfiConverterTypeFfiUsdcSendResult.INSTANCE;
      LiveSwapFfiException.ErrorHandler errorHandler = LiveSwapFfiException.ErrorHandler;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      RustBuffer.ByValue _retval = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_func_send_usdc_mainnet(FfiConverterTypeFfiUsdcSendConfig.INSTANCE.lower(cfg), status);
      uniffiCheckCallStatus(errorHandler, status);
      return converter.lift(_retval);
   }

   /**
    * Each native checksum getter is compared with a fixed constant. The else-if chain makes at
    * most one Preconditions.fail call per run, for the first mismatch in the listed order. Adding,
    * removing or changing a native export means updating the matching constant here.
    */
   static final void uniffiCheckApiChecksums(IntegrityCheckingUniffiLib lib) {
      if (lib.uniffi_nimmesh_core_checksum_func_core_version() != 22550) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_func_default_network() != 24425) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_func_echo_bytes() != -29968) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_func_network_is_loop_safe() != -23723) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_func_network_wire_id() != 19594) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_func_verify_signed_tx_hex() != 13244) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_func_backup_urgency() != -25472) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_func_build_request_uri() != -10889) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_func_parse_request_uri() != -18804) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_func_draw_swap_seed() != 25652) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_func_evm_address_for_secret() != -7078) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_func_mainnet_swap_armed() != -11656) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_func_mainnet_swap_reason() != 12076) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_func_send_usdc_mainnet() != -31713) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_appsigner_address() != -23487) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_appsigner_sign_transfer() != -287) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_delegatedsigner_sign_transfer_delegated() != -26871) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_enclavekey_public_key() != -17933) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_enclavekey_sign_content() != 1217) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_chat_messages() != -15911) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_send_chat() != 27833) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_active_swaps() != -25960) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_anchored_intent() != 9395) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_blocks_until_expiry() != 4885) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_cached_balance() != -21289) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_cached_head_height() != 5888) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_discovery_metrics() != 12829) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_on_packet_received() != -28123) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_on_packet_received_from() != -17977) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_on_peer_connected() != -1501) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_on_peer_disconnected() != 14382) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_on_send_result() != 13331) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_payment_status() != 27925) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_peer_count() != 28047) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_poll_beacon() != 15144) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_poll_sync() != 22548) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_query_balance() != 4245) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_reachability() != 5700) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_relay_stats() != 7593) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_request_sync() != 29448) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_secs_until_expiry() != 10678) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_set_battery() != -24692) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_settlement() != -27314) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_shutdown() != -18399) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_stop_advertising() != 2372) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_submit_local_tx() != 18706) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_submit_signed_transfer() != -20601) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_watch_incoming() != 28590) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_poll_swap_fast() != 1695) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_tick_stats() != -7535) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_cached_tx_history() != 18013) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_meshnode_query_tx_history() != 14490) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_bleradio_start_advertising() != 31978) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_bleradio_start_scanning() != 23337) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_bleradio_send() != -30387) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_bleradio_disconnect() != -12443) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_bleradio_stop() != 20330) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_livelockbook_locks() != 4404) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_method_nimhtlcrefunder_refund() != 14386) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_constructor_appsigner_new() != -21273) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_constructor_meshnode_new_gateway() != 20669) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_constructor_meshnode_new_gateway_mainnet() != 27109) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_constructor_meshnode_new_on_network() != 7591) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_constructor_meshnode_new() != 32386) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_constructor_meshnode_new_live_swap_initiator() != -6528) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_constructor_meshnode_new_live_swap_initiator_mainnet() != 14578) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_constructor_meshnode_new_live_swap_responder() != 14724) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_constructor_meshnode_new_live_swap_responder_mainnet() != 196) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_constructor_meshnode_new_swap_participant() != 25119) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_constructor_livelockbook_new() != 20305) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_constructor_nimhtlcrefunder_new() != 2331) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      } else if (lib.uniffi_nimmesh_core_checksum_constructor_nimhtlcrefunder_new_mainnet() != -2647) {
         Preconditions.fail("UniFFI API checksum mismatch: try cleaning and rebuilding your project");
      }
   }

   /**
    * Runs call with a fresh status and checks it with the null error handler; the cast to U is
    * unchecked, so a wrong type parameter only fails later, at the caller's use of the result.
    */
   private static final <U> U uniffiRustCall(ThrowableHandler call) {
      UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      Object result = call.invoke(status);
      uniffiCheckCallStatus(errorHandler, status);
      return (U)result;
   }

   /**
    * The branches are checked in order: success returns normally; an error status is lifted by
    * errorHandler; a status that is neither error nor panic becomes an InternalException; a panic
    * becomes an InternalException carrying the error_buf text, or "Rust panic" when the buffer is
    * empty.
    */
   static final <E extends Exception> void uniffiCheckCallStatus(UniffiRustCallStatusErrorHandler<E> errorHandler, UniffiRustCallStatus status) {
      try {
         if (status.isSuccess()) {
         } else if (status.isError()) {
            // The lifted error is thrown inside the try, so the catch below rethrows it through
            // sneakyThrow without the checked type E needing to be declared.
            throw (Throwable)errorHandler.lift(status.error_buf);
         } else if (!status.isPanic()) {
            throw new InternalException("Unknown rust call status: " + status + ".code");
         } else {
            // A length of 0 means the native side gave no panic message, so the fixed text is used
            // instead of lifting an empty buffer.
            if (status.error_buf.len > 0L) {
               throw new InternalException(FfiConverterString.INSTANCE.lift(status.error_buf));
            } else {
               throw new InternalException("Rust panic");
            }
         }
      } catch (Throwable thrown) {
         // The catch catches every throwable thrown above, including the InternalExceptions, and
         // rethrows the same object unchanged.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Same as uniffiRustCall except that the caller chooses the error handler, which lets wrappers
    * with a typed error lift that error into their own exception.
    */
   private static final <U, E extends Exception> U uniffiRustCallWithError(UniffiRustCallStatusErrorHandler<E> errorHandler, ThrowableHandler call) {
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      Object result = call.invoke(status);
      uniffiCheckCallStatus(errorHandler, status);
      return (U)result;
   }

   /**
    * Fails through Preconditions.fail when the library reports a contract version other than 30;
    * this is a separate check from the per-function checksums.
    */
   static final void uniffiCheckContractApiVersion(IntegrityCheckingUniffiLib lib) {
      if (lib.ffi_nimmesh_core_uniffi_contract_version() != 30) {
         Preconditions.fail("UniFFI contract version mismatch: try cleaning and rebuilding your project");
      }
   }

   /**
    * After both INSTANCE fields have been initialized, further calls do nothing, because a class's
    * static initialization runs only once.
    */
   public static final void uniffiEnsureInitialized() {
      // Reading the INSTANCE fields forces both libraries to load
      IntegrityCheckingUniffiLib integrityLib = IntegrityCheckingUniffiLib.INSTANCE;
      UniffiLib uniffiLib = UniffiLib.INSTANCE;
   }

   /**
    * On success nothing is written to callStatus here; on an Exception, code and error_buf are set
    * so the native caller sees a failure. Throwables that are not Exceptions are not caught and
    * propagate out of this method.
    */
   public static final <T> void uniffiTraitInterfaceCall(UniffiRustCallStatus callStatus, Invokable makeCall, ThrowableHandler writeReturn) {
      try {
         writeReturn.invoke(makeCall.invoke());
      } catch (Exception e) {
         String message;
         try {
            // If formatting the stack trace throws, the empty message below is used, so the status
            // code is still written and the failure is still reported.
            message = StackTraces.stackTraceToString(e);
         } catch (Throwable ignored) {
            message = "";
         }

         // The native side reads this code, not the Java exception.
         callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR;
         // error_buf receives the lowered stack-trace text, the same buffer that
         // uniffiCheckCallStatus lifts as a string in the panic case.
         callStatus.error_buf = FfiConverterString.INSTANCE.lower(message);
      }

   }

   /**
    * Runs makeCall and passes its result to writeReturn; any Exception from either step is
    * replaced by an UnsupportedOperationException, and callStatus is not written.
    */
   public static final <T, E extends Throwable> void uniffiTraitInterfaceCallWithError(UniffiRustCallStatus callStatus, Invokable makeCall, ThrowableHandler writeReturn, ThrowableHandler lowerError) {
      try {
         writeReturn.invoke(makeCall.invoke());
      } catch (Exception e) {
         throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
      }

   }

   /**
    * Passes disposable to block and calls destroy in the finally block whether block returns or
    * throws. A null disposable skips destroy, and any throwable from destroy is swallowed, so the
    * block's own result or exception is what reaches the caller.
    */
   public static final <T extends Disposable, R> R use(T disposable, ThrowableHandler block) {
      try {
         return (R)block.invoke(disposable);
      } finally {
         if (disposable != null) {
            try {
               disposable.destroy();
            } catch (Throwable ignored) {
            }
         }
      }
   }

   /**
    * txHex is lowered as a string and the single-byte result is lifted to a boolean, following the
    * same check-before-lift order as the other wrappers.
    */
   public static final boolean verifySignedTxHex(String txHex) {
      FfiConverterBoolean converter = FfiConverterBoolean.INSTANCE;
      UniffiNullRustCallStatusErrorHandler errorHandler = UniffiNullRustCallStatusErrorHandler.INSTANCE;
      UniffiRustCallStatus status = new UniffiRustCallStatus();
      byte _retval = UniffiLib.INSTANCE.uniffi_nimmesh_core_fn_func_verify_signed_tx_hex(FfiConverterString.INSTANCE.lower(txHex), status);
      uniffiCheckCallStatus(errorHandler, status);
      return converter.lift(_retval);
   }

   // Rethrows any throwable without it having to be declared
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
      // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(x), which
      // tells the compiler the path ends, even though this method never returns.
      throw (T)thrown;
   }
}

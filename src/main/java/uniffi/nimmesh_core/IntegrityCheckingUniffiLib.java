/*
 * Binds the native methods declared here to the nimmesh_core library and checks that library right
 * away, the first time this class is used. Class initialization creates INSTANCE first and then
 * runs the static block, so the checks receive a built object. Every method after the contract
 * version takes no arguments and returns a short checksum for one exported constructor, function
 * or method. The names follow the pattern checksum_constructor, checksum_func or checksum_method,
 * followed by the item's own name.
 */
package uniffi.nimmesh_core;

import com.sun.jna.Native;

public final class IntegrityCheckingUniffiLib {
    /**
     * The Singleton of this class allows the native libraries to be
     * loaded as soon as the class is used.
     */
    public static final IntegrityCheckingUniffiLib INSTANCE = new IntegrityCheckingUniffiLib();

    // Registers the native library and verifies its contract version and API checksums
    static {
        // Native.register must run before any native method here is called; an unbound native
        // method throws UnsatisfiedLinkError. Nimmesh_coreKt.findLibraryName supplies the library
        // name that is loaded.
        Native.register(IntegrityCheckingUniffiLib.class, Nimmesh_coreKt.findLibraryName("nimmesh_core"));
        // The contract version is checked before the checksums, because the checksum methods only
        // mean something once the two sides agree on the calling contract.
        Nimmesh_coreKt.uniffiCheckContractApiVersion(INSTANCE);
        // Runs after registration, so every checksum method below is bound by the time it is
        // called.
        Nimmesh_coreKt.uniffiCheckApiChecksums(INSTANCE);
    }
    
    /**
     * Private, so INSTANCE is the only object and loading happens exactly once, when the class
     * initializes.
     */
    private IntegrityCheckingUniffiLib() {
    }
    
    /**
     * Returns the library's FFI contract version as an int, unlike the short checksums below.
     */
    public final native int ffi_nimmesh_core_uniffi_contract_version();
    
    /**
     * The constructor checksums start here, one for each native constructor, including the several
     * meshnode variants.
     */
    public final native short uniffi_nimmesh_core_checksum_constructor_appsigner_new();
    
    public final native short uniffi_nimmesh_core_checksum_constructor_livelockbook_new();
    
    public final native short uniffi_nimmesh_core_checksum_constructor_meshnode_new();
    
    public final native short uniffi_nimmesh_core_checksum_constructor_meshnode_new_gateway();
    
    public final native short uniffi_nimmesh_core_checksum_constructor_meshnode_new_gateway_mainnet();
    
    public final native short uniffi_nimmesh_core_checksum_constructor_meshnode_new_live_swap_initiator();
    
    public final native short uniffi_nimmesh_core_checksum_constructor_meshnode_new_live_swap_initiator_mainnet();
    
    public final native short uniffi_nimmesh_core_checksum_constructor_meshnode_new_live_swap_responder();
    
    public final native short uniffi_nimmesh_core_checksum_constructor_meshnode_new_live_swap_responder_mainnet();
    
    public final native short uniffi_nimmesh_core_checksum_constructor_meshnode_new_on_network();
    
    public final native short uniffi_nimmesh_core_checksum_constructor_meshnode_new_swap_participant();
    
    public final native short uniffi_nimmesh_core_checksum_constructor_nimhtlcrefunder_new();
    
    public final native short uniffi_nimmesh_core_checksum_constructor_nimhtlcrefunder_new_mainnet();
    
    /**
     * The free-function checksums start here and run through verify_signed_tx_hex.
     */
    public final native short uniffi_nimmesh_core_checksum_func_backup_urgency();
    
    public final native short uniffi_nimmesh_core_checksum_func_build_request_uri();
    
    public final native short uniffi_nimmesh_core_checksum_func_core_version();
    
    public final native short uniffi_nimmesh_core_checksum_func_default_network();
    
    public final native short uniffi_nimmesh_core_checksum_func_draw_swap_seed();
    
    public final native short uniffi_nimmesh_core_checksum_func_echo_bytes();
    
    public final native short uniffi_nimmesh_core_checksum_func_evm_address_for_secret();
    
    public final native short uniffi_nimmesh_core_checksum_func_mainnet_swap_armed();
    
    public final native short uniffi_nimmesh_core_checksum_func_mainnet_swap_reason();
    
    public final native short uniffi_nimmesh_core_checksum_func_network_is_loop_safe();
    
    public final native short uniffi_nimmesh_core_checksum_func_network_wire_id();
    
    public final native short uniffi_nimmesh_core_checksum_func_parse_request_uri();
    
    public final native short uniffi_nimmesh_core_checksum_func_send_usdc_mainnet();
    
    public final native short uniffi_nimmesh_core_checksum_func_verify_signed_tx_hex();
    
    /**
     * The method checksums start here, grouped by object: appsigner, bleradio, delegatedsigner,
     * enclavekey, livelockbook, meshnode and nimhtlcrefunder.
     */
    public final native short uniffi_nimmesh_core_checksum_method_appsigner_address();
    
    public final native short uniffi_nimmesh_core_checksum_method_appsigner_sign_transfer();
    
    public final native short uniffi_nimmesh_core_checksum_method_bleradio_disconnect();
    
    public final native short uniffi_nimmesh_core_checksum_method_bleradio_send();
    
    public final native short uniffi_nimmesh_core_checksum_method_bleradio_start_advertising();
    
    public final native short uniffi_nimmesh_core_checksum_method_bleradio_start_scanning();
    
    public final native short uniffi_nimmesh_core_checksum_method_bleradio_stop();
    
    public final native short uniffi_nimmesh_core_checksum_method_delegatedsigner_sign_transfer_delegated();
    
    public final native short uniffi_nimmesh_core_checksum_method_enclavekey_public_key();
    
    public final native short uniffi_nimmesh_core_checksum_method_enclavekey_sign_content();
    
    /**
     * Checksum for the native method behind LiveLockBook.locks.
     */
    public final native short uniffi_nimmesh_core_checksum_method_livelockbook_locks();
    
    /**
     * The meshnode method checksums run from here through watch_incoming.
     */
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_active_swaps();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_anchored_intent();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_blocks_until_expiry();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_cached_balance();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_cached_head_height();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_cached_tx_history();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_chat_messages();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_discovery_metrics();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_on_packet_received();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_on_packet_received_from();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_on_peer_connected();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_on_peer_disconnected();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_on_send_result();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_payment_status();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_peer_count();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_poll_beacon();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_poll_swap_fast();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_poll_sync();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_query_balance();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_query_tx_history();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_reachability();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_relay_stats();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_request_sync();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_secs_until_expiry();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_send_chat();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_set_battery();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_settlement();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_shutdown();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_stop_advertising();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_submit_local_tx();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_submit_signed_transfer();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_tick_stats();
    
    public final native short uniffi_nimmesh_core_checksum_method_meshnode_watch_incoming();
    
    /**
     * The last checksum; removing or renaming any native method here changes what Native.register
     * binds.
     */
    public final native short uniffi_nimmesh_core_checksum_method_nimhtlcrefunder_refund();
}

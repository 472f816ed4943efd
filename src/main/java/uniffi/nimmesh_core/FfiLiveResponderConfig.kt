/*
 * Bundles the responder's USDC and NIM amounts, expiry height, two byte-array keys, RPC endpoints,
 * HTLC and USDC contract addresses and block margins into one mutable value. Arrays are compared,
 * hashed and printed by content through hand-written equals, hashCode and toString. usdcMicro
 * comes before nimLuna, which is the reverse of the initiator record, so positional callers must
 * follow this order. Because every field is var, changing one after the record is stored in a
 * hash-based collection changes its hash.
 */
package uniffi.nimmesh_core

/**
 * FFI record holding the responder's live configuration.
 */
public data class FfiLiveResponderConfig(
  @get:JvmName("getUsdcMicro") public var usdcMicro: kotlin.ULong,
  @get:JvmName("getNimLuna") public var nimLuna: kotlin.ULong,
  @get:JvmName("getExpiryHeight") public var expiryHeight: kotlin.ULong,
  public var nimClaimSeed: kotlin.ByteArray,
  public var evmFundingSecret: kotlin.ByteArray,
  public var nimRpcUrl: kotlin.String,
  public var amoyRpcUrl: kotlin.String,
  public var htlcAddress: kotlin.String,
  public var usdcAddress: kotlin.String,
  @get:JvmName("getDeltaSafeBlocks") public var deltaSafeBlocks: kotlin.ULong,
  @get:JvmName("getMinClaimWindowBlocks") public var minClaimWindowBlocks: kotlin.ULong,
) {
  /**
   * Returns true only when every field matches: numbers by value, arrays by their bytes and
   * strings by their characters.
   */
  override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is FfiLiveResponderConfig) return false
      // The fields are checked in the same order that hashCode folds them.
      if (usdcMicro != other.usdcMicro) return false
      if (nimLuna != other.nimLuna) return false
      if (expiryHeight != other.expiryHeight) return false
      // Byte arrays compare by content, as hashCode folds them.
      if (!nimClaimSeed.contentEquals(other.nimClaimSeed)) return false
      if (!evmFundingSecret.contentEquals(other.evmFundingSecret)) return false
      // Strings compare by content too.
      if (nimRpcUrl != other.nimRpcUrl) return false
      if (amoyRpcUrl != other.amoyRpcUrl) return false
      if (htlcAddress != other.htlcAddress) return false
      // usdcAddress has no counterpart in the initiator record, so it is compared here as an
      // additional string.
      if (usdcAddress != other.usdcAddress) return false
      if (deltaSafeBlocks != other.deltaSafeBlocks) return false
      if (minClaimWindowBlocks != other.minClaimWindowBlocks) return false
      return true
  }

  /**
   * Multiplies by 31 before each added field; for example, usdcMicro hash 2 and nimLuna hash 7
   * give 69 after the second step.
   */
  override fun hashCode(): kotlin.Int {
      var result = usdcMicro.hashCode()
      result = 31 * result + nimLuna.hashCode()
      result = 31 * result + expiryHeight.hashCode()
      // The content hash keeps copied arrays with equal bytes in the same hash bucket.
      result = 31 * result + nimClaimSeed.contentHashCode()
      result = 31 * result + evmFundingSecret.contentHashCode()
      result = 31 * result + nimRpcUrl.hashCode()
      result = 31 * result + amoyRpcUrl.hashCode()
      result = 31 * result + htlcAddress.hashCode()
      result = 31 * result + usdcAddress.hashCode()
      result = 31 * result + deltaSafeBlocks.hashCode()
      result = 31 * result + minClaimWindowBlocks.hashCode()
      return result
  }

  override fun toString(): kotlin.String {
      // The arrays are rendered through contentToString so that the printed bytes line up with
      // what equals compares.
      return "FfiLiveResponderConfig(usdcMicro=${ usdcMicro }, nimLuna=${ nimLuna }, expiryHeight=${ expiryHeight }, nimClaimSeed=${ nimClaimSeed.contentToString() }, evmFundingSecret=${ evmFundingSecret.contentToString() }, nimRpcUrl=${ nimRpcUrl }, amoyRpcUrl=${ amoyRpcUrl }, htlcAddress=${ htlcAddress }, usdcAddress=${ usdcAddress }, deltaSafeBlocks=${ deltaSafeBlocks }, minClaimWindowBlocks=${ minClaimWindowBlocks })"
  }

  /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
  constructor(usdcMicro: kotlin.Long, nimLuna: kotlin.Long, expiryHeight: kotlin.Long, nimClaimSeed: kotlin.ByteArray, evmFundingSecret: kotlin.ByteArray, nimRpcUrl: kotlin.String, amoyRpcUrl: kotlin.String, htlcAddress: kotlin.String, usdcAddress: kotlin.String, deltaSafeBlocks: kotlin.Long, minClaimWindowBlocks: kotlin.Long, marker: unnamed.DefaultConstructorMarker?) : this(usdcMicro.toULong(), nimLuna.toULong(), expiryHeight.toULong(), nimClaimSeed, evmFundingSecret, nimRpcUrl, amoyRpcUrl, htlcAddress, usdcAddress, deltaSafeBlocks.toULong(), minClaimWindowBlocks.toULong())

  /**
   * The empty companion gives extension functions a receiver on the type itself.
   */
  companion object
}

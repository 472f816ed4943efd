/*
 * Holds the initiator's amounts, expiry height, three byte-array keys or addresses, RPC endpoints,
 * HTLC address and block margins as one mutable value. Because some fields are arrays, equals,
 * hashCode and toString are written out so that arrays are compared, hashed and printed by their
 * bytes rather than by reference. equals and hashCode walk the fields in the same order, so
 * records that are equal always hash alike. The secondary constructor reinterprets signed Long
 * inputs bit for bit with toULong, so -1L becomes ULong.MAX_VALUE.
 */
package uniffi.nimmesh_core

/**
 * FFI record holding the initiator's live configuration.
 */
public data class FfiLiveInitiatorConfig(
  @get:JvmName("getNimLuna") public var nimLuna: kotlin.ULong,
  @get:JvmName("getUsdcMicro") public var usdcMicro: kotlin.ULong,
  @get:JvmName("getExpiryHeight") public var expiryHeight: kotlin.ULong,
  public var intentSeed: kotlin.ByteArray,
  public var evmClaimAddress: kotlin.ByteArray,
  public var evmGasSecret: kotlin.ByteArray,
  public var nimRpcUrl: kotlin.String,
  public var amoyRpcUrl: kotlin.String,
  public var htlcAddress: kotlin.String,
  @get:JvmName("getDeltaSafeBlocks") public var deltaSafeBlocks: kotlin.ULong,
  @get:JvmName("getMinClaimWindowBlocks") public var minClaimWindowBlocks: kotlin.ULong,
) {
  /**
   * Checks identity first, then each field in declaration order, and stops at the first mismatch;
   * null or any other type fails the is check.
   */
  override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is FfiLiveInitiatorConfig) return false
      // The ULong fields compare by numeric value, so boxed and unboxed copies of 5uL are equal.
      if (nimLuna != other.nimLuna) return false
      if (usdcMicro != other.usdcMicro) return false
      if (expiryHeight != other.expiryHeight) return false
      // Byte arrays compare by content, as hashCode folds them.
      if (!intentSeed.contentEquals(other.intentSeed)) return false
      if (!evmClaimAddress.contentEquals(other.evmClaimAddress)) return false
      if (!evmGasSecret.contentEquals(other.evmGasSecret)) return false
      // Strings compare by content too.
      if (nimRpcUrl != other.nimRpcUrl) return false
      if (amoyRpcUrl != other.amoyRpcUrl) return false
      if (htlcAddress != other.htlcAddress) return false
      if (deltaSafeBlocks != other.deltaSafeBlocks) return false
      if (minClaimWindowBlocks != other.minClaimWindowBlocks) return false
      return true
  }

  override fun hashCode(): kotlin.Int {
      // Seeds the hash from the first field, then folds in each later field as 31 * result + hash,
      // letting Int overflow wrap; with hashes 3 and 4, the second step gives 97.
      var result = nimLuna.hashCode()
      result = 31 * result + usdcMicro.hashCode()
      result = 31 * result + expiryHeight.hashCode()
      // contentHashCode matches the contentEquals test in equals, so two arrays with the same
      // bytes add the same term.
      result = 31 * result + intentSeed.contentHashCode()
      result = 31 * result + evmClaimAddress.contentHashCode()
      result = 31 * result + evmGasSecret.contentHashCode()
      result = 31 * result + nimRpcUrl.hashCode()
      result = 31 * result + amoyRpcUrl.hashCode()
      result = 31 * result + htlcAddress.hashCode()
      result = 31 * result + deltaSafeBlocks.hashCode()
      result = 31 * result + minClaimWindowBlocks.hashCode()
      return result
  }

  override fun toString(): kotlin.String {
      // contentToString prints each array as a list of signed bytes such as [1, -2] instead of an
      // identity string.
      return "FfiLiveInitiatorConfig(nimLuna=${ nimLuna }, usdcMicro=${ usdcMicro }, expiryHeight=${ expiryHeight }, intentSeed=${ intentSeed.contentToString() }, evmClaimAddress=${ evmClaimAddress.contentToString() }, evmGasSecret=${ evmGasSecret.contentToString() }, nimRpcUrl=${ nimRpcUrl }, amoyRpcUrl=${ amoyRpcUrl }, htlcAddress=${ htlcAddress }, deltaSafeBlocks=${ deltaSafeBlocks }, minClaimWindowBlocks=${ minClaimWindowBlocks })"
  }

  /** For the Java converters, which pass unsigned values in signed types and a trailing null. */
  constructor(nimLuna: kotlin.Long, usdcMicro: kotlin.Long, expiryHeight: kotlin.Long, intentSeed: kotlin.ByteArray, evmClaimAddress: kotlin.ByteArray, evmGasSecret: kotlin.ByteArray, nimRpcUrl: kotlin.String, amoyRpcUrl: kotlin.String, htlcAddress: kotlin.String, deltaSafeBlocks: kotlin.Long, minClaimWindowBlocks: kotlin.Long, marker: unnamed.DefaultConstructorMarker?) : this(nimLuna.toULong(), usdcMicro.toULong(), expiryHeight.toULong(), intentSeed, evmClaimAddress, evmGasSecret, nimRpcUrl, amoyRpcUrl, htlcAddress, deltaSafeBlocks.toULong(), minClaimWindowBlocks.toULong())

  /**
   * Declares an empty companion, so extension functions can be attached to
   * FfiLiveInitiatorConfig.Companion.
   */
  companion object
}

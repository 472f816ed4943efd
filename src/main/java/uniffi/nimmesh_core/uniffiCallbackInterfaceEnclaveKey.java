/*
 * Lets native code call Java EnclaveKey objects. register hands native code a vtable of four JNA
 * callback singletons. Each method callback looks up its object by handle in the converter's
 * handle map and calls it. It then lowers the result into the out-return buffer or, on an
 * exception, writes an error code and message into the call status. The free and clone callbacks
 * only remove or duplicate handle-map entries.
 */
package uniffi.nimmesh_core;

import unnamed.ExceptionText;

// Implement the foreign callback handler for EnclaveKey
public final class uniffiCallbackInterfaceEnclaveKey {
   public static final uniffiCallbackInterfaceEnclaveKey INSTANCE = new uniffiCallbackInterfaceEnclaveKey();
   /**
    * Static so the callback singletons stay reachable for as long as native code may call them.
    */
   private static UniffiVTableCallbackInterfaceEnclaveKey.UniffiByValue vtable = new UniffiVTableCallbackInterfaceEnclaveKey.UniffiByValue(uniffiFree.INSTANCE, uniffiClone.INSTANCE, publicKey.INSTANCE, signContent.INSTANCE);

   private uniffiCallbackInterfaceEnclaveKey() {
   }

   /**
    * Native code can call a Java EnclaveKey only after this vtable has been handed over.
    */
   public final void register(UniffiLib lib) {
      // Must run before any native call that reaches a Java EnclaveKey.
      lib.uniffi_nimmesh_core_fn_init_callback_vtable_enclavekey(vtable);
   }

   // An exception goes back as code 2 with its stack trace as the message.
   private static void reportError(UniffiRustCallStatus uniffiCallStatus, Exception e) {
      // This code is set before error_buf, and both are set on the same status object that native
      // code reads after the callback returns.
      uniffiCallStatus.code = Nimmesh_coreKt.UNIFFI_CALL_UNEXPECTED_ERROR;
      String message;
      try {
         message = ExceptionText.stackTraceString(e);
      } catch (Throwable th) {
         // If the stack trace text itself cannot be built, an empty message is sent so that the
         // status still reports the error.
         message = "";
      }
      uniffiCallStatus.error_buf = FfiConverterString.INSTANCE.lower(message);
   }

   public static final class publicKey implements UniffiCallbackInterfaceEnclaveKeyMethod0 {
      public static final publicKey INSTANCE = new publicKey();

      private publicKey() {
      }

      @Override
      public void callback(long uniffiHandle, RustBuffer uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) throws InternalException {
         // The lookup sits outside the try, so an unknown handle throws InternalException out of
         // the callback instead of being written into the status.
         EnclaveKey uniffiObj = FfiConverterTypeEnclaveKey.INSTANCE.getHandleMap().get(uniffiHandle);
         try {
            uniffiOutReturn.setValue$core(FfiConverterByteArray.INSTANCE.lower(uniffiObj.publicKey()));
         } catch (Exception e) {
            reportError(uniffiCallStatus, e);
         }
      }
   }

   public static final class signContent implements UniffiCallbackInterfaceEnclaveKeyMethod1 {
      public static final signContent INSTANCE = new signContent();

      private signContent() {
      }

      @Override
      public void callback(long uniffiHandle, RustBuffer.ByValue content, RustBuffer uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) throws InternalException {
         EnclaveKey uniffiObj = FfiConverterTypeEnclaveKey.INSTANCE.getHandleMap().get(uniffiHandle);
         try {
            // The content is lifted to bytes before the Java method sees it; only the signature
            // returned by the method is lowered back.
            byte[] signature = uniffiObj.signContent(FfiConverterByteArray.INSTANCE.lift(content));
            uniffiOutReturn.setValue$core(FfiConverterByteArray.INSTANCE.lower(signature));
         } catch (Exception e) {
            reportError(uniffiCallStatus, e);
         }
      }
   }

   public static final class uniffiFree implements UniffiCallbackInterfaceFree {
      public static final uniffiFree INSTANCE = new uniffiFree();

      private uniffiFree() {
      }

      @Override
      public void callback(long handle) throws InternalException {
         // remove throws on a handle that is not in the map, so freeing the same handle twice
         // fails.
         FfiConverterTypeEnclaveKey.INSTANCE.getHandleMap().remove(handle);
      }
   }

   public static final class uniffiClone implements UniffiCallbackInterfaceClone {
      public static final uniffiClone INSTANCE = new uniffiClone();

      private uniffiClone() {
      }

      @Override
      public long callback(long handle) throws InternalException {
         // Adds a new handle to the same object; each handle must be freed on its own before the
         // object leaves the map.
         return FfiConverterTypeEnclaveKey.INSTANCE.getHandleMap().clone(handle);
      }
   }
}

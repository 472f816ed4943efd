/*
 * Bridges native calls into a Java DelegatedSigner. register passes the static vtable to the
 * native library, and native code then calls signTransferDelegated with a handle and a serialized
 * intent. The handler looks up the signer in the handle map, lifts the intent, calls the signer
 * and lowers the resulting SignedTransfer into uniffiOutReturn, or records an error in the call
 * status. The free and clone handlers manage handle map entries.
 */
package uniffi.nimmesh_core;

import kotlin.Unit;
import unnamed.ExceptionText;

// Implement the foreign callback handler for DelegatedSigner
public final class uniffiCallbackInterfaceDelegatedSigner {
   public static final uniffiCallbackInterfaceDelegatedSigner INSTANCE = new uniffiCallbackInterfaceDelegatedSigner();
   /**
    * Built once from the three singleton handlers, in the FieldOrder sequence of the table.
    */
   private static UniffiVTableCallbackInterfaceDelegatedSigner.UniffiByValue vtable = new UniffiVTableCallbackInterfaceDelegatedSigner.UniffiByValue(uniffiFree.INSTANCE,uniffiClone.INSTANCE,signTransferDelegated.INSTANCE);
   private uniffiCallbackInterfaceDelegatedSigner() {
   }

    public final UniffiVTableCallbackInterfaceDelegatedSigner.UniffiByValue getVtable() {
      return vtable;
   }

   public final void register(UniffiLib lib) {
      lib.uniffi_nimmesh_core_fn_init_callback_vtable_delegatedsigner(vtable);
   }

   /**
    * Replaces only the static field, so native code receives a new table only through another
    * register call.
    */
   public final void setVtable(UniffiVTableCallbackInterfaceDelegatedSigner.UniffiByValue vtable) {
      uniffiCallbackInterfaceDelegatedSigner.vtable = vtable;
   }

   public static final class signTransferDelegated implements UniffiCallbackInterfaceDelegatedSignerMethod0 {
      public static final signTransferDelegated INSTANCE = new signTransferDelegated();

      private signTransferDelegated() {
      }

      @Override
      public void callback(long uniffiHandle, RustBuffer.ByValue intent, RustBuffer uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) throws InternalException {
          DelegatedSigner uniffiObj = FfiConverterTypeDelegatedSigner.INSTANCE.getHandleMap().get(uniffiHandle);
        try {
                // The result is written through uniffiOutReturn rather than returned, and the
                // status is not written on success.
                writeTransfer(uniffiOutReturn, signTransfer(uniffiObj, intent));
              return;
            } catch (Exception e) {
               // A SignException is the declared error type, so it is serialized with its own
               // converter, while every other Exception becomes an unexpected error carrying
               // stack-trace text.
               if (e instanceof SignException) {
                  // 1 marks a declared error, serialized into the error buffer
                  uniffiCallStatus.code = Nimmesh_coreKt.UNIFFI_CALL_ERROR;
                  uniffiCallStatus.error_buf = FfiConverterTypeSignError.INSTANCE.lower((SignException) e);
               } else {
                  // 2 marks an unexpected error; its text goes into the error buffer
                  uniffiCallStatus.code = Nimmesh_coreKt.UNIFFI_CALL_UNEXPECTED_ERROR;
                  String message;
                // If the stack trace cannot be rendered, an empty message is sent instead.
                try {
                   message = ExceptionText.stackTraceString(e);
                 } catch (Throwable th) {
                   message = "";
                 }
                 uniffiCallStatus.error_buf = FfiConverterString.INSTANCE.lower(message);
               }
        }
      }
      

      /**
       * Lifts the RustBuffer into a TransferIntent before handing it to the signer, and returns
       * the signer's SignedTransfer unchanged.
       */
      private static final SignedTransfer signTransfer(DelegatedSigner uniffiObj, RustBuffer.ByValue intent) throws InternalException {
        SignedTransfer uniffiResult = uniffiObj.signTransferDelegated(FfiConverterTypeTransferIntent.INSTANCE.lift(intent));
        return uniffiResult;
      }

      /**
       * Lowers the transfer into a RustBuffer and stores it in the caller's out-return structure
       * via setValue$core.
       */
      private static final Unit writeTransfer(RustBuffer uniffiOutReturn, SignedTransfer value) {
        uniffiOutReturn.setValue$core(FfiConverterTypeSignedTransfer.INSTANCE.lower(value));
        return Unit.INSTANCE;
      }
   }

     public static final class uniffiFree implements UniffiCallbackInterfaceFree {
        public static final uniffiFree INSTANCE = new uniffiFree();

        private uniffiFree() {
        }
        
        @Override
        public void callback(long handle) throws InternalException {
           // Drops the map's entry for a handle that native code no longer uses.
           FfiConverterTypeDelegatedSigner.INSTANCE.getHandleMap().remove(handle);
        }
     }

     public static final class uniffiClone implements UniffiCallbackInterfaceClone {
        public static final uniffiClone INSTANCE = new uniffiClone();

        private uniffiClone() {
        }

        @Override
        public long callback(long handle) throws InternalException {
           // Returns the handle produced by cloning the map entry, which gives native code a
           // second reference.
           return FfiConverterTypeDelegatedSigner.INSTANCE.getHandleMap().clone(handle);
        }
     }
}

/*
 * Bridges native calls into a Java BleRadio object. The static vtable bundles seven singleton
 * handlers, and register passes it to the native library so native code can invoke the handlers
 * with a handle. Each operation handler looks the handle up in FfiConverterTypeBleRadio's handle
 * map, lifts any RustBuffer arguments and calls the matching radio method. If that method throws
 * an Exception, the handler stores an unexpected-error code and the stack-trace text in the call
 * status. The free and clone handlers remove and clone handle map entries, which is how native
 * code controls the lifetime of the Java objects it refers to.
 */
package uniffi.nimmesh_core;

import com.sun.jna.Pointer;

import kotlin.Unit;
import unnamed.ExceptionText;

// Implement the foreign callback handler for BleRadio
public final class uniffiCallbackInterfaceBleRadio {
   public static final uniffiCallbackInterfaceBleRadio INSTANCE = new uniffiCallbackInterfaceBleRadio();
   /**
    * Static, so one table is shared by every use of the class, and register hands this exact
    * object to native code.
    */
   private static UniffiVTableCallbackInterfaceBleRadio.UniffiByValue vtable = new UniffiVTableCallbackInterfaceBleRadio.UniffiByValue(uniffiFree.INSTANCE,uniffiClone.INSTANCE,startAdvertising.INSTANCE,startScanning.INSTANCE,send.INSTANCE,disconnect.INSTANCE,stop.INSTANCE);
   private uniffiCallbackInterfaceBleRadio() {
   }

    public final UniffiVTableCallbackInterfaceBleRadio.UniffiByValue getVtable() {
      return vtable;
   }

   /**
    * Passes the current vtable to the native init function, so a table set later with setVtable
    * reaches native code only if register runs again.
    */
   public final void register(UniffiLib lib) {
      lib.uniffi_nimmesh_core_fn_init_callback_vtable_bleradio(vtable);
   }

   /**
    * Replacing the vtable after register removes this class's reference to the structure that
    * was already handed over.
    */
   public final void setVtable(UniffiVTableCallbackInterfaceBleRadio.UniffiByValue vtable) {
      uniffiCallbackInterfaceBleRadio.vtable = vtable;
   }

   /**
    * Handler for starting advertising; it takes no arguments and writes nothing to
    * uniffiOutReturn.
    */
   public static final class startAdvertising implements UniffiCallbackInterfaceBleRadioMethod0 {
      public static final startAdvertising INSTANCE = new startAdvertising();

      private startAdvertising() {
      }

      @Override
      public void callback(long uniffiHandle, Pointer uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) throws InternalException {
          // Maps the native handle back to the Java object stored under it in the shared handle
          // map.
          BleRadio uniffiObj = FfiConverterTypeBleRadio.INSTANCE.getHandleMap().get(uniffiHandle);
        // The catch takes Exception only, so an Error from the radio leaves callback directly
        // without setting the status.
        try {
                // On success the call status is left untouched, so native code sees whatever code
                // it set before the call.
                passUnit(invokeRadio(uniffiObj));
              return;
            } catch (Exception e) {
               // 2 marks an unexpected error; its text goes into the error buffer
               uniffiCallStatus.code = Nimmesh_coreKt.UNIFFI_CALL_UNEXPECTED_ERROR;
               String message;
              // Building the stack-trace text can itself fail; in that case an empty message is
              // sent, so no second throwable leaves the callback.
              try {
                 message = ExceptionText.stackTraceString(e);
               } catch (Throwable th) {
                 message = "";
               }
               // The message travels back as a RustBuffer built by FfiConverterString.
               uniffiCallStatus.error_buf = FfiConverterString.INSTANCE.lower(message);
        }
      }
      

      private static final Unit invokeRadio(BleRadio uniffiObj) {
        uniffiObj.startAdvertising();
        return Unit.INSTANCE;
      }

      /**
       * Discards its argument and returns Unit; the call exists only to evaluate invokeRadio.
       */
      private static final Unit passUnit(Unit uniffiClosure) {
        return Unit.INSTANCE;
      }
   }

   /**
    * Follows the same pattern as startAdvertising, calling startScanning with no arguments.
    */
   public static final class startScanning implements UniffiCallbackInterfaceBleRadioMethod1 {
      public static final startScanning INSTANCE = new startScanning();

      private startScanning() {
      }

      @Override
      public void callback(long uniffiHandle, Pointer uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) throws InternalException {
          BleRadio uniffiObj = FfiConverterTypeBleRadio.INSTANCE.getHandleMap().get(uniffiHandle);
        try {
                passUnit(invokeRadio(uniffiObj));
              return;
            } catch (Exception e) {
               // 2 marks an unexpected error; its text goes into the error buffer
               uniffiCallStatus.code = Nimmesh_coreKt.UNIFFI_CALL_UNEXPECTED_ERROR;
               String message;
              try {
                 message = ExceptionText.stackTraceString(e);
               } catch (Throwable th) {
                 message = "";
               }
               uniffiCallStatus.error_buf = FfiConverterString.INSTANCE.lower(message);
        }
      }
      

      private static final Unit invokeRadio(BleRadio uniffiObj) {
        uniffiObj.startScanning();
        return Unit.INSTANCE;
      }

      private static final Unit passUnit(Unit uniffiClosure) {
        return Unit.INSTANCE;
      }
   }

   /**
    * Handler for send, where native code supplies the peer and payload as RustBuffers.
    */
   public static final class send implements UniffiCallbackInterfaceBleRadioMethod2 {
      public static final send INSTANCE = new send();

      private send() {
      }

      @Override
      public void callback(long uniffiHandle, RustBuffer.ByValue peer, RustBuffer.ByValue data, Pointer uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) throws InternalException {
          BleRadio uniffiObj = FfiConverterTypeBleRadio.INSTANCE.getHandleMap().get(uniffiHandle);
        try {
                passUnit(invokeRadio(uniffiObj, peer, data));
              return;
            } catch (Exception e) {
               // 2 marks an unexpected error; its text goes into the error buffer
               uniffiCallStatus.code = Nimmesh_coreKt.UNIFFI_CALL_UNEXPECTED_ERROR;
               String message;
              try {
                 message = ExceptionText.stackTraceString(e);
               } catch (Throwable th) {
                 message = "";
               }
               uniffiCallStatus.error_buf = FfiConverterString.INSTANCE.lower(message);
        }
      }
      

      /**
       * Lifts peer as a String and data as a byte array before calling send; if lifting throws an
       * Exception, callback reports it like a radio failure.
       */
      private static final Unit invokeRadio(BleRadio uniffiObj, RustBuffer.ByValue peer, RustBuffer.ByValue data) throws InternalException {
        uniffiObj.send(FfiConverterString.INSTANCE.lift(peer), FfiConverterByteArray.INSTANCE.lift(data));
        return Unit.INSTANCE;
      }

      private static final Unit passUnit(Unit uniffiClosure) {
        return Unit.INSTANCE;
      }
   }

   /**
    * Handler for disconnect, where only the peer RustBuffer is passed in.
    */
   public static final class disconnect implements UniffiCallbackInterfaceBleRadioMethod3 {
      public static final disconnect INSTANCE = new disconnect();

      private disconnect() {
      }

      @Override
      public void callback(long uniffiHandle, RustBuffer.ByValue peer, Pointer uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) throws InternalException {
          BleRadio uniffiObj = FfiConverterTypeBleRadio.INSTANCE.getHandleMap().get(uniffiHandle);
        try {
                passUnit(invokeRadio(uniffiObj, peer));
              return;
            } catch (Exception e) {
               // 2 marks an unexpected error; its text goes into the error buffer
               uniffiCallStatus.code = Nimmesh_coreKt.UNIFFI_CALL_UNEXPECTED_ERROR;
               String message;
              try {
                 message = ExceptionText.stackTraceString(e);
               } catch (Throwable th) {
                 message = "";
               }
               uniffiCallStatus.error_buf = FfiConverterString.INSTANCE.lower(message);
        }
      }
      

      private static final Unit invokeRadio(BleRadio uniffiObj, RustBuffer.ByValue peer) {
        // The peer buffer is lifted to a String, the same encoding send uses for peer.
        uniffiObj.disconnect(FfiConverterString.INSTANCE.lift(peer));
        return Unit.INSTANCE;
      }

      private static final Unit passUnit(Unit uniffiClosure) {
        return Unit.INSTANCE;
      }
   }

   /**
    * Handler for stop, shaped like startAdvertising.
    */
   public static final class stop implements UniffiCallbackInterfaceBleRadioMethod4 {
      public static final stop INSTANCE = new stop();

      private stop() {
      }

      @Override
      public void callback(long uniffiHandle, Pointer uniffiOutReturn, UniffiRustCallStatus uniffiCallStatus) throws InternalException {
          BleRadio uniffiObj = FfiConverterTypeBleRadio.INSTANCE.getHandleMap().get(uniffiHandle);
        try {
                passUnit(invokeRadio(uniffiObj));
              return;
            } catch (Exception e) {
               // 2 marks an unexpected error; its text goes into the error buffer
               uniffiCallStatus.code = Nimmesh_coreKt.UNIFFI_CALL_UNEXPECTED_ERROR;
               String message;
              try {
                 message = ExceptionText.stackTraceString(e);
               } catch (Throwable th) {
                 message = "";
               }
               uniffiCallStatus.error_buf = FfiConverterString.INSTANCE.lower(message);
        }
      }
      

      private static final Unit invokeRadio(BleRadio uniffiObj) {
        uniffiObj.stop();
        return Unit.INSTANCE;
      }

      private static final Unit passUnit(Unit uniffiClosure) {
        return Unit.INSTANCE;
      }
   }

     /**
      * Native code calls this when it drops a handle, and removing the entry releases the map's
      * reference to the BleRadio.
      */
     public static final class uniffiFree implements UniffiCallbackInterfaceFree {
        public static final uniffiFree INSTANCE = new uniffiFree();

        private uniffiFree() {
        }
        
        @Override
        public void callback(long handle) throws InternalException {
           FfiConverterTypeBleRadio.INSTANCE.getHandleMap().remove(handle);
        }
     }

     /**
      * Gives native code a second handle for the same entry, returning whatever long the handle
      * map's clone produces.
      */
     public static final class uniffiClone implements UniffiCallbackInterfaceClone {
        public static final uniffiClone INSTANCE = new uniffiClone();

        private uniffiClone() {
        }

        @Override
        public long callback(long handle) throws InternalException {
           return FfiConverterTypeBleRadio.INSTANCE.getHandleMap().clone(handle);
        }
     }
}

/*
 * Defines a Binder interface with a single call, getTrashSensorData, which takes no arguments and
 * returns a String. Stub.asInterface gives callers either the in-process Stub or a Proxy. The
 * Proxy sends only the interface token; Stub.onTransact checks that token, calls the
 * implementation and replies with a no-exception header and the string. When the remote side
 * reports the code as unhandled, the Proxy calls the fallback registered once with setDefaultImpl.
 */
package com.lge.systemservice.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITrashSensorManager extends IInterface {
    String getTrashSensorData() throws RemoteException;

    public static abstract class Stub extends Binder implements ITrashSensorManager {
        private static final String DESCRIPTOR = "com.lge.systemservice.core.ITrashSensorManager";
        static final int TRANSACTION_getTrashSensorData = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface has this type is returned as
         * is; any other binder is wrapped in a Proxy that forwards calls over transact.
         */
        public static ITrashSensorManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof ITrashSensorManager)) {
                return new Proxy(iBinder);
            }
            return (ITrashSensorManager) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // TRANSACTION_getTrashSensorData is the only method. Any other code except the descriptor query goes to
            // Binder's default handling.
            if (code != TRANSACTION_getTrashSensorData) {
                // INTERFACE_TRANSACTION: reply with the descriptor
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Rejects any parcel whose token is not this descriptor before the method runs.
            data.enforceInterface(DESCRIPTOR);
            String trashSensorData = getTrashSensorData();
            reply.writeNoException();
            // writeString accepts null, so a null result from the implementation reaches the Proxy
            // as null through readString.
            reply.writeString(trashSensorData);
            return true;
        }

        private static class Proxy implements ITrashSensorManager {
            /**
             * Process-wide fallback shared by all Proxy instances, read through
             * Stub.getDefaultImpl.
             */
            public static ITrashSensorManager sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getTrashSensorData() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The fallback is used only when transact returns false and a default exists.
                    // Otherwise the reply is read, and readException rethrows any exception the
                    // service wrote in place of the no-exception header.
                    if (!this.mRemote.transact(Stub.TRANSACTION_getTrashSensorData, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTrashSensorData();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * The first non-null value wins; a null argument or any later call returns false without
         * changing the stored default.
         */
        public static boolean setDefaultImpl(ITrashSensorManager iTrashSensorManager) {
            if (Proxy.sDefaultImpl != null || iTrashSensorManager == null) {
                return false;
            }
            Proxy.sDefaultImpl = iTrashSensorManager;
            return true;
        }

        public static ITrashSensorManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Implementation that returns null for the data and has no binder.
     */
    public static class Default implements ITrashSensorManager {
        public IBinder asBinder() {
            return null;
        }

        public String getTrashSensorData() throws RemoteException {
            return null;
        }
    }
}

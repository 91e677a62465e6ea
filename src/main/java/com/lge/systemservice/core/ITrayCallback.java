/*
 * Defines a Binder interface with two one-way calls, onTrayStatusChanged and onError, each
 * carrying one int. One process implements Stub and passes it on as a binder. The holder of that
 * binder wraps it with Stub.asInterface and calls the methods; the Proxy writes the token and the
 * int and sends them without waiting for a reply. Stub.onTransact checks the token and runs the
 * method, writing nothing back, because one-way calls have no reply parcel. A fallback set with
 * setDefaultImpl is called only when transact reports the code as unhandled.
 */
package com.lge.systemservice.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITrayCallback extends IInterface {
    void onError(int error) throws RemoteException;

    void onTrayStatusChanged(int status) throws RemoteException;

    public static abstract class Stub extends Binder implements ITrayCallback {
        private static final String DESCRIPTOR = "com.lge.systemservice.core.ITrayCallback";
        /**
         * The codes do not follow declaration order: onTrayStatusChanged is 1 and onError is 2.
         * Stub and Proxy must use the same mapping.
         */
        static final int TRANSACTION_onError = 2;
        static final int TRANSACTION_onTrayStatusChanged = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITrayCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof ITrayCallback)) {
                return new Proxy(iBinder);
            }
            return (ITrayCallback) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 is handled in the outer else branch and code 2 first in the inner chain.
            // Neither branch writes to reply, which matches the Proxy's one-way send.
            if (code != TRANSACTION_onTrayStatusChanged) {
                if (code == TRANSACTION_onError) {
                    data.enforceInterface(DESCRIPTOR);
                    // The int is passed on unchecked; any meaning or range for it is left to the
                    // implementation.
                    onError(data.readInt());
                    return true;
                } else if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    // INTERFACE_TRANSACTION: reply with the descriptor
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                onTrayStatusChanged(data.readInt());
                return true;
            }
        }

        private static class Proxy implements ITrayCallback {
            /**
             * Fallback shared by all Proxy instances in the process, read through
             * Stub.getDefaultImpl.
             */
            public static ITrayCallback sDefaultImpl;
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

            public void onTrayStatusChanged(int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(status);
                    // one-way call: no reply parcel
                    if (this.mRemote.transact(Stub.TRANSACTION_onTrayStatusChanged, data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    // Unlike the remote call, this fallback runs synchronously on the calling
                    // thread, and any exception it throws reaches the caller.
                    Stub.getDefaultImpl().onTrayStatusChanged(status);
                } finally {
                    // Only a data parcel was obtained, so only it is recycled.
                    data.recycle();
                }
            }

            public void onError(int error) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(error);
                    // one-way call: no reply parcel
                    if (this.mRemote.transact(Stub.TRANSACTION_onError, data, null, 1) || Stub.getDefaultImpl() == null) {
                        return;
                    }
                    Stub.getDefaultImpl().onError(error);
                } finally {
                    data.recycle();
                }
            }
        }

        /**
         * Stores the first non-null callback; it returns false for null or when a default is
         * already set.
         */
        public static boolean setDefaultImpl(ITrayCallback iTrayCallback) {
            if (Proxy.sDefaultImpl != null || iTrayCallback == null) {
                return false;
            }
            Proxy.sDefaultImpl = iTrayCallback;
            return true;
        }

        public static ITrayCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Empty implementation: both callbacks ignore their argument, and asBinder returns null.
     */
    public static class Default implements ITrayCallback {
        public IBinder asBinder() {
            return null;
        }

        public void onError(int error) throws RemoteException {
        }

        public void onTrayStatusChanged(int status) throws RemoteException {
        }
    }
}

/*
 * Delivers a door status int across a Binder boundary one-way, through a single method.
 * Stub.asInterface returns the local receiver or a Proxy. The Proxy writes the token and the
 * status and calls transact with FLAG_ONEWAY and no reply Parcel, so the sender never waits.
 * Stub.onTransact checks the token, reads the int and calls onDoorStatusChanged on the subclass. A
 * default set once through setDefaultImpl receives the status when transact returns false.
 */
package com.lge.systemservice.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDoorCallback extends  IInterface {
    public void onDoorStatusChanged(int doorStatus) throws RemoteException;

    abstract class Stub extends Binder implements IDoorCallback {
        private static final String DESCRIPTOR = "com.lge.systemservice.core.IDoorCallback";

        static final int TRANSACTION_onDoorStatusChanged = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }


        /**
         * Returns null for a null binder, the local receiver registered under DESCRIPTOR if
         * present, and otherwise a new Proxy.
         */
        public static IDoorCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IDoorCallback) {
                return (IDoorCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Nothing is written to reply, because the sender passes none for this one-way
                // code.
                case TRANSACTION_onDoorStatusChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onDoorStatusChanged(_arg0);
                    return true;
                }
            }
            // Codes other than INTERFACE_TRANSACTION and 1 go to Binder.onTransact.
            return super.onTransact(code, data, reply, flags);
            
        }

        private static class Proxy implements IDoorCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }


            /**
             * The status value is passed through unchanged and unchecked.
             */
            @Override
            public void onDoorStatusChanged(int doorStatus) throws RemoteException {
                Parcel data = Parcel.obtain();



                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(doorStatus);
                    // With no reply Parcel there is no readException step, so an exception thrown
                    // by the receiver never reaches this caller.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onDoorStatusChanged, data, null, FLAG_ONEWAY);
                    // Falls back to the default only when transact returns false; with no default
                    // set, the status is dropped without an error.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onDoorStatusChanged(doorStatus);
                        return;
                    }

                } finally {
                    // The Parcel is recycled in finally on every path.
                    data.recycle();
                }

            }

            public static IDoorCallback sDefaultImpl;
        }

        /**
         * The first non-null impl wins; later calls return false and leave it unchanged.
         */
        public static boolean setDefaultImpl(com.lge.systemservice.core.IDoorCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.lge.systemservice.core.IDoorCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }
    /**
     * No-op receiver whose asBinder returns null, usable as the default.
     */
    class Default implements IDoorCallback {

        @Override
        public void onDoorStatusChanged(int doorStatus) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}

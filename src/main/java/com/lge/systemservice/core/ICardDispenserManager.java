/*
 * Sends one int command across a Binder boundary through cardDispenserFunc and waits for an int
 * result. Stub.asInterface gives back the local object or a Proxy. The Proxy writes the token and
 * command, makes a blocking transact, then reads an exception marker and the int. Stub.onTransact
 * checks the token, runs the subclass implementation and writes the marker and the result in that
 * same order. A default set once through setDefaultImpl takes the call when transact returns
 * false.
 */
package com.lge.systemservice.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICardDispenserManager extends IInterface {
    public int cardDispenserFunc(int paramInt) throws RemoteException;

    abstract class Stub extends Binder implements ICardDispenserManager {
        private static final String DESCRIPTOR = "com.lge.systemservice.core.ICardDispenserManager";

        static final int TRANSACTION_cardDispenserFunc = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the same-process object registered under DESCRIPTOR if
         * there is one, and otherwise a new Proxy.
         */
        public static ICardDispenserManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICardDispenserManager) {
                return (ICardDispenserManager) iin;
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
                // The reply is laid out as writeNoException followed by the int. Proxy reads them
                // back in that order, so changing one side alone would misread the result.
                case TRANSACTION_cardDispenserFunc: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _result1 = this.cardDispenserFunc(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result1);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICardDispenserManager {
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
             * Flags 0 makes the call synchronous: the calling thread blocks until the remote side
             * has written the reply.
             */
            @Override
            public int cardDispenserFunc(int cmd) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(cmd);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_cardDispenserFunc, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().cardDispenserFunc(cmd);
                    }
                    // readException rethrows an exception reported by the remote side, so its
                    // marker is never read as the command result.
                    reply.readException();
                    int _result;
                    _result = reply.readInt();
                    return _result;
                } finally {
                    // Both Parcels are recycled in finally, whether the call returns a result,
                    // falls back to the default or throws.
                    reply.recycle();
                    data.recycle();
                }

            }

            public static ICardDispenserManager sDefaultImpl;
        }

        /**
         * The first non-null impl wins; later calls return false and leave it unchanged.
         */
        public static boolean setDefaultImpl(ICardDispenserManager impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ICardDispenserManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

    }
    /**
     * Fallback that does nothing and returns 0 for every command.
     */
    class Default implements ICardDispenserManager {

        @Override
        public int cardDispenserFunc(int cmd) throws RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}

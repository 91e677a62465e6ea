/*
 * Carries three integer battery notifications across a Binder boundary in one direction, with no
 * reply. A caller wraps a remote IBinder with Stub.asInterface, which returns the same-process
 * object directly or else a Proxy. Each Proxy method writes the interface token and the int into a
 * Parcel and sends it with FLAG_ONEWAY. On the receiving side Stub.onTransact checks the token,
 * reads the int and calls the matching method that a subclass implements. A process-wide default,
 * set once through setDefaultImpl, gets the call instead when transact returns false.
 */
package com.lge.systemservice.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBatteryStatusCallback extends IInterface {
    /**
     * Each status is a bare int whose meaning the sender and receiver share; no range is checked
     * anywhere in this interface.
     */
    public void onBatteryErrorStatus(int paramInt) throws RemoteException;

    public void onBatteryPluggedStatus(int paramInt) throws RemoteException;

    public void onBatteryClearbleErrorStatus(int paramInt) throws RemoteException;

    /**
     * Base for the receiving side: a subclass implements the three methods, and the constructor
     * registers it under DESCRIPTOR so that asInterface in the same process finds it without any
     * Parcel round trip.
     */
    abstract class Stub extends Binder implements IBatteryStatusCallback {
        /**
         * Written as the interface token by Proxy and checked by enforceInterface, so both sides
         * must use exactly this string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.lge.systemservice.core.IBatteryStatusCallback";

        /**
         * Transaction codes 1 to 3 must match between Proxy and onTransact; renumbering one side
         * alone would route a status to the wrong method.
         */
        static final int TRANSACTION_onBatteryErrorStatus = 1;

        static final int TRANSACTION_onBatteryPluggedStatus = 2;

        static final int TRANSACTION_onBatteryClearbleErrorStatus = 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }


        /**
         * Returns null for a null binder, the local object when queryLocalInterface finds one
         * registered under DESCRIPTOR, and otherwise a new Proxy around the binder.
         */
        public static IBatteryStatusCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IBatteryStatusCallback) {
                return (IBatteryStatusCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }


        /**
         * Dispatches by code. INTERFACE_TRANSACTION answers with the descriptor, and each callback
         * code reads one int and writes nothing back because callers send it one-way. Any other
         * code goes to Binder.onTransact.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onBatteryErrorStatus: {
                    // The token check runs before the argument is read, so a Parcel meant for
                    // another interface never reaches the callback.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onBatteryErrorStatus(_arg0);
                    return true;
                }
                case TRANSACTION_onBatteryPluggedStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onBatteryPluggedStatus(_arg0);
                    return true;
                }
                case TRANSACTION_onBatteryClearbleErrorStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onBatteryClearbleErrorStatus(_arg0);
                    return true;
                }
                default:
                    break;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side forwarder whose only state is the remote binder that each call is sent to.
         */
        private static class Proxy implements IBatteryStatusCallback {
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
             * Sends the status one-way with no reply Parcel, so the call returns without waiting
             * for the receiver and gets back neither a result nor an exception thrown there.
             */
            @Override
            public void onBatteryErrorStatus(int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(status);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onBatteryErrorStatus, data, null, FLAG_ONEWAY);
                    // When transact returns false and a default is set, the status goes to that
                    // default instead; with no default set, the status is dropped without an
                    // error.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onBatteryErrorStatus(status);
                        return;
                    }
                } finally {
                    // The Parcel is recycled in finally, including when transact throws or the
                    // default handles the call.
                    data.recycle();
                }
            }

            @Override
            public void onBatteryPluggedStatus(int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(status);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onBatteryPluggedStatus, data, null, FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onBatteryPluggedStatus(status);
                        return;
                    }

                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onBatteryClearbleErrorStatus(int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(status);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onBatteryClearbleErrorStatus, data, null, FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onBatteryClearbleErrorStatus(status);
                        return;
                    }
                } finally {
                    data.recycle();
                }
            }

            /**
             * One default shared by every Proxy in the process, read through getDefaultImpl.
             */
            public static IBatteryStatusCallback sDefaultImpl;
        }

        /**
         * Sets the default once: returns false and keeps the existing value when a default is
         * already set or impl is null.
         */
        public static boolean setDefaultImpl(IBatteryStatusCallback impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IBatteryStatusCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }


    }

    /**
     * No-op implementation whose asBinder returns null, usable as the default without being tied
     * to any binder.
     */
    class Default implements IBatteryStatusCallback {

        @Override
        public void onBatteryErrorStatus(int status) throws RemoteException {
        }

        @Override
        public void onBatteryPluggedStatus(int status) throws RemoteException {
        }

        @Override
        public void onBatteryClearbleErrorStatus(int status) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}

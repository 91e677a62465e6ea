/*
 * Binder interface for a no-argument notification that schedule information changed, in the same
 * stub and proxy form as other AIDL interfaces. A receiver subclasses Stub and implements
 * onScheduleChanged, and a sender wraps an IBinder with asInterface. The proxy sends only the
 * interface token under TRANSACTION_onScheduleChanged, and Stub.onTransact checks that token
 * before calling the receiver.
 */
package com.lge.robot.platform.data;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IScheduleInfoListener extends IInterface{

    public static abstract class Stub extends Binder implements IScheduleInfoListener {

        private static final String DESCRIPTOR = "com.lge.robot.platform.data.IScheduleInfoListener";
        static final int TRANSACTION_onScheduleChanged = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local Stub when in the same process; otherwise it
         * returns a Proxy that forwards calls through transact.
         */
        public static IScheduleInfoListener asInterface(IBinder obj) {
            if((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if(((iin != null) && (iin instanceof IScheduleInfoListener))) {
                return ((IScheduleInfoListener)iin);
            }
            return new IScheduleInfoListener.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onScheduleChanged:
            {
                // Rejects callers whose token differs from DESCRIPTOR by throwing
                // SecurityException.
                data.enforceInterface(DESCRIPTOR);
                this.onScheduleChanged();
                reply.writeNoException();
                return true;
            }
            }
            // Codes not handled here go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IScheduleInfoListener {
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

            @Override
            public void onScheduleChanged() throws RemoteException {
                // The parcels are pooled and recycled in finally whatever the outcome.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A synchronous transaction: the caller blocks until the receiver returns, and
                    // readException rethrows any exception the receiver reported.
                    mRemote.transact(TRANSACTION_onScheduleChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public void onScheduleChanged() throws RemoteException;

}

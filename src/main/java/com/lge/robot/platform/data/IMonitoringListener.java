/*
 * Binder interface for a callback that receives MonitoringInfo updates across processes, written
 * in the usual AIDL stub and proxy form. A receiver subclasses Stub and implements onChanged. A
 * sender turns an IBinder into an IMonitoringListener with asInterface and calls onChanged on it.
 * Proxy.onChanged writes the interface token, a presence flag and the info into a Parcel and
 * transacts, and Stub.onTransact checks the token, rebuilds the argument and calls the receiver's
 * onChanged, so both sides must agree on DESCRIPTOR and the transaction code.
 */
package com.lge.robot.platform.data;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMonitoringListener extends IInterface{

    public static abstract class Stub extends Binder implements IMonitoringListener {

        private static final String DESCRIPTOR = "com.lge.robot.platform.data.IMonitoringListener";
        static final int TRANSACTION_onChanged = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface returns it to callers
         * in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. In the same process it returns the Stub itself, so calls
         * skip parceling, and otherwise it wraps the binder in a Proxy.
         */
        public static IMonitoringListener asInterface(IBinder obj) {
            if((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if(((iin != null) && (iin instanceof IMonitoringListener))) {
                return ((IMonitoringListener)iin);
            }
            return new IMonitoringListener.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            case INTERFACE_TRANSACTION:
            {
                // Answers the framework's descriptor query with this interface's name.
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onChanged:
            {
                // Throws SecurityException if the caller's interface token does not match
                // DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                MonitoringInfo arg0;
                // A leading 0 means the sender passed null; otherwise the MonitoringInfo follows
                // and is rebuilt through its CREATOR.
                if(data.readInt() != 0) {
                    arg0 = MonitoringInfo.CREATOR.createFromParcel(data);
                } else {
                    arg0 = null;
                }
                onChanged(arg0);
                // Marks success in the reply so that the proxy's readException returns normally.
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

        private static class Proxy implements IMonitoringListener {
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
            public void onChanged(MonitoringInfo info) throws RemoteException {
                // Both parcels come from a pool and are recycled in the finally block, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if((info != null)) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flag 0 makes the call synchronous, so it waits for the reply, and
                    // readException then rethrows any exception the receiver reported.
                    mRemote.transact(TRANSACTION_onChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
    public void onChanged(MonitoringInfo arg0) throws RemoteException;
}

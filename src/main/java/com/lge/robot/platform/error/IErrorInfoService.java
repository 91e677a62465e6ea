/*
 * Defines a two-call Binder interface for pushing an ErrorStatusBean to a service and reading the
 * current one back. Stub is the service side: it decodes incoming transactions by code, calls the
 * abstract methods and writes results into the reply. Proxy is the client side: it writes the
 * interface token, an optional bean and the code, transacts, then reads the result. asInterface
 * chooses between a local Stub and a Proxy, and both sides must agree on codes, descriptor and the
 * null-marker layout.
 */
package com.lge.robot.platform.error;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IErrorInfoService extends IInterface {

    public abstract boolean setErrorStatus(ErrorStatusBean errorStatusBean) throws RemoteException;
    public abstract ErrorStatusBean getErrorStatus() throws RemoteException;

    public abstract static class Stub extends Binder implements IErrorInfoService {
        static final int TRANSACTION_setErrorStatus = (1);
        static final int TRANSACTION_getErrorStatus = (2);

        /**
         * Interface token written by every Proxy call and checked by enforceInterface on receipt;
         * the constructor also registers this Stub under it for local lookup.
         */
        private static final String DESCRIPTOR = "com.lge.robot.platform.error.IErrorInfoService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the Stub itself when the binder lives in this process, so calls skip parceling;
         * otherwise wraps the remote binder in a Proxy. A null binder gives null.
         */
        public static IErrorInfoService asInterface(IBinder obj) {
            if (obj == null) {
                return (IErrorInfoService) null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IErrorInfoService) {
                return (IErrorInfoService) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each bean travels behind an int marker, 1 followed by its Parcel data or 0 for null, and
         * the boolean result goes back as 1 or 0. Unknown codes fall through to Binder's default
         * handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setErrorStatus:
                    data.enforceInterface(DESCRIPTOR);
                    ErrorStatusBean errorStatusBean;
                    if ( data.readInt() != 0 ) {
                        errorStatusBean = ErrorStatusBean.CREATOR.createFromParcel(data);
                    } else {
                        errorStatusBean = null;
                    }
                    boolean _result = this.setErrorStatus(errorStatusBean);
                    reply.writeNoException();
                    reply.writeInt((_result) ? 1 : 0);
                    return true;
                case TRANSACTION_getErrorStatus:
                    data.enforceInterface(DESCRIPTOR);
                    ErrorStatusBean _result2 = this.getErrorStatus();
                    reply.writeNoException();
                    if ((_result2 != null)) {
                        reply.writeInt(1);
                        _result2.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IErrorInfoService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Parcels come from the pool and are recycled in finally, even when transact or
             * readException throws; readException rethrows an exception the service reported
             * before the result int is read.
             */
            public boolean setErrorStatus(ErrorStatusBean errorStatusBean) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((errorStatusBean != null)) {
                        _data.writeInt(1);
                        errorStatusBean.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_setErrorStatus, _data, _reply, 0);
                    _reply.readException();
                    _result = ((0 != _reply.readInt()));
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Reads the null marker before the bean, matching the layout onTransact writes for
             * code 2.
             */
            public ErrorStatusBean getErrorStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ErrorStatusBean _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getErrorStatus, _data, _reply, 0);
                    _reply.readException();
                    if (0 != _reply.readInt()) {
                        _result = ErrorStatusBean.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}

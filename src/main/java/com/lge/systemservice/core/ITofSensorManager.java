/*
 * Defines a cross-process Binder interface with two calls, detectObjectByTof and
 * detectObjectOnTray, that each send one int and return one int. A service extends Stub and
 * implements both methods. A client passes the service's IBinder to Stub.asInterface and gets
 * either the Stub itself, when it lives in the same process, or a Proxy. The Proxy writes the
 * interface token and the argument into a Parcel and calls transact; Stub.onTransact reverses
 * this, checks the token, runs the method and writes a no-exception header followed by the int
 * result. A process-wide fallback registered with setDefaultImpl is used by the Proxy when
 * transact reports the code as unhandled.
 */
package com.lge.systemservice.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITofSensorManager extends IInterface {
    int detectObjectByTof(int value) throws RemoteException;

    int detectObjectOnTray(int value) throws RemoteException;

    public static abstract class Stub extends Binder implements ITofSensorManager {
        private static final String DESCRIPTOR = "com.lge.systemservice.core.ITofSensorManager";
        /**
         * These codes are shared by Stub and Proxy as the wire format, so renumbering one side
         * without the other makes a call run the wrong method or none.
         */
        static final int TRANSACTION_detectObjectByTof = 1;
        static final int TRANSACTION_detectObjectOnTray = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. queryLocalInterface finds the object registered by
         * attachInterface in the Stub constructor, so an in-process service is called directly
         * without parceling; any other binder, including one whose local object has another type,
         * is wrapped in a new Proxy.
         */
        public static ITofSensorManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof ITofSensorManager)) {
                return new Proxy(iBinder);
            }
            return (ITofSensorManager) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION: reply with the descriptor
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    case TRANSACTION_detectObjectByTof:
                        // enforceInterface throws a SecurityException when the caller's token is
                        // not this descriptor, so a parcel meant for another interface never
                        // reaches the implementation.
                        data.enforceInterface(DESCRIPTOR);
                        int detectObjectByTof = detectObjectByTof(data.readInt());
                        // The order matters: Proxy calls readException before readInt, so the
                        // no-exception header must come before the result.
                        reply.writeNoException();
                        reply.writeInt(detectObjectByTof);
                        return true;
                    case TRANSACTION_detectObjectOnTray:
                        data.enforceInterface(DESCRIPTOR);
                        int detectObjectOnTray = detectObjectOnTray(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(detectObjectOnTray);
                        return true;
                    default:
                        // Unknown codes go to Binder's own handling, and its return value is what
                        // the caller's transact sees.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        private static class Proxy implements ITofSensorManager {
            /**
             * Shared by every Proxy of this interface in the process; it is written only through
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl.
             */
            public static ITofSensorManager sDefaultImpl;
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

            public int detectObjectByTof(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(value);
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only if a default is set, the call goes to the default with the
                    // same argument instead of reading the reply.
                    if (!this.mRemote.transact(Stub.TRANSACTION_detectObjectByTof, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().detectObjectByTof(value);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int detectObjectOnTray(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(value);
                    if (!this.mRemote.transact(Stub.TRANSACTION_detectObjectOnTray, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().detectObjectOnTray(value);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Keeps only the first non-null implementation: it returns false and leaves the stored one
         * unchanged when a default already exists or the argument is null, so a default cannot be
         * replaced or cleared here.
         */
        public static boolean setDefaultImpl(ITofSensorManager iTofSensorManager) {
            if (Proxy.sDefaultImpl != null || iTofSensorManager == null) {
                return false;
            }
            Proxy.sDefaultImpl = iTofSensorManager;
            return true;
        }

        public static ITofSensorManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: both calls return 0 and asBinder returns null, so it has no binder to
     * send across processes.
     */
    public static class Default implements ITofSensorManager {
        public IBinder asBinder() {
            return null;
        }

        public int detectObjectByTof(int value) throws RemoteException {
            return 0;
        }

        public int detectObjectOnTray(int value) throws RemoteException {
            return 0;
        }
    }
}

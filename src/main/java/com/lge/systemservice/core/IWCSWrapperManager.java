/*
 * Defines a Binder interface with four calls: init, which takes an optional Surface;
 * closePreviewDevice; getFreezePreviewBuffer, which returns an optional ByteBufferParcelable; and
 * getCameraDevice, which returns an int. Callers get the in-process Stub or a Proxy from
 * Stub.asInterface. Each optional object crosses the wire as an int flag: 1 followed by the
 * object's parcel data, or 0 for null. The Proxy and Stub.onTransact must write and read that flag
 * in the same order. Every call waits for a reply that starts with the exception header, and a
 * fallback from setDefaultImpl runs only when transact reports the code as unhandled.
 */
package com.lge.systemservice.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

public interface IWCSWrapperManager extends IInterface {
    void closePreviewDevice() throws RemoteException;

    int getCameraDevice() throws RemoteException;

    ByteBufferParcelable getFreezePreviewBuffer() throws RemoteException;

    void init(Surface surface) throws RemoteException;

    public static abstract class Stub extends Binder implements IWCSWrapperManager {
        private static final String DESCRIPTOR = "com.lge.systemservice.core.IWCSWrapperManager";
        /**
         * The codes do not follow declaration order: init is 1, closePreviewDevice 2,
         * getFreezePreviewBuffer 3 and getCameraDevice 4.
         */
        static final int TRANSACTION_closePreviewDevice = 2;
        static final int TRANSACTION_getCameraDevice = 4;
        static final int TRANSACTION_getFreezePreviewBuffer = 3;
        static final int TRANSACTION_init = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. An in-process object of this type is returned directly; any
         * other binder is wrapped in a Proxy.
         */
        public static IWCSWrapperManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof IWCSWrapperManager)) {
                return new Proxy(iBinder);
            }
            return (IWCSWrapperManager) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION: reply with the descriptor
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code == TRANSACTION_init) {
                data.enforceInterface(DESCRIPTOR);
                // Reads the presence flag written by Proxy.init. A nonzero flag means a Surface
                // follows and is rebuilt with Surface.CREATOR; zero passes null to init.
                init(data.readInt() != 0 ? Surface.CREATOR.createFromParcel(data) : null);
                // init and closePreviewDevice return nothing, so the reply holds only the
                // exception header, which the Proxy reads with readException.
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_closePreviewDevice) {
                data.enforceInterface(DESCRIPTOR);
                closePreviewDevice();
                reply.writeNoException();
                return true;
            } else if (code == TRANSACTION_getFreezePreviewBuffer) {
                data.enforceInterface(DESCRIPTOR);
                ByteBufferParcelable freezePreviewBuffer = getFreezePreviewBuffer();
                reply.writeNoException();
                // A null buffer is sent as a single 0. Otherwise 1 is written, followed by the
                // buffer's own data written with flag 1, PARCELABLE_WRITE_RETURN_VALUE, which
                // marks it as a return value.
                if (freezePreviewBuffer != null) {
                    reply.writeInt(1);
                    freezePreviewBuffer.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            } else if (code != TRANSACTION_getCameraDevice) {
                return super.onTransact(code, data, reply, flags);
            } else {
                data.enforceInterface(DESCRIPTOR);
                int cameraDevice = getCameraDevice();
                reply.writeNoException();
                reply.writeInt(cameraDevice);
                return true;
            }
        }

        private static class Proxy implements IWCSWrapperManager {
            /**
             * Process-wide fallback shared by every Proxy, written only through
             * Stub.setDefaultImpl.
             */
            public static IWCSWrapperManager sDefaultImpl;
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

            public void init(Surface surface) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (surface != null) {
                        data.writeInt(1);
                        // The Surface is flattened with flags 0. The 1 written before it tells the
                        // Stub to rebuild it, and a null surface sends only 0.
                        surface.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // When transact returns false and a default exists, init runs on the default
                    // with the caller's own surface object, and the reply is not read.
                    if (!this.mRemote.transact(Stub.TRANSACTION_init, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().init(surface);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void closePreviewDevice() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Either the fallback runs or readException rethrows an exception from the
                    // service; no value is read because the call returns void.
                    if (!this.mRemote.transact(Stub.TRANSACTION_closePreviewDevice, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().closePreviewDevice();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public ByteBufferParcelable getFreezePreviewBuffer() throws RemoteException {
                ByteBufferParcelable byteBufferParcelable;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getFreezePreviewBuffer, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getFreezePreviewBuffer();
                    }
                    reply.readException();
                    // Mirrors the Stub: a zero flag yields null, and otherwise
                    // ByteBufferParcelable.CREATOR reads the buffer from the rest of the reply.
                    if (reply.readInt() != 0) {
                        byteBufferParcelable = ByteBufferParcelable.CREATOR.createFromParcel(reply);
                    } else {
                        byteBufferParcelable = null;
                    }
                    return byteBufferParcelable;
                } finally {
                    // Parcels are recycled in finally, including when the fallback returns early
                    // or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public int getCameraDevice() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getCameraDevice, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCameraDevice();
                    }
                    reply.readException();
                    // The int is returned exactly as the service wrote it, with no check here.
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Only the first non-null default is kept; a null argument or any later call returns
         * false.
         */
        public static boolean setDefaultImpl(IWCSWrapperManager iWCSWrapperManager) {
            if (Proxy.sDefaultImpl != null || iWCSWrapperManager == null) {
                return false;
            }
            Proxy.sDefaultImpl = iWCSWrapperManager;
            return true;
        }

        public static IWCSWrapperManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Fallback values: getCameraDevice returns 0, getFreezePreviewBuffer returns null, init and
     * closePreviewDevice do nothing, and asBinder returns null.
     */
    public static class Default implements IWCSWrapperManager {
        public IBinder asBinder() {
            return null;
        }

        public void closePreviewDevice() throws RemoteException {
        }

        public int getCameraDevice() throws RemoteException {
            return 0;
        }

        public ByteBufferParcelable getFreezePreviewBuffer() throws RemoteException {
            return null;
        }

        public void init(Surface surface) throws RemoteException {
        }
    }
}

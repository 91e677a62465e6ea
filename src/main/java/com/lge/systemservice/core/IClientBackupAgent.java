/*
 * Lets a process drive a remote backup and restore agent over Binder through six synchronous
 * calls. Two calls hand a list of BnRData records over before backup or restore, two start the
 * backup or restore, one fetches the agent's own list and one fetches its alias. A caller wraps
 * the agent's IBinder with Stub.asInterface and gets either the local object or a Proxy that
 * marshals each call into a Parcel, blocks on transact and decodes the reply. Stub.onTransact on
 * the agent side reverses this and calls the subclass. A default set once through setDefaultImpl
 * handles calls that transact does not.
 */
package com.lge.systemservice.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IClientBackupAgent extends IInterface {
    /**
     * Each boolean result crosses the wire as an int, 1 for true and 0 for false.
     */
    public boolean onPreBackup(List<BnRData> list) throws RemoteException;

    public boolean onBackup() throws RemoteException;

    public boolean onPreRestore(List<BnRData> list) throws RemoteException;

    public boolean onRestore() throws RemoteException;

    public List<BnRData> getBackupList() throws RemoteException;

    public String getAlias() throws RemoteException;

    /**
     * Agent-side base: a subclass implements the six methods, and the constructor registers it
     * under DESCRIPTOR so that asInterface in the same process returns it directly.
     */
    abstract class Stub extends Binder implements IClientBackupAgent {
        private static final String DESCRIPTOR = "com.lge.systemservice.core.IClientBackupAgent";

        /**
         * Codes 1 to 6 must stay in step with the Proxy methods that send them; a mismatch would
         * call the wrong agent method with a Parcel laid out for another one.
         */
        static final int TRANSACTION_onPreBackup = 1;

        static final int TRANSACTION_onBackup = 2;

        static final int TRANSACTION_onPreRestore = 3;

        static final int TRANSACTION_onRestore = 4;

        static final int TRANSACTION_getBackupList = 5;

        static final int TRANSACTION_getAlias = 6;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local agent when queryLocalInterface finds one under
         * DESCRIPTOR, and otherwise a new Proxy around the binder.
         */
        public static IClientBackupAgent asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IClientBackupAgent) {
                return (IClientBackupAgent) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }


        /**
         * Each method case checks the token first, then reads the arguments, calls the subclass
         * and writes an exception marker before the result, matching the order the Proxy reads
         * them.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onPreBackup: {
                    data.enforceInterface(DESCRIPTOR);
                    List<BnRData> _arg0;
                    // The list is rebuilt element by element through BnRData.CREATOR. A null list
                    // written by the sender comes back as null, so the agent must accept that.
                    _arg0 = data.createTypedArrayList(BnRData.CREATOR);
                    boolean _result = this.onPreBackup(_arg0);
                    reply.writeNoException();
                    // Encodes the boolean as 1 or 0; the Proxy turns any nonzero int back into
                    // true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onBackup: {
                    data.enforceInterface(DESCRIPTOR);
                    // This code carries no arguments after the token, matching the Proxy that
                    // sends only the token.
                    boolean _result = this.onBackup();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onPreRestore: {
                    data.enforceInterface(DESCRIPTOR);
                    List<BnRData> _arg0;
                    _arg0 = data.createTypedArrayList(BnRData.CREATOR);
                    boolean _result = this.onPreRestore(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onRestore: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.onRestore();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getBackupList: {
                    data.enforceInterface(DESCRIPTOR);
                    List<BnRData> _result = this.getBackupList();
                    reply.writeNoException();
                    // writeTypedList writes a count followed by each element, or -1 for a null
                    // list, which the Proxy decodes back to null.
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getAlias: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getAlias();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Placing INTERFACE_TRANSACTION after the method codes has no effect, since the
                // switch matches by value.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes go to Binder.onTransact, which handles the framework's own
                    // codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side forwarder whose only state is the agent's binder; every method blocks until
         * the agent replies.
         */
        private static class Proxy implements IClientBackupAgent {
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
             * Writes the token and then the list, blocks on transact, then reads the exception
             * marker and the boolean as an int. For example a reply int of 1 gives true and 0
             * gives false.
             */
            @Override
            public boolean onPreBackup(List<BnRData> bk_regDataList) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedList(bk_regDataList);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onPreBackup, data, reply, 0);
                    // When transact returns false and a default is set, the default's answer is
                    // returned and the empty reply is never read.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().onPreBackup(bk_regDataList);
                    }
                    // readException rethrows an exception the agent reported, so a failed call
                    // never yields a stale boolean.
                    reply.readException();
                    boolean _result;
                    _result = 0 != reply.readInt();
                    return _result;
                } finally {
                    // Both Parcels are recycled in finally, on every return path and on
                    // exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends only the token, since the agent reads no arguments for this code.
             */
            @Override
            public boolean onBackup() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onBackup, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().onBackup();
                    }
                    reply.readException();
                    boolean _result;
                    _result = 0 != reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same layout as onPreBackup, token then typed list, but sent under the restore code
             * so the agent calls onPreRestore.
             */
            @Override
            public boolean onPreRestore(List<BnRData> bk_regDataList) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedList(bk_regDataList);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onPreRestore, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().onPreRestore(bk_regDataList);
                    }
                    reply.readException();
                    boolean _result;
                    _result = 0 != reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean onRestore() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onRestore, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().onRestore();
                    }
                    reply.readException();
                    boolean _result;
                    _result = 0 != reply.readInt();
                    return _result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns a new list decoded through BnRData.CREATOR, or null when the agent returned
             * null.
             */
            @Override
            public List<BnRData> getBackupList() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getBackupList, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getBackupList();
                    }
                    reply.readException();
                    List<BnRData> _result;
                    _result = reply.createTypedArrayList(BnRData.CREATOR);
                    return _result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Reads the alias as a String; a null written by the agent comes back as null.
             */
            @Override
            public String getAlias() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getAlias, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getAlias();
                    }
                    reply.readException();
                    String _result;
                    _result = reply.readString();
                    return _result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * One default shared by every Proxy in the process, read through getDefaultImpl.
             */
            public static IClientBackupAgent sDefaultImpl;
        }

        /**
         * Sets the default once: returns false and keeps the existing value when a default is
         * already set or impl is null.
         */
        public static boolean setDefaultImpl(IClientBackupAgent impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IClientBackupAgent getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

    }

    /**
     * Fallback that reports false from the four boolean calls and returns null for the list, the
     * alias and the binder.
     */
    class Default implements IClientBackupAgent {

        @Override
        public boolean onPreBackup(List<BnRData> bnrArgs) throws RemoteException {
            return false;

        }

        @Override
        public boolean onBackup() throws RemoteException {
            return false;

        }

        @Override
        public boolean onPreRestore(List<BnRData> bnrArgs) throws RemoteException {
            return false;

        }

        @Override
        public boolean onRestore() throws RemoteException {
            return false;

        }

        @Override
        public List<BnRData> getBackupList() throws RemoteException {
            return null;

        }

        @Override
        public String getAlias() throws RemoteException {
            return null;

        }

        @Override
        public IBinder asBinder() {
            return null;

        }
    }
}

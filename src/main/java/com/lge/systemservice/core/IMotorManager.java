/*
 * Defines a Binder-based remote interface for motor control: reading positions, PWM values and
 * limits, operation modes, moving state and velocity for pan, tilt and "Trash", and sending move,
 * stop, torque and limit commands. A client gets an IMotorManager through Stub.asInterface, which
 * returns the local object in the same process and otherwise wraps the IBinder in Stub.Proxy. Each
 * proxy call writes the descriptor token and its int arguments into a Parcel, sends them under a
 * fixed transaction code, and reads back an exception header and, for getters, one int. On the
 * service side, Stub.onTransact checks the token, reads the arguments in the same order, calls the
 * concrete implementation and writes the reply. Proxy.sDefaultImpl is a process-wide fallback,
 * used only when transact returns false.
 */
package com.lge.systemservice.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The contract both sides share; every declared call takes only int arguments and returns either
 * nothing or a single int, so every parcel holds only the token and plain ints.
 */
public interface IMotorManager extends IInterface
{
	/**
	 * Service-side base class: a concrete subclass supplies the motor methods, and this class
	 * turns incoming transactions into calls on them.
	 */
	public static abstract class Stub extends Binder implements IMotorManager
	{
		/**
		 * Written as the first item of every request and checked again by onTransact, so it must
		 * be identical in client and service builds or every call is rejected.
		 */
		private static final String DESCRIPTOR = "com.lge.systemservice.core.IMotorManager";
		/**
		 * Each code from 1 to 31 is used exactly once, and Proxy and onTransact select methods by
		 * these numbers, not by name; renumbering one breaks peers built with the old value.
		 */
		static final int TRANSACTION_getMovingPan = 18;
		static final int TRANSACTION_getMovingTilt = 19;
		static final int TRANSACTION_getMovingTrash = 30;
		static final int TRANSACTION_getOperationModePan = 13;
		static final int TRANSACTION_getOperationModeTilt = 14;
		static final int TRANSACTION_getPWMLimitPan = 6;
		static final int TRANSACTION_getPWMLimitTilt = 7;
		static final int TRANSACTION_getPWMLimitTrash = 24;
		static final int TRANSACTION_getPWMPan = 4;
		static final int TRANSACTION_getPWMTilt = 5;
		static final int TRANSACTION_getPWMTrash = 23;
		static final int TRANSACTION_getPositionPan = 2;
		static final int TRANSACTION_getPositionTilt = 3;
		static final int TRANSACTION_getPositionTrash = 22;
		static final int TRANSACTION_getPresentVelocityPan = 20;
		static final int TRANSACTION_getPresentVelocityTilt = 21;
		static final int TRANSACTION_getPresentVelocityTrash = 31;
		static final int TRANSACTION_motorOpen = 1;
		static final int TRANSACTION_motorStop = 15;
		static final int TRANSACTION_move = 16;
		static final int TRANSACTION_moveTrash = 28;
		static final int TRANSACTION_relativeMove = 17;
		static final int TRANSACTION_relativeMoveTrash = 29;
		static final int TRANSACTION_setOperationMode = 8;
		static final int TRANSACTION_setPWMLimitPan = 9;
		static final int TRANSACTION_setPWMLimitTilt = 10;
		static final int TRANSACTION_setPWMLimitTrash = 25;
		static final int TRANSACTION_setTorquePan = 11;
		static final int TRANSACTION_setTorqueTilt = 12;
		static final int TRANSACTION_setTorqueTrash = 26;
		static final int TRANSACTION_trashMotorStop = 27;

		/**
		 * Registering this object under DESCRIPTOR lets queryLocalInterface find it, so
		 * same-process callers of asInterface skip parceling entirely.
		 */
		public Stub()
		{
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder yields null; otherwise the result is either the local implementation or a
		 * new Proxy, and each call creates a new Proxy.
		 */
		public static IMotorManager asInterface(IBinder iBinder)
		{
			if (iBinder == null)
			{
				return null;
			}

			// Returns an object only when the binder lives in this process and was attached with
			// this descriptor; for a remote binder it returns null, so the Proxy branch is taken.
			IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
			if (iInterface != null && iInterface instanceof IMotorManager)
			{
				return (IMotorManager)iInterface;
			}
			else
			{
				return new IMotorManager.Stub.Proxy(iBinder);
			}
		}

		private static class Proxy implements IMotorManager
		{
			/**
			 * Static, so one fallback is shared by every Proxy in the process; it is set only
			 * through Stub.setDefaultImpl and read only after a transact call returns false.
			 */
			public static IMotorManager sDefaultImpl;

			/**
			 * The remote binder that every call is sent through; it is also what asBinder hands
			 * back.
			 */
			private IBinder mRemote;

			Proxy(IBinder iBinder)
			{
				mRemote = iBinder;
			}

			@Override
			public IBinder asBinder()
			{
				return mRemote;
			}

			/**
			 * Reports the same token the proxy writes into each request, so a caller can check
			 * which interface this proxy speaks.
			 */
			public String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			/**
			 * Sets the pattern that every proxy method repeats: token, arguments, transact, then
			 * either the fallback or readException, with both parcels recycled in finally.
			 */
			@Override
			public void motorOpen() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					// Must be written before any argument, because enforceInterface on the service
					// side reads it first and the arguments follow it in order.
					data.writeInterfaceToken(DESCRIPTOR);
					// Flags 0 makes this a two-way call that blocks until the service replies. A
					// false result hands the call to the default implementation, but only if one
					// has been registered.
					if (!mRemote.transact(TRANSACTION_motorOpen, data, reply, 0) && getDefaultImpl() != null)
					{
						getDefaultImpl().motorOpen();
						return;
					}
					// Rethrows any exception the service wrote into the reply instead of the
					// no-exception header; it must run before any result is read, because the
					// header comes first.
					reply.readException();
				}
				finally
				{
					// Running in finally returns both parcels to the pool even when transact or
					// readException throws, and also on the early fallback return.
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * The reply holds the exception header followed by one int. For example, if the
			 * service returns 120, onTransact writes the header and then 120; readException
			 * consumes the header and readInt yields 120.
			 */
			@Override
			public int getPositionPan() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int positionPan;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_getPositionPan, data, reply, 0) && getDefaultImpl() != null)
					{
						// This value comes from the local fallback, not the reply parcel; the
						// finally block still recycles both parcels before the method returns.
						positionPan = getDefaultImpl().getPositionPan();
						return positionPan;
					}
					reply.readException();
					positionPan = reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return positionPan;
			}

			/**
			 * The same request and reply layout as getPositionPan, sent under code 3, so the
			 * service dispatches it to getPositionTilt.
			 */
			@Override
			public int getPositionTilt() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int positionTilt;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_getPositionTilt, data, reply, 0) && getDefaultImpl() != null)
					{
						positionTilt = getDefaultImpl().getPositionTilt();
						return positionTilt;
					}
					reply.readException();
					positionTilt = reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return positionTilt;
			}

			/**
			 * Sends only the token; the int in the reply is the value the service's getPWMPan
			 * returned.
			 */
			@Override
			public int getPWMPan() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int PWMPan;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_getPWMPan, data, reply, 0) && getDefaultImpl() != null)
					{
						PWMPan = getDefaultImpl().getPWMPan();
						return PWMPan;
					}
					reply.readException();
					PWMPan = reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return PWMPan;
			}

			/**
			 * Code 5 selects getPWMTilt on the service side; the reply carries one int after the
			 * exception header.
			 */
			@Override
			public int getPWMTilt() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int PWMTilt;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_getPWMTilt, data, reply, 0) && getDefaultImpl() != null)
					{
						PWMTilt = getDefaultImpl().getPWMTilt();
						return PWMTilt;
					}
					reply.readException();
					PWMTilt = reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return PWMTilt;
			}

			/**
			 * Reads back one int with the same layout as the other getters; code 6 keeps it apart
			 * from getPWMLimitTilt, which uses 7.
			 */
			@Override
			public int getPWMLimitPan() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int pWMLimitPan;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_getPWMLimitPan, data, reply, 0) && getDefaultImpl() != null)
					{
						pWMLimitPan = getDefaultImpl().getPWMLimitPan();
						return pWMLimitPan;
					}
					reply.readException();
					pWMLimitPan = reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return pWMLimitPan;
			}

			@Override
			public int getPWMLimitTilt() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int pWMLimitTilt;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_getPWMLimitTilt, data, reply, 0) && getDefaultImpl() != null)
					{
						pWMLimitTilt = getDefaultImpl().getPWMLimitTilt();
						return pWMLimitTilt;
					}
					reply.readException();
					pWMLimitTilt = reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return pWMLimitTilt;
			}

			/**
			 * The request carries the token and then mode; case TRANSACTION_setOperationMode reads
			 * it back with one readInt. There is no result, so only readException runs on the
			 * reply.
			 */
			@Override
			public void setOperationMode(int mode) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(mode);
					if (!mRemote.transact(TRANSACTION_setOperationMode, data, reply, 0) && getDefaultImpl() != null)
					{
						getDefaultImpl().setOperationMode(mode);
						return;
					}
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Sends limit as the only argument under code 9; the reply carries only the exception
			 * header.
			 */
			@Override
			public void setPWMLimitPan(int limit) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(limit);
					if (!mRemote.transact(TRANSACTION_setPWMLimitPan, data, reply, 0) && getDefaultImpl() != null)
					{
						getDefaultImpl().setPWMLimitPan(limit);
						return;
					}
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * The same layout as setPWMLimitPan but with code 10, so the value reaches
			 * setPWMLimitTilt.
			 */
			@Override
			public void setPWMLimitTilt(int limit) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(limit);
					if (!mRemote.transact(TRANSACTION_setPWMLimitTilt, data, reply, 0) && getDefaultImpl() != null)
					{
						getDefaultImpl().setPWMLimitTilt(limit);
						return;
					}
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Sends one int under code 11; the void reply is checked only for an exception.
			 */
			@Override
			public void setTorquePan(int torque) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(torque);
					if (!mRemote.transact(TRANSACTION_setTorquePan, data, reply, 0) && getDefaultImpl() != null)
					{
						getDefaultImpl().setTorquePan(torque);
						return;
					}
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Code 12 routes the torque value to setTorqueTilt on the service side.
			 */
			@Override
			public void setTorqueTilt(int torque) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(torque);
					if (!mRemote.transact(TRANSACTION_setTorqueTilt, data, reply, 0) && getDefaultImpl() != null)
					{
						getDefaultImpl().setTorqueTilt(torque);
						return;
					}
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * There is no argument; one int comes back, read after the exception header.
			 */
			@Override
			public int getOperationModePan() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int operationModePan;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_getOperationModePan, data, reply, 0) && getDefaultImpl() != null)
					{
						operationModePan = getDefaultImpl().getOperationModePan();
						return operationModePan;
					}
					reply.readException();
					operationModePan = reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return operationModePan;
			}

			/**
			 * The same shape as getOperationModePan, under code 14.
			 */
			@Override
			public int getOperationModeTilt() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int operationModeTilt;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_getOperationModeTilt, data, reply, 0) && getDefaultImpl() != null)
					{
						operationModeTilt = getDefaultImpl().getOperationModeTilt();
						return operationModeTilt;
					}
					reply.readException();
					operationModeTilt = reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return operationModeTilt;
			}

			/**
			 * Sends only the token under code 15; any failure reported by the service is rethrown
			 * by readException.
			 */
			@Override
			public void motorStop() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_motorStop, data, reply, 0) && getDefaultImpl() != null)
					{
						getDefaultImpl().motorStop();
						return;
					}
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * The four ints must be written in the order onTransact reads them. move(10, -5, 3, 3)
			 * sends token, 10, -5, 3, 3, and the service reads pan=10, tilt=-5, panSpeed=3,
			 * tiltSpeed=3. Because all four are plain ints, swapping two writes would silently
			 * swap their meaning.
			 */
			@Override
			public void move(int pan, int tilt, int panSpeed, int tiltSpeed) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(pan);
					data.writeInt(tilt);
					data.writeInt(panSpeed);
					data.writeInt(tiltSpeed);
					if (!mRemote.transact(TRANSACTION_move, data, reply, 0) && getDefaultImpl() != null)
					{
						getDefaultImpl().move(pan, tilt, panSpeed, tiltSpeed);
						return;
					}
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * The same four-int layout as move, but code 17 makes the service call relativeMove
			 * instead.
			 */
			@Override
			public void relativeMove(int pan, int tilt, int panSpeed, int tiltSpeed) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(pan);
					data.writeInt(tilt);
					data.writeInt(panSpeed);
					data.writeInt(tiltSpeed);
					if (!mRemote.transact(TRANSACTION_relativeMove, data, reply, 0) && getDefaultImpl() != null)
					{
						getDefaultImpl().relativeMove(pan, tilt, panSpeed, tiltSpeed);
						return;
					}
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Reads back one int with code 18; the meaning of the value is left to the service
			 * implementation.
			 */
			@Override
			public int getMovingPan() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int movingPan;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_getMovingPan, data, reply, 0) && getDefaultImpl() != null)
					{
						movingPan = getDefaultImpl().getMovingPan();
						return movingPan;
					}
					reply.readException();
					movingPan = reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return movingPan;
			}

			/**
			 * The same pattern under code 19, returning the service's getMovingTilt result.
			 */
			@Override
			public int getMovingTilt() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int movingTilt;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_getMovingTilt, data, reply, 0) && getDefaultImpl() != null)
					{
						movingTilt = getDefaultImpl().getMovingTilt();
						return movingTilt;
					}
					reply.readException();
					movingTilt = reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return movingTilt;
			}

			/**
			 * Code 20; the reply is the exception header followed by one int.
			 */
			@Override
			public int getPresentVelocityPan() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int presentVelocityPan;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_getPresentVelocityPan, data, reply, 0) && getDefaultImpl() != null)
					{
						presentVelocityPan = getDefaultImpl().getPresentVelocityPan();
						return presentVelocityPan;
					}
					reply.readException();
					presentVelocityPan = reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return presentVelocityPan;
			}

			/**
			 * Code 21; apart from the code, it is laid out like getPresentVelocityPan.
			 */
			@Override
			public int getPresentVelocityTilt() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int presentVelocityTilt;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_getPresentVelocityTilt, data, reply, 0) && getDefaultImpl() != null)
					{
						presentVelocityTilt = getDefaultImpl().getPresentVelocityTilt();
						return presentVelocityTilt;
					}
					reply.readException();
					presentVelocityTilt = reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return presentVelocityTilt;
			}

			/**
			 * Code 22; the reply holds one int that is read after the exception header.
			 */
			@Override
			public int getPositionTrash() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int PositionTrash;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_getPositionTrash, data, reply, 0) && getDefaultImpl() != null)
					{
						PositionTrash = getDefaultImpl().getPositionTrash();
						return PositionTrash;
					}
					reply.readException();
					PositionTrash = reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return PositionTrash;
			}

			/**
			 * Code 23 selects getPWMTrash on the service side.
			 */
			@Override
			public int getPWMTrash() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int PWMTrash;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_getPWMTrash, data, reply, 0) && getDefaultImpl() != null)
					{
						PWMTrash = getDefaultImpl().getPWMTrash();
						return PWMTrash;
					}
					reply.readException();
					PWMTrash = reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return PWMTrash;
			}

			/**
			 * Code 24; the reply carries one int after the exception header.
			 */
			@Override
			public int getPWMLimitTrash() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int pWMLimitTrash;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_getPWMLimitTrash, data, reply, 0) && getDefaultImpl() != null)
					{
						pWMLimitTrash = getDefaultImpl().getPWMLimitTrash();
						return pWMLimitTrash;
					}
					reply.readException();
					pWMLimitTrash = reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return pWMLimitTrash;
			}

			/**
			 * Sends one int under code 25, which onTransact reads and passes to setPWMLimitTrash.
			 */
			@Override
			public void setPWMLimitTrash(int limit) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(limit);
					if (!mRemote.transact(TRANSACTION_setPWMLimitTrash, data, reply, 0) && getDefaultImpl() != null)
					{
						getDefaultImpl().setPWMLimitTrash(limit);
						return;
					}
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Code 26 routes the torque argument to setTorqueTrash.
			 */
			@Override
			public void setTorqueTrash(int torque) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(torque);
					if (!mRemote.transact(TRANSACTION_setTorqueTrash, data, reply, 0) && getDefaultImpl() != null)
					{
						getDefaultImpl().setTorqueTrash(torque);
						return;
					}
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * A stop request with no arguments under code 27, kept separate from motorStop's code
			 * 15.
			 */
			@Override
			public void trashMotorStop() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_trashMotorStop, data, reply, 0) && getDefaultImpl() != null)
					{
						getDefaultImpl().trashMotorStop();
						return;
					}
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Three ints go out in the order pan, tilt, assistSpeed, which matches the three
			 * readInt calls in case TRANSACTION_moveTrash.
			 */
			@Override
			public void moveTrash(int pan, int tilt, int assistSpeed) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(pan);
					data.writeInt(tilt);
					data.writeInt(assistSpeed);
					if (!mRemote.transact(TRANSACTION_moveTrash, data, reply, 0) && getDefaultImpl() != null)
					{
						getDefaultImpl().moveTrash(pan, tilt, assistSpeed);
						return;
					}
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * The same three-int layout as moveTrash, but code 29 dispatches it to
			 * relativeMoveTrash.
			 */
			@Override
			public void relativeMoveTrash(int pan, int tilt, int assistSpeed) throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(pan);
					data.writeInt(tilt);
					data.writeInt(assistSpeed);
					if (!mRemote.transact(TRANSACTION_relativeMoveTrash, data, reply, 0) && getDefaultImpl() != null)
					{
						getDefaultImpl().relativeMoveTrash(pan, tilt, assistSpeed);
						return;
					}
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Code 30; the reply holds one int.
			 */
			@Override
			public int getMovingTrash() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int movingTrash;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_getMovingTrash, data, reply, 0) && getDefaultImpl() != null)
					{
						movingTrash = getDefaultImpl().getMovingTrash();
						return movingTrash;
					}
					reply.readException();
					movingTrash = reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return movingTrash;
			}

			/**
			 * Code 31, the highest transaction code; it returns one int read after the exception
			 * header.
			 */
			@Override
			public int getPresentVelocityTrash() throws RemoteException
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int presentVelocityTrash;
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					if (!mRemote.transact(TRANSACTION_getPresentVelocityTrash, data, reply, 0) && getDefaultImpl() != null)
					{
						presentVelocityTrash = getDefaultImpl().getPresentVelocityTrash();
						return presentVelocityTrash;
					}
					reply.readException();
					presentVelocityTrash = reply.readInt();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
				return presentVelocityTrash;
			}
		}

		/**
		 * Only the first non-null implementation is accepted. If the first call passes A and
		 * returns true, a later call passing B returns false and A stays in place. Passing null
		 * also returns false and changes nothing.
		 */
		public static boolean setDefaultImpl(IMotorManager iMotorManager)
		{
			if ((IMotorManager.Stub.Proxy.sDefaultImpl != null) || (iMotorManager == null))
			{
				return false;
			}
			else
			{
				IMotorManager.Stub.Proxy.sDefaultImpl = iMotorManager;
				return true;
			}
		}

		/**
		 * Returns the registered fallback or null; every Proxy method checks it only after
		 * transact returns false.
		 */
		public static IMotorManager getDefaultImpl()
		{
			return IMotorManager.Stub.Proxy.sDefaultImpl;
		}

		/**
		 * The stub is itself the Binder, so handing this object across processes lets the other
		 * side reach onTransact.
		 */
		@Override
		public IBinder asBinder()
		{
			return this;
		}

		/**
		 * Runs on the service side for each incoming call. Every handled case returns true, and
		 * each case reads its arguments in the order the matching Proxy method wrote them.
		 */
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			switch (code)
			{
				// Answers a query for the interface name without checking a token, because such a
				// request carries none.
				case INTERFACE_TRANSACTION:
				{
					reply.writeString(DESCRIPTOR);
					return true;
				}

				case TRANSACTION_motorOpen:
				{
					// enforceInterface throws SecurityException when the leading token differs
					// from DESCRIPTOR, so the motor call is never reached in that case.
					data.enforceInterface(DESCRIPTOR);
					motorOpen();
					// The no-exception header is written first, because the proxy's readException
					// expects it before any result int.
					reply.writeNoException();
					return true;
				}

				case TRANSACTION_getPositionPan:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = getPositionPan();
					reply.writeNoException();
					// Written after the header, so it is the int the proxy's readInt returns.
					reply.writeInt(_result);
					return true;
				}

				case TRANSACTION_getPositionTilt:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = getPositionTilt();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}

				case TRANSACTION_getPositionTrash:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = getPositionTrash();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getPWMPan:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = getPWMPan();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getPWMTilt:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = getPWMTilt();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getPWMLimitPan:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = getPWMLimitPan();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getPWMLimitTilt:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = getPWMLimitTilt();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getPWMTrash:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = getPWMTrash();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getPWMLimitTrash:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = getPWMLimitTrash();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				// Although it is named _result, this holds the incoming mode argument, not a
				// return value.
				case TRANSACTION_setOperationMode:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = data.readInt();
					this.setOperationMode(_result);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setPWMLimitPan:
				{
					data.enforceInterface(DESCRIPTOR);
					int limit = data.readInt();
					this.setPWMLimitPan(limit);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setPWMLimitTilt:
				{
					data.enforceInterface(DESCRIPTOR);
					int limit = data.readInt();
					this.setPWMLimitTilt(limit);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setPWMLimitTrash:
				{
					data.enforceInterface(DESCRIPTOR);
					int limit = data.readInt();
					this.setPWMLimitTrash(limit);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setTorquePan:
				{
					data.enforceInterface(DESCRIPTOR);
					int torque = data.readInt();
					this.setTorquePan(torque);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setTorqueTilt:
				{
					data.enforceInterface(DESCRIPTOR);
					int torque = data.readInt();
					this.setTorqueTilt(torque);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_setTorqueTrash:
				{
					data.enforceInterface(DESCRIPTOR);
					int torque = data.readInt();
					this.setTorqueTrash(torque);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getOperationModePan:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = getOperationModePan();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getOperationModeTilt:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = getOperationModeTilt();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_motorStop:
				{
					data.enforceInterface(DESCRIPTOR);
					this.motorStop();
					reply.writeNoException();
					return true;
				}
				// Reads pan, tilt, panSpeed and tiltSpeed in exactly the order Proxy.move wrote
				// them.
				case TRANSACTION_move:
				{
					data.enforceInterface(DESCRIPTOR);
					int pan = data.readInt();
					int tilt = data.readInt();
					int panSpeed = data.readInt();
					int tiltSpeed = data.readInt();
					this.move(pan, tilt, panSpeed, tiltSpeed);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_relativeMove:
				{
					data.enforceInterface(DESCRIPTOR);
					int pan = data.readInt();
					int tilt = data.readInt();
					int panSpeed = data.readInt();
					int tiltSpeed = data.readInt();
					this.relativeMove(pan, tilt, panSpeed, tiltSpeed);
					reply.writeNoException();
					return true;
				}
				// Reads three ints, matching relativeMoveTrash's write order of pan, tilt and
				// assistSpeed.
				case TRANSACTION_relativeMoveTrash:
				{
					data.enforceInterface(DESCRIPTOR);
					int pan = data.readInt();
					int tilt = data.readInt();
					int assistSpeed = data.readInt();
					this.relativeMoveTrash(pan, tilt, assistSpeed);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getMovingPan:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = getMovingPan();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getMovingTilt:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = getMovingTilt();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getPresentVelocityPan:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = getPresentVelocityPan();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getPresentVelocityTilt:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = getPresentVelocityTilt();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getMovingTrash:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = getMovingTrash();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getPresentVelocityTrash:
				{
					data.enforceInterface(DESCRIPTOR);
					int _result = getPresentVelocityTrash();
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_trashMotorStop:
				{
					data.enforceInterface(DESCRIPTOR);
					this.trashMotorStop();
					reply.writeNoException();
					return true;
				}
				// Reads the three ints in the order Proxy.moveTrash wrote them.
				case TRANSACTION_moveTrash:
				{
					data.enforceInterface(DESCRIPTOR);
					int pan = data.readInt();
					int tilt = data.readInt();
					int assistSpeed = data.readInt();
					this.moveTrash(pan, tilt, assistSpeed);
					reply.writeNoException();
					return true;
				}
			}
			// Codes outside this switch go to Binder.onTransact, which handles the framework's own
			// codes and otherwise returns false, leading the proxy to try the default
			// implementation.
			return super.onTransact(code, data, reply, flags);
		}

	}

	/**
	 * An implementation in which every getter returns 0 and every command does nothing; it can be
	 * passed to setDefaultImpl as the proxy fallback.
	 */
	public static class Default implements IMotorManager
	{
		@Override
		public IBinder asBinder()
		{
			// There is no binder behind this object, so it has nothing to return here.
			return null;
		}

		@Override
		public int getMovingPan() throws RemoteException
		{
			// A fallback getter reports 0, so callers routed here cannot tell it apart from a real
			// reading of 0.
			return 0;
		}

		@Override
		public int getMovingTilt() throws RemoteException
		{
			return 0;
		}

		@Override
		public int getMovingTrash() throws RemoteException
		{
			return 0;
		}

		@Override
		public int getOperationModePan() throws RemoteException
		{
			return 0;
		}

		@Override
		public int getOperationModeTilt() throws RemoteException
		{
			return 0;
		}

		@Override
		public int getPWMLimitPan() throws RemoteException
		{
			return 0;
		}

		@Override
		public int getPWMLimitTilt() throws RemoteException
		{
			return 0;
		}

		@Override
		public int getPWMLimitTrash() throws RemoteException
		{
			return 0;
		}

		@Override
		public int getPWMPan() throws RemoteException
		{
			return 0;
		}

		@Override
		public int getPWMTilt() throws RemoteException
		{
			return 0;
		}

		@Override
		public int getPWMTrash() throws RemoteException
		{
			return 0;
		}

		@Override
		public int getPositionPan() throws RemoteException
		{
			return 0;
		}

		@Override
		public int getPositionTilt() throws RemoteException
		{
			return 0;
		}

		@Override
		public int getPositionTrash() throws RemoteException
		{
			return 0;
		}

		@Override
		public int getPresentVelocityPan() throws RemoteException
		{
			return 0;
		}

		@Override
		public int getPresentVelocityTilt() throws RemoteException
		{
			return 0;
		}

		@Override
		public int getPresentVelocityTrash() throws RemoteException
		{
			return 0;
		}

		/**
		 * Does nothing, so through the fallback a command completes without error and without any
		 * effect.
		 */
		@Override
		public void motorOpen() throws RemoteException
		{
		}

		@Override
		public void motorStop() throws RemoteException
		{
		}

		/**
		 * The arguments are ignored; no movement request is made.
		 */
		@Override
		public void move(int pan, int tilt, int panSpeed, int tiltSpeed) throws RemoteException
		{
		}

		@Override
		public void moveTrash(int pan, int tilt, int assistSpeed) throws RemoteException
		{
		}

		@Override
		public void relativeMove(int pan, int tilt, int panSpeed, int tiltSpeed) throws RemoteException
		{
		}

		@Override
		public void relativeMoveTrash(int pan, int tilt, int assistSpeed) throws RemoteException
		{
		}

		@Override
		public void setOperationMode(int mode) throws RemoteException
		{
		}

		@Override
		public void setPWMLimitPan(int limit) throws RemoteException
		{
		}

		@Override
		public void setPWMLimitTilt(int limit) throws RemoteException
		{
		}

		@Override
		public void setPWMLimitTrash(int limit) throws RemoteException
		{
		}

		@Override
		public void setTorquePan(int torque) throws RemoteException
		{
		}

		@Override
		public void setTorqueTilt(int torque) throws RemoteException
		{
		}

		@Override
		public void setTorqueTrash(int torque) throws RemoteException
		{
		}

		/**
		 * Like every other void method in Default, it returns at once.
		 */
		@Override
		public void trashMotorStop() throws RemoteException
		{
		}
	}

	/**
	 * Declaration order here has no bearing on the wire format; each call's code comes from the
	 * TRANSACTION_ constants, for example move uses 16.
	 */
	void move(int pan, int tilt, int panSpeed, int tiltSpeed) throws RemoteException;
	void motorOpen() throws RemoteException;
	int getMovingPan() throws RemoteException;
	int getMovingTilt() throws RemoteException;
	int getMovingTrash() throws RemoteException;
	int getOperationModePan() throws RemoteException;
	int getOperationModeTilt() throws RemoteException;
	int getPositionPan() throws RemoteException;
	int getPositionTilt() throws RemoteException;
	int getPositionTrash() throws RemoteException;
	int getPresentVelocityPan() throws RemoteException;
	int getPresentVelocityTilt() throws RemoteException;
	int getPresentVelocityTrash() throws RemoteException;
	int getPWMLimitPan() throws RemoteException;
	int getPWMLimitTilt() throws RemoteException;
	int getPWMLimitTrash() throws RemoteException;
	int getPWMPan() throws RemoteException;
	int getPWMTilt() throws RemoteException;
	int getPWMTrash() throws RemoteException;
	void motorStop() throws RemoteException;
	/**
	 * Has the same parameters as move, but uses code 17 instead of 16.
	 */
	void relativeMove(int pan, int tilt, int panSpeed, int tiltSpeed) throws RemoteException;
	void relativeMoveTrash(int pan, int tilt, int assistSpeed) throws RemoteException;
	/**
	 * The mode is a plain int that this interface does not check; accepted values depend on the
	 * service implementation.
	 */
	void setOperationMode(int mode) throws RemoteException;
	void setPWMLimitPan(int limit) throws RemoteException;
	void setPWMLimitTilt(int limit) throws RemoteException;
	void setPWMLimitTrash(int limit) throws RemoteException;
	void setTorquePan(int torque) throws RemoteException;
	void setTorqueTilt(int torque) throws RemoteException;
	void setTorqueTrash(int torque) throws RemoteException;
	void trashMotorStop() throws RemoteException;
	/**
	 * Takes pan, tilt and assistSpeed, the order the proxy writes them and onTransact reads them
	 * under code 28.
	 */
	void moveTrash(int pan, int tilt, int assistSpeed) throws RemoteException;

}

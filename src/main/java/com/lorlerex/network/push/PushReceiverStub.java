/*
 * Service-side binder base for IPushReceiverService. asInterface hands back the local object when
 * the binder is in the same process and a PushReceiverProxy otherwise. onTransact unpacks each
 * incoming call and runs the matching method, which subclasses such as PushBinder supply.
 */
package com.lorlerex.network.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PushReceiverStub extends Binder implements
		IPushReceiverService {
	public PushReceiverStub() {
		// Registers this object under the descriptor so queryLocalInterface in asInterface finds
		// it without a proxy.
		attachInterface(this, "com.lorlerex.network.push.IPushReceiverService");
	}
	
	/**
	 * Cast an IBinder object into an IPushReceiverService interface, generating
	 * a proxy if needed.
	 */
	public static IPushReceiverService asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = (IInterface) obj
				.queryLocalInterface("com.lorlerex.network.push.IPushReceiverService");
		if (((iin != null) && (iin instanceof IPushReceiverService))) {
			return (IPushReceiverService) iin;
		}
		return new PushReceiverProxy(obj);
	}
	
	@Override
	public IBinder asBinder() {
		return this;
	}
	
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		// Standard descriptor query from the binder framework, answered with the interface name.
		case INTERFACE_TRANSACTION: {
			reply.writeString("com.lorlerex.network.push.IPushReceiverService");
			return true;
		}
		case TRANSACTION_setMode: {
			// Rejects calls whose token does not match the descriptor before any argument is read.
			data.enforceInterface("com.lorlerex.network.push.IPushReceiverService");
			int _arg0;
			_arg0 = data.readInt();
			this.setMode(_arg0);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_onNetworkChanged: {
			data.enforceInterface("com.lorlerex.network.push.IPushReceiverService");
			this.onNetworkChanged();
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_onAccountChanged: {
			data.enforceInterface("com.lorlerex.network.push.IPushReceiverService");
			this.onAccountChanged();
			reply.writeNoException();
			return true;
		}
		}
		// Unknown codes fall through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
	
	/**
	 * These codes must line up with the ones PushReceiverProxy sends.
	 */
	static final int TRANSACTION_setMode = (IBinder.FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_onNetworkChanged = (IBinder.FIRST_CALL_TRANSACTION + 1);
	static final int TRANSACTION_onAccountChanged = (IBinder.FIRST_CALL_TRANSACTION + 2);
}

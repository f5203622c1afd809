/*
 * Client-side proxy used when the service binder lives in another process. Each method writes the
 * interface token and arguments into a Parcel, makes a blocking transact call with the matching
 * code from PushReceiverStub, and rethrows any exception the remote side reported.
 */
package com.lorlerex.network.push;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class PushReceiverProxy implements IPushReceiverService {
	private IBinder remote;
	
	PushReceiverProxy(IBinder remote) {
		this.remote = remote;
	}
	
	@Override
	public IBinder asBinder() {
		return remote;
	}
	
	@Override
	public void setMode(int mode) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			// The token must equal the descriptor checked by enforceInterface in PushReceiverStub,
			// or the remote side rejects the call.
			_data.writeInterfaceToken("com.lorlerex.network.push.IPushReceiverService");
			_data.writeInt(mode);
			remote.transact(PushReceiverStub.TRANSACTION_setMode, _data,
					_reply, 0);
			_reply.readException();
		} finally {
			// Both parcels come from a pool and are recycled here whether or not transact throws.
			_reply.recycle();
			_data.recycle();
		}
	}
	
	@Override
	public void onNetworkChanged() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.lorlerex.network.push.IPushReceiverService");
			remote.transact(PushReceiverStub.TRANSACTION_onNetworkChanged,
					_data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
	
	@Override
	public void onAccountChanged() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("com.lorlerex.network.push.IPushReceiverService");
			remote.transact(PushReceiverStub.TRANSACTION_onAccountChanged,
					_data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}

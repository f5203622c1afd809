/*
 * Cross-process interface of the push service; each call may throw RemoteException when the binder
 * is remote.
 */
package com.lorlerex.network.push;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPushReceiverService extends IInterface {
	public void onNetworkChanged() throws RemoteException;
	
	public void setMode(int mode) throws RemoteException;
	
	public void onAccountChanged() throws RemoteException;
}

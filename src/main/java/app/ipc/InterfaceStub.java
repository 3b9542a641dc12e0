/*
 * Server-side base for a binder interface. It registers itself as the local interface for its
 * descriptor and hands each checked incoming transaction to onRemoteTransact, which subclasses
 * override.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
    protected InterfaceStub(String descriptor) {
        super();
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF are reserved for system transactions and go to Binder first. Lower
        // codes must start with the descriptor token that InterfaceProxy writes, or
        // enforceInterface throws a SecurityException.
        if (code > 0xFFFFFF) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onRemoteTransact(code, data, reply, flags);
    }

    protected boolean onRemoteTransact(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }
}

/*
 * Client-side base for a binder interface. A subclass gets a request from newRequestParcel, writes
 * its arguments, then passes it to transactAndRead for a call that waits for a reply, or to
 * transactOneway for one that does not. Both recycle the request, so it must not be used
 * afterwards.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected InterfaceProxy(IBinder remote, String descriptor) {
        this.binder = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel newRequestParcel() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    protected final void transactAndRead(int transactionId, Parcel request) throws RemoteException {
        Parcel response = Parcel.obtain();
        try {
            this.binder.transact(transactionId, request, response, 0);
            // readException rethrows an exception that the remote side wrote into the reply. The
            // finally block recycles both parcels even when transact throws.
            response.readException();
        } finally {
            request.recycle();
            response.recycle();
        }
    }

    protected final void transactOneway(int transactionId, Parcel request) {
        try {
            try {
                this.binder.transact(transactionId, request, null, IBinder.FLAG_ONEWAY);
            } finally {
                request.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so any Throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}

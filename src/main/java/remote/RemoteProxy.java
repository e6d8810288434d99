package remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxy(IBinder remote, String descriptor) {
        this.binder = remote;
        this.descriptor = descriptor;
    }

    /**
     * Always recycles the request parcel, so callers must not reuse it. On success the caller owns
     * the returned reply and must recycle it. On a RuntimeException or RemoteException the reply is
     * recycled before rethrowing.
     */
    protected final Parcel transact(int method, Parcel in) throws RemoteException {
        Parcel out = Parcel.obtain();
        try {
            this.binder.transact(method, in, out, 0);
            out.readException();
            return out;
        } catch (RuntimeException | RemoteException e) {
            out.recycle();
            throw e;
        } finally {
            in.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * The request starts with the interface token. It is meant to be passed to transact, which
     * recycles it.
     */
    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }
}

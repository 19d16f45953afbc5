/*
 * Delivers a Message one-way to a remote binder by building the transaction parcel by hand: the
 * interface token, a marker int, then the message itself.
 */
package messaging;

import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

/** Library internal (cloud messaging): sends messages to a binder that speaks the messenger-compat interface. */
public final class MessengerCompat {
    public final IBinder binder;

    public MessengerCompat(IBinder binder) {
        this.binder = binder;
    }

    public void send(Message message) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.iid.IMessengerCompat");
            // The 1 marks the parcelable that follows as present, as generated AIDL code writes
            // before a parcelable argument.
            data.writeInt(1);
            message.writeToParcel(data, 0);
            // FLAG_ONEWAY returns without waiting, and no reply parcel is passed, so nothing comes
            // back from the remote side.
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycled in finally so the pooled parcel goes back even when transact throws
            // RemoteException.
            data.recycle();
        }
    }
}

/*
 * Client-side Binder proxy for Room's multi-instance invalidation service: each call writes the
 * interface token and its arguments into a Parcel and sends it through the remote IBinder.
 * notifyInvalidation is one-way and lets RemoteException propagate, while register waits for a
 * reply, rethrows any exception the service wrote and reads an int result. Parcels are recycled in
 * finally blocks on every path.
 */
package rock.paper.scissors;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InvalidationServiceProxy implements InvalidationService {
   public final IBinder remote;

   public InvalidationServiceProxy(IBinder remote) {
      this.remote = remote;
   }

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   @Override
   public final void notifyInvalidation(int clientId, String[] invalidatedTableNames) throws RemoteException {
      Parcel _data = Parcel.obtain();

      try {
         // The token lets the service check which interface is called, and the arguments must be
         // written in the order the service reads them.
         _data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
         _data.writeInt(clientId);
         _data.writeStringArray(invalidatedTableNames);
         // A one-way call does not wait, so there is no reply parcel.
         this.remote.transact(3, _data, null, IBinder.FLAG_ONEWAY);
      } finally {
         _data.recycle();
      }
   }

   @Override
   public final int register(InvalidationCallback callback, String name) {
      try {
         Parcel _data = Parcel.obtain();
         Parcel _reply = Parcel.obtain();

         int _result;
         try {
            _data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
            _data.writeStrongInterface(callback);
            _data.writeString(name);
            this.remote.transact(1, _data, _reply, 0);
            // readException rethrows any exception the service wrote into the reply and must come
            // before readInt, which reads the result that follows it.
            _reply.readException();
            _result = _reply.readInt();
         } finally {
            _reply.recycle();
            _data.recycle();
         }

         return _result;
      } catch (RemoteException e) {
         // RemoteException leaves unchecked, since register declares no checked exception.
         throw sneakyThrow(e);
      }
   }

   // Rethrows a checked exception without declaring it on the interface method
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

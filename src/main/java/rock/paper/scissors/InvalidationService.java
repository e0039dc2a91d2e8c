/*
 * Binder interface through which a client registers a named callback and reports the tables whose
 * data changed.
 */
package rock.paper.scissors;

import android.os.IInterface;
import android.os.RemoteException;

public interface InvalidationService extends IInterface {
    void notifyInvalidation(int clientId, String[] invalidatedTableNames) throws RemoteException;

    int register(InvalidationCallback callback, String name);
}

package rock.paper.scissors;

import android.os.IInterface;

/**
 * The client callback handed to InvalidationService.register; it travels as a strong binder.
 */
public interface InvalidationCallback extends IInterface {
}

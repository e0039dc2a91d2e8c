/*
 * Serializable, mutable box for one long, whose toString prints only the number.
 */
package rock.paper.scissors;

import java.io.Serializable;

public final class LongValue implements Serializable {
    public long value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }

}

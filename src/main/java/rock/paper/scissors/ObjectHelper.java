package rock.paper.scissors;

import java.util.Objects;

public abstract class ObjectHelper {

    /**
     * Calculates the hash code of the objects.
     *
     * @param objects the objects to hash
     * @return the hash code obtained from the passed objects
     */
	public static int hash(Object... objects) {
		// Matches Arrays.hashCode(objects): order matters, and no arguments hash to 1.
		return Objects.hash(objects);
	}

    /**
     * Compares two possibly null objects for equality.
     *
     * @param first  the first object to compare, may be null
     * @param second the second object to compare, may be null
     * @return  true if the objects are equal or both null
     * @see Objects#equals(Object, Object)
     */
    public static boolean areEqual(Object first, Object second) {
        // Uses first's equals when first is non-null.
        return Objects.equals(first, second);
    }
}

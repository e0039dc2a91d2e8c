/*
 * A stateless singleton whose toString reports kotlin.Unit.
 */
package rock.paper.scissors;

public final class UnitValue {
    public final String toString() {
        return "kotlin.Unit";
    }

    public static final UnitValue INSTANCE = new UnitValue();
}

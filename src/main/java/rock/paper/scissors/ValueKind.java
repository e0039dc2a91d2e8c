/*
 * Names the eight Java primitive types, in their declared order.
 */
package rock.paper.scissors;

public enum ValueKind {
    BOOLEAN, BYTE, CHAR, SHORT, INT, LONG, FLOAT, DOUBLE
}

package rock.paper.scissors;

public enum ValueKind {
    BOOLEAN, BYTE, CHAR, SHORT, INT, LONG, FLOAT, DOUBLE;

    public static ValueKind[] _values$1() {
        return values();
    }
}

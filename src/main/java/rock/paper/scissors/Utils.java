package rock.paper.scissors;

public final class Utils {
    /**
     * The JSON path of a writer's position, e.g. "$.a[2]". Scopes: 1 empty array, 2 non-empty
     * array, 3 empty object, 4 dangling name, 5 non-empty object; documents (6, 7) and closed (8)
     * add nothing.
     */
    public static String buildPath(int stackSize, int[] stack, String[] pathNames, int[] pathIndices) {
        StringBuilder result = new StringBuilder("$");
        for (int i = 0; i < stackSize; i++) {
            switch (stack[i]) {
                case 1:
                case 2:
                    // Example: stack {5, 2}, names {"a", null}, indices {0, 2} gives "$.a[2]".
                    result.append('[').append(pathIndices[i]).append(']');
                    break;
                case 3:
                case 4:
                case 5:
                    result.append('.');
                    // A null name leaves a bare dot, e.g. "$." for an object with no name read
                    // yet.
                    if (pathNames[i] != null) {
                        result.append(pathNames[i]);
                    }
                    break;
                default:
                    break;
            }
        }
        return result.toString();
    }
}

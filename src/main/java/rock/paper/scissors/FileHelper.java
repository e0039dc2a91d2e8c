package rock.paper.scissors;

import java.io.File;

public abstract class FileHelper {
    /** Creates the directory and its parents when missing; true when it exists afterwards. */
    public static boolean ensureDir(File dir) {
        // An existing directory returns true without calling mkdirs.
        return dir.isDirectory() || dir.mkdirs();
    }
}

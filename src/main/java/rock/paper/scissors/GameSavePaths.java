package rock.paper.scissors;

import java.io.File;

/**
 * The folders of one save item: its own folder and the sdcard and internal copies inside it.
 */
public final class GameSavePaths {
    public final File saves;
    public final File sdcard;
    public final File internal;

    public GameSavePaths(File saves, File sdcard, File internal) {
        this.saves = saves;
        this.sdcard = sdcard;
        this.internal = internal;
    }
}

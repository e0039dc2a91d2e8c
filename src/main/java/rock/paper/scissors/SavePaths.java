/*
 * Builds file locations for game-save handling from the app context. gmodDir is computed once and
 * shared by getSavePaths, which nests per-item directories under it. getDataDir chooses a route by
 * API level, and resolveRules substitutes the package name into rule paths.
 */
package rock.paper.scissors;

import android.os.Build;
import android.os.Environment;

import com.single.mod.core.moduiconfig.ModUiConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * Paths for game save related operations.
 *
 * This object provides paths such as:
 *  - Base directory for all game saves: `<external storage>/gmod/<package_name>`
 *  - The app's data directory
 */
public abstract class SavePaths {
    /**
     * Evaluated during class initialisation, so AppRuntime's base context must already be
     * available when SavePaths is first used.
     */
    public static final File gmodDir = new File(new File(Environment.getExternalStorageDirectory(), "gmod"), AppRuntime.getBaseContext().getPackageName());
    
    public static File getDataDir() {
        // Below API 24 there is no Context.getDataDir, so the parent of the files directory is
        // used instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final File dataDir = AppRuntime.getBaseContext().getDataDir();
            KotlinIntrinsics.checkNotNullExpressionValue(dataDir, "{\n        AppRuntime.baseContext.dataDir\n    }");
            return dataDir;
        } else {
            final File file = AppRuntime.getBaseContext().getFilesDir().getParentFile();
            KotlinIntrinsics.checkNotNull(file);
            return file;
        }
    }
    
    public static GameSavePaths getSavePaths(ModUiConfig.GameSaveItem item) {
        // Item id 42 gives gmodDir/42 with sdcard and internal subdirectories; nothing is created
        // on disk here.
        final File savesDir = new File(gmodDir, String.valueOf(item.id));
        final File sdcardDir = new File(savesDir, "sdcard");
        final File internalDir = new File(savesDir, "internal");
        return new GameSavePaths(savesDir, sdcardDir, internalDir);
    }
    
    /** Returns copies of the item's rules with "{package}" replaced by the app's package name. */
    public static ArrayList<ModUiConfig.GameSaveItem.Rule> resolveRules(ModUiConfig.GameSaveItem item) {
        final ArrayList<ModUiConfig.GameSaveItem.Rule> result = new ArrayList<>();
        for(ModUiConfig.GameSaveItem.Rule rule : item.rules) {
            final ModUiConfig.GameSaveItem.Rule resolved = rule.copy(rule.type, rule.mode, TextReplacer.replace(rule.path, "{package}", AppRuntime.getBaseContext().getPackageName()), TextReplacer.replace(rule.targetPath, "{package}", AppRuntime.getBaseContext().getPackageName()));
            result.add(resolved);
        }
        return result;
    }
}

package rock.paper.scissors;

import android.app.Application;
import android.content.Context;

import java.io.File;

/**
 * What the game hands the plug-in when it starts: its contexts and the folders the plug-in uses.
 */
public abstract class AppRuntime {
    public static Context appContext;
    public static Context baseContext;
    public static File assetDir;
    public static File internalDownloadDir;
    public static CoroutineScope scope;

    public static Context getBaseContext() {
        checkInit();
        return baseContext;
    }

    public static void checkInit() {
        if (appContext == null) {
            throw new IllegalStateException("AppRuntime is not initialized");
        }
    }
}

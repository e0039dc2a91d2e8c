/*
 * A theme wrapper for an activity whose base context is a single SharedContext. That context is
 * built from the application context and shared by all instances. Window and search services still
 * come from the activity itself. loadAssets lazily builds one AssetManager over
 * AppRuntime.assetDir through reflection and caches it in BaseBinding.cachedAssets.
 */
package rock.paper.scissors;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.ContextThemeWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ResourceContextWrapper extends ContextThemeWrapper {
    public final Activity activity;

    public static SharedContext sharedResources;

    public ResourceContextWrapper(Activity activity) {
        // No base is passed here because attachBaseContext below supplies the shared one, and a
        // ContextWrapper's base can be set only once.
        super(null, 0);

        this.activity = activity;

        // Built once, from the application context of the first activity wrapped.
        if (sharedResources == null) {
            Context application = activity.getApplicationContext();

            sharedResources = new SharedContext(application);
        }

        attachBaseContext(sharedResources);
    }

    public static AssetManager loadAssets() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (BaseBinding.cachedAssets == null) {
            synchronized (ResourceContextWrapper.class) {
                // The second test under the lock stops two threads from each building an
                // AssetManager.
                if (BaseBinding.cachedAssets == null) {
                    AssetManager assets = AssetManager.class.newInstance();
                    Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
                    addAssetPath.setAccessible(true);
                    addAssetPath.invoke(assets, AppRuntime.assetDir.getAbsolutePath());
                    BaseBinding.cachedAssets = assets;
                }
            }
        }

        return BaseBinding.cachedAssets;
    }

    @Override
    public final Object getSystemService(String name) {
        // Window and search services are taken from the activity. Every other name goes through
        // the shared application-based context.
        if (name.equals(Context.WINDOW_SERVICE) ||
                name.equals(Context.SEARCH_SERVICE))
            return activity.getSystemService(name);
        return super.getSystemService(name);
    }
}

/*
 * Serves the plug-in's assets and resources in place of the application's own. Assets come from
 * loadAssets on every call, while Resources are built once from those assets and cached.
 */
package rock.paper.scissors;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

/** The application seen through the plug-in's own resources and assets (ResourceContextWrapper.loadAssets). */
public final class SharedContext extends ContextWrapper {
    private Resources resources;

    public SharedContext(Context application) {
        super(application);
    }

    @Override
    public AssetManager getAssets() {
        try {
            return ResourceContextWrapper.loadAssets();
        } catch (ReflectiveOperationException e) {
            // Rethrown unchecked because getAssets cannot declare a checked exception.
            throw new IllegalStateException("plug-in assets cannot be loaded", e);
        }
    }

    @Override
    public Resources getResources() {
        if (resources == null) {
            Resources host = getBaseContext().getResources();
            // Display metrics and configuration are taken from the host at first use, and this
            // cached object is not rebuilt after that.
            resources = new Resources(getAssets(), host.getDisplayMetrics(), host.getConfiguration());
        }
        return resources;
    }
}

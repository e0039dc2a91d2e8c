/*
 * Each created activity is wrapped and an attach listener is added to its decor view.
 * handleActivityStart, called later with that wrapper, builds a SyncRequest, records it and
 * initializes it. Resume and pause then switch that request's active flag, and destroy drops it.
 * Until handleActivityStart has run for an activity, its resume and pause calls change nothing.
 */
package rock.paper.scissors;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.WeakHashMap;

/**
 * Follows the game's activities: each one gets the plug-in's resources and, once its window is
 * attached, a certification check; resume and pause tell the check whether the activity is active.
 */
public final class ProxyActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak keys let a finished activity be collected together with its request. Entries are keyed
     * by the wrapper's activity, so the lifecycle callbacks can look them up by the Activity they
     * receive.
     */
    public final WeakHashMap<Activity, SyncRequest> requests = new WeakHashMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ResourceContextWrapper wrapper = new ResourceContextWrapper(activity);
        activity.getWindow().getDecorView().addOnAttachStateChangeListener(new AttachStateListener(wrapper, this));
    }

    public void handleActivityStart(ResourceContextWrapper wrapper) {
        SyncRequest request = new SyncRequest(wrapper, new SyncDialogController(wrapper));
        // A second call for the same activity replaces the earlier request in the map.
        requests.put(wrapper.activity, request);
        request.initialize();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SyncRequest request = requests.get(activity);
        // Null when handleActivityStart has not run for this activity yet; the change is then
        // dropped, not queued.
        if (request != null) {
            request.setActive(true);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SyncRequest request = requests.get(activity);
        if (request != null) {
            request.setActive(false);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // After removal, later pause or resume calls for this activity find no request.
        requests.remove(activity);
    }
}

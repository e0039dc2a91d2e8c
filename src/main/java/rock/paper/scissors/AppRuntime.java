package rock.paper.scissors;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import com.aliyun.sls.android.producer.LogProducerClient;

import java.io.File;

/**
 * What the game hands the plug-in when it starts: its contexts and the folders the plug-in uses.
 */
public abstract class AppRuntime {
    public static Context appContext;
    public static Context baseContext;
    public static File assetDir;
    public static File internalDownloadDir;
    /**
     * The scope is created when the class loads, on SharedPools.pool, before init runs.
     */
    public static CoroutineScope scope = new CoroutineScope(SharedPools.pool);

    public static Context getBaseContext() {
        // Throws IllegalStateException until init has run.
        checkInit();
        return baseContext;
    }

    /**
     * The game's Application hands itself to the plug-in once, at its start. The launch is then
     * reported: a failure to start marks the plug-in failed, and no certification check runs.
     */
    public static void init(Application application) {
        appContext = application;
        baseContext = application.getBaseContext();
        // sourceDir is the package file's path, so assetDir names that file, not a folder.
        assetDir = new File(application.getApplicationInfo().sourceDir);
        internalDownloadDir = new File(application.getFilesDir(), "Download");
        StartupClock.baseTimeMillis = System.currentTimeMillis();
        StartupClock.baseElapsedRealtime = SystemClock.elapsedRealtime();
        // These flags are reset on every init, so a second init starts from false.
        PluginState.enabled = false;
        PluginState.failed = false;
        // One reporter per process: its device fields are read once, by SdkInitializer. Its hook
        // sends the result logs, and its provider adds the plug-in's extras to every log.
        if (PluginState.reporter == null) {
            PluginState.reporter = new AnalyticsReporter();
            PluginState.reporter.deviceInfo = new DeviceInfo();
            PluginState.reporter.providers.add(new ExtraParamsProvider() { });
            ListenerRegistry.listeners.add(new StateWaiter(PluginState.reporter));
        }
        // Unlike the reporter, the context and log producer are replaced on every init.
        PluginState.reporter.context = application;
        PluginState.reporter.producer = new LogProducerClient();
        LaunchReporter launch = new LaunchReporter(0);
        try {
            // Reading the state runs the SDK's PlatformInit steps once, which fill the device fields.
            int sdkState = SdkInitializer.STATE;
            // Registration sits inside the try so that a refusal counts as a launch failure and
            // skips the success report.
            application.registerActivityLifecycleCallbacks(new ProxyActivityCallbacks());
        } catch (Throwable error) {
            launch.reportFailure(error);
            return;
        }
        // The duration is elapsed time since the base taken above, e.g. 12 when startup took 12
        // ms.
        launch.reportSuccess(SystemClock.elapsedRealtime() - StartupClock.baseElapsedRealtime);
    }

    public static void checkInit() {
        // Only appContext is checked. The other fields are set alongside it in init.
        if (appContext == null) {
            throw new IllegalStateException("AppRuntime is not initialized");
        }
    }
}

package rock.paper.scissors;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/** The SDK's start-up steps; each fills its part of the reporter's device fields. */
public abstract class PlatformInit {

    /**
     * SDK version, this launch's id, the install's uuid (kept in preferences), first start, game,
     * and whether the helper app is installed.
     */
    public static void initCore() {
        // The reporter and the app context must be set before any of these steps run.
        DeviceInfo info = PluginState.reporter.deviceInfo;
        Context ctx = AppRuntime.appContext;
        info.sdkVersion = "1.1.9";
        // A new id on every call, unlike the uuid, which stays for the install.
        info.launchId = UUID.randomUUID().toString();
        SharedPreferences prefs = ctx.getSharedPreferences("plugin_device", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        // No uuid kept yet means the plug-in starts for the first time in this install.
        info.firstStart = String.valueOf(uuid == null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes in the background; the value is in use at once all the same.
            prefs.edit().putString("uuid", uuid).apply();
        }
        info.uuid = uuid;
        info.gamePackage = ctx.getPackageName();
        info.gameName = String.valueOf(ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()));
        try {
            PackageInfo pkg = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            info.gameVersion = pkg.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, gameVersion is left as it was.
            e.printStackTrace();
        }
        // A version code of 0 or more counts as installed.
        info.ghzsExists = String.valueOf(AppUtils.getVersionCode(ctx, "com.gh.gamecenter") >= 0);
    }

    public static void initDevice() {
        DeviceInfo info = PluginState.reporter.deviceInfo;
        info.manufacturer = Build.MANUFACTURER;
        info.model = Build.MODEL;
        // May be null on some devices; it is stored as given.
        info.androidId = Settings.Secure.getString(AppRuntime.appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static void initOs() {
        DeviceInfo info = PluginState.reporter.deviceInfo;
        info.os = "android";
        info.androidSdk = String.valueOf(Build.VERSION.SDK_INT);
        info.androidVersion = Build.VERSION.RELEASE;
    }

    /** The ROM's build name. */
    public static void initRom() {
        PluginState.reporter.deviceInfo.rom = Build.DISPLAY;
    }
}

package rock.paper.scissors;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** A config value read from the game's meta-data entry of this name ("" when it is not set). */
public final class ConfigValue {
    public final String metaKey;

    public ConfigValue(String metaKey) {
        this.metaKey = metaKey;
    }

    public Object value() {
        // The app context must already be set before the package manager can be asked.
        AppRuntime.checkInit();
        try {
            ApplicationInfo info = AppRuntime.appContext.getPackageManager().getApplicationInfo(
                    AppRuntime.appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object v = meta == null ? null : meta.get(metaKey);
            // A non-string value, such as a number, comes back as its string form. A missing value
            // comes back as "".
            return v == null ? "" : String.valueOf(v);
        } catch (PackageManager.NameNotFoundException e) {
            // If the own package cannot be found, this reads like an unset entry.
            return "";
        }
    }
}

/*
 * Holds process-wide configuration keys, created once from ConfigKeys when the class loads, and
 * the named meta-data values, alongside a native bridge used as a log sink. log forwards a message
 * to that bridge only while enabled is true; otherwise the message is dropped.
 */
package rock.paper.scissors;

import com.single.mod.core.pluginnative.PluginNativeBridge;

public final class PluginLogger {

    public static final PluginLogger INSTANCE = new PluginLogger();
    public static final PluginNativeBridge bridge = new PluginNativeBridge();
    public static final ConfigKey listenersKey;
    public static final ConfigKey internalDirKey;
    public static final ConfigKey playerModsKey;
    public static final ConfigKey packageNameKey;
    public static final ConfigKey versionKey;
    public static final ConfigKey modeKey;
    public static final ConfigKey fileKey;
    public static final ConfigKey urlKey;
    public static final ConfigKey scopeKey;
    public static final ConfigKey nameKey;
    // The game's meta-data entries sent with every log.
    public static final ConfigValue gameId = new ConfigValue("game_id");
    public static final ConfigValue nbId = new ConfigValue("nb_id");
    public static final ConfigValue pid = new ConfigValue("pid");
    public static final ConfigValue pkgVersion = new ConfigValue("pkg_version");

    /**
     * Starts false, so log sends nothing until other code sets it.
     */
    public static boolean enabled = false;
    public static String str;

    static {
        listenersKey = KotlinIntrinsics.createKey(ConfigKeys.LISTENERS);
        internalDirKey = KotlinIntrinsics.createKey(ConfigKeys.INTERNAL_DIR);
        playerModsKey = KotlinIntrinsics.createKey(ConfigKeys.PLAYER_MODS);
        packageNameKey = KotlinIntrinsics.createKey(ConfigKeys.PACKAGE_NAME);
        versionKey = KotlinIntrinsics.createKey(ConfigKeys.VERSION);
        modeKey = KotlinIntrinsics.createKey(ConfigKeys.MODE);
        fileKey = KotlinIntrinsics.createKey(ConfigKeys.FILE);
        urlKey = KotlinIntrinsics.createKey(ConfigKeys.URL);
        scopeKey = KotlinIntrinsics.createKey(ConfigKeys.SCOPE);
        nameKey = KotlinIntrinsics.createKey(ConfigKeys.NAME);
    }

    public static void log(String message) {

        try {
            if (enabled) {
                bridge.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package rock.paper.scissors;

/** The names of the plug-in's config entries. */
public enum ConfigKeys {
    LISTENERS, INTERNAL_DIR, PLAYER_MODS, PACKAGE_NAME, VERSION, MODE, FILE, URL, SCOPE, NAME
}

package rock.paper.scissors;

/**
 * Links an installed package to the mod item it was synced with.
 */
public final class PackageEntry {
    public final String packageName;
    public final long itemId;

    /**
     * One entry links one package to one item id.
     */
    public PackageEntry(String packageName, long itemId) {
        this.packageName = packageName;
        this.itemId = itemId;
    }
}

/*
 * Holds one immutable row of the items table; ItemDao's writer reads these fields in their
 * declared order, which is also the statement's column order.
 */
package rock.paper.scissors;

/**
 * A mod item as stored in the database; synced, status and syncTime are set when it is synced.
 */
public final class ItemInfo {
    public final long id;
    public final String name;
    public final long categoryId;
    public final String categoryName;
    public final String gameVersion;
    public final String url;
    public final String md5;
    public final boolean synced;
    public final int status;
    public final long syncTime;
    public final long size;
    public final long modifiedTime;

    /**
     * The parameter order follows the items columns. Because id, categoryId, syncTime, size and
     * modifiedTime are all long, swapping two of them still compiles and silently stores them in
     * the wrong columns.
     */
    public ItemInfo(long id, String name, long categoryId, String categoryName, String gameVersion, String url, String md5, boolean synced, int status, long syncTime, long size, long modifiedTime) {
        this.id = id;
        this.name = name;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.gameVersion = gameVersion;
        this.url = url;
        this.md5 = md5;
        this.synced = synced;
        this.status = status;
        this.syncTime = syncTime;
        this.size = size;
        this.modifiedTime = modifiedTime;
    }
}

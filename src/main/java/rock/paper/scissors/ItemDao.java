/*
 * Gives access to the items table: it holds the database and a writer whose statement stores one
 * ItemInfo per row, replacing an existing row on a key conflict.
 */
package rock.paper.scissors;

public final class ItemDao {
    public final DbEngine database;
    public final EntityWriter insertAdapter;

    public ItemDao(DbEngine database) {
        this.database = database;
        this.insertAdapter = new EntityWriter(database, "INSERT OR REPLACE INTO items (id, name, categoryId, categoryName, gameVersion, url, md5, synced, status, syncTime, size, modifiedTime) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)") {
            @Override
            protected Object[] values(Object entity) {
                ItemInfo item = (ItemInfo) entity;
                // The array order must match the twelve placeholders of the statement above, so
                // adding a column means changing both together.
                return new Object[] {item.id, item.name, item.categoryId, item.categoryName, item.gameVersion, item.url, item.md5, item.synced, item.status, item.syncTime, item.size, item.modifiedTime};
            }
        };
    }
}

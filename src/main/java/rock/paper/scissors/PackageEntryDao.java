/*
 * Gives access to package_entries; its writer stores one PackageEntry as a packageName, itemId
 * row.
 */
package rock.paper.scissors;

public final class PackageEntryDao {
    public final DbEngine database;
    public final EntityWriter insertAdapter;

    public PackageEntryDao(DbEngine database) {
        this.database = database;
        this.insertAdapter = new EntityWriter(database, "INSERT OR REPLACE INTO package_entries (packageName, itemId) VALUES (?, ?)") {
            @Override
            protected Object[] values(Object entity) {
                PackageEntry entry = (PackageEntry) entity;
                // The array order must match the column list in the statement.
                return new Object[] {entry.packageName, entry.itemId};
            }
        };
    }
}

/*
 * Runnable that records which package names belong to one item, then stores a rebuilt copy of that
 * item. run builds one PackageEntry per package name, each tagged with the item's id. It inserts
 * all of them inside a single transaction, then writes the item copy inside a second, separate
 * transaction. Because the two transactions are separate, the entries stay committed even if the
 * later item write fails.
 */
package rock.paper.scissors;

import com.single.mod.core.db.AppDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DatabaseSyncTask implements Runnable {
    public final AppDatabase               database;
    public final List<String>              packageNames;
    public final SyncConfig                config;
    public final ItemInfo                  item;
    
    public DatabaseSyncTask(AppDatabase database, ArrayList<String> packageNames, SyncConfig config, ItemInfo item) {
        super();
        this.database = database;
        this.packageNames = packageNames;
        this.config = config;
        this.item = item;
    }
    
    public void run() {
        PackageEntryDao entryDao = database.packageEntryDao();
        // An empty packageNames list yields no inserts, but the first transaction still begins and
        // commits.
        ArrayList<PackageEntry> entries = new ArrayList<>(ListUtils.initialCapacity(packageNames));
        Iterator<String> iterator = packageNames.iterator();
        
        while(iterator.hasNext()) {
            String packageName = iterator.next();
            entries.add(new PackageEntry(packageName, item.id));
        }
        
        // Insert all package entries in one transaction
        DbEngine entryDb = entryDao.database;
        // The check runs before beginTransaction, so the guard applies before the transaction is
        // opened.
        entryDb.assertNotSuspendingTransaction();
        entryDb.beginTransaction();
        try {
            EntityWriter entryWriter = entryDao.insertAdapter;
            // One statement is acquired and reused for every entry, and the finally block returns
            // it to the writer even if an insert throws.
            DbStatement entryStatement = entryWriter.acquire();
            try {
                for(PackageEntry entry : entries) {
                    entryWriter.bind(entryStatement, entry);
                    entryStatement.executeInsert();
                }
            } finally {
                entryWriter.release(entryStatement);
            }
            // Reached only when every insert succeeded; otherwise endTransaction closes the
            // transaction without marking it successful.
            entryDb.setTransactionSuccessful();
        } finally {
            entryDb.endTransaction();
        }
        
        ItemDao itemDao = database.itemDao();
        // Keeps the item's other fields but replaces three of them with a true flag, the value 1
        // and config.timestamp.
        ItemInfo savedItem = new ItemInfo(item.id, item.name, item.categoryId, item.categoryName, item.gameVersion, item.url, item.md5, true, 1, config.timestamp, item.size, item.modifiedTime);
        
        // Store the item in its own transaction
        DbEngine itemDb = itemDao.database;
        itemDb.assertNotSuspendingTransaction();
        itemDb.beginTransaction();
        try {
            EntityWriter itemWriter = itemDao.insertAdapter;
            DbStatement itemStatement = itemWriter.acquire();
            try {
                itemWriter.bind(itemStatement, savedItem);
                // Uses executeUpdate here, unlike the executeInsert calls in the entry loop.
                itemStatement.executeUpdate();
            } finally {
                itemWriter.release(itemStatement);
            }
            itemDb.setTransactionSuccessful();
        } finally {
            itemDb.endTransaction();
        }
    }
}

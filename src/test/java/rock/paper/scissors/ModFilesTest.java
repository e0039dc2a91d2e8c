/*
 * Checks, under Robolectric, the save and mod file paths the app derives, the binary round trip of
 * CachedState, the rows DatabaseSyncTask writes and which of them survive a constraint failure,
 * and positional access to DualCollectionWrapper in its map and list forms. Each test builds its
 * own objects. setUp only records the application and its package name and initialises AppRuntime,
 * which the path helpers read.
 */
package rock.paper.scissors;

import static org.junit.Assert.*;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import com.single.mod.core.db.AppDatabase;
import com.single.mod.core.moduiconfig.ModUiConfig;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModFilesTest {
    private Application app;
    private String pkg;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        pkg = app.getPackageName();
        // Must run before the path tests, because getPlayerModFile is expected under
        // AppRuntime.internalDownloadDir.
        AppRuntime.init(app);
    }

    @Test
    public void savePathsAndRules() {
        // For save item id 42 the sdcard path ends in gmod/<package>/42/sdcard, so the id becomes
        // a directory level below the package.
        GameSavePaths paths = SavePaths.getSavePaths(new ModUiConfig.GameSaveItem(42, Collections.emptyList()));
        assertTrue(paths.sdcard.getPath().endsWith("gmod/" + pkg + "/42/sdcard"));
        assertEquals(new File(paths.saves, "internal"), paths.internal);
        // The {package} token is replaced in both path and targetPath. Only the first entry of the
        // resolved list is checked.
        ModUiConfig.GameSaveItem.Rule rule = new ModUiConfig.GameSaveItem.Rule("file", "copy", "/data/{package}/a", "{package}/b");
        ModUiConfig.GameSaveItem.Rule resolved = SavePaths.resolveRules(new ModUiConfig.GameSaveItem(1, Arrays.asList(rule))).get(0);
        assertEquals("/data/" + pkg + "/a", resolved.path);
        assertEquals(pkg + "/b", resolved.targetPath);
        assertEquals(app.getDataDir(), SavePaths.getDataDir());
    }

    @Test
    public void pluginPaths() {
        File external = app.getExternalFilesDir(null);
        // A leading %package_name places the file under the external files dir, an absolute path
        // passes through unchanged, and an embedded %package_name is replaced in place.
        assertTrue(PluginLoader.resolvePackageFile("%package_name/x").getPath().startsWith(external + "/"));
        assertEquals(new File("/sdcard/mods/a"), PluginLoader.resolvePackageFile("/sdcard/mods/a"));
        assertEquals(new File("/data/data/" + pkg + "/y"), PluginLoader.resolvePackageFile("/data/data/%package_name/y"));
        File mod = PluginLoader.getPlayerModFile("a.zip");
        assertEquals(new File(new File(AppRuntime.internalDownloadDir, "PlayerMods"), "a.zip"), mod);
        // Asking for the mod file also creates its PlayerMods parent directory.
        assertTrue(mod.getParentFile().isDirectory());
    }

    @Test
    public void cachedState() throws Exception {
        File file = new File(app.getCacheDir(), "state");
        CachedState state = new CachedState(8, 22, 1000L, 2000L);
        state.write(file);
        assertEquals(state, CachedState.read(file));
        // Ten zero bytes are fewer than read needs, so it must end in EOFException instead of
        // returning a partial state.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[10]);
        }
        assertThrows(EOFException.class, () -> CachedState.read(file));
    }

    private static ItemInfo item(String name) {
        // Id 7 is the value the sync test filters on. Only the name varies between tests.
        return new ItemInfo(7, name, 3, "c", "v", "u", "m", false, 0, 0, 512, 99);
    }

    private static int count(AppDatabase db, String sql) {
        try (Cursor c = db.getReadableDatabase().rawQuery(sql, null)) {
            // Returns -1 when the query yields no row, so a missing result is not mistaken for a
            // count of zero.
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    @Test
    public void syncStoresEntriesAndItem() {
        AppDatabase db = new AppDatabase(app, null);
        // Two package names give two package_entries rows for itemId 7, and the item row gets
        // synced 1, status 1 and syncTime 555 from SyncConfig.
        new DatabaseSyncTask(db, new ArrayList<>(Arrays.asList("p.one", "p.two")), new SyncConfig(555L), item("mod")).run();
        assertEquals(2, count(db, "SELECT count(*) FROM package_entries WHERE itemId = 7"));
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT name, synced, status, syncTime FROM items WHERE id = ?", new String[] {"7"})) {
            assertTrue(c.moveToFirst());
            assertEquals("mod", c.getString(0));
            assertEquals(1, c.getInt(1));
            assertEquals(1, c.getInt(2));
            assertEquals(555L, c.getLong(3));
        }
    }

    @Test
    public void failedInsertRollsBackOwnTransaction() {
        AppDatabase db = new AppDatabase(app, null);
        // item without its NOT NULL name: entries stay, item not stored
        DatabaseSyncTask task = new DatabaseSyncTask(db, new ArrayList<>(Arrays.asList("p.one", "p.two")), new SyncConfig(1L), item(null));
        assertThrows(SQLiteConstraintException.class, task::run);
        // The entries remain even though run threw, so the failed item insert undoes only its own
        // step.
        assertEquals(2, count(db, "SELECT count(*) FROM package_entries"));
        assertEquals(0, count(db, "SELECT count(*) FROM items"));
        // a bad second entry discards the first
        AppDatabase db2 = new AppDatabase(app, null);
        DatabaseSyncTask bad = new DatabaseSyncTask(db2, new ArrayList<>(Arrays.asList("p.one", null)), new SyncConfig(1L), item("mod"));
        assertThrows(SQLiteConstraintException.class, bad::run);
        // Zero rows shows that the entries are written as one unit, and the valid first entry goes
        // with the failing null one.
        assertEquals(0, count(db2, "SELECT count(*) FROM package_entries"));
    }

    @Test
    public void dualCollectionWrapper() {
        ArrayMapImpl map = new ArrayMapImpl();
        DualCollectionWrapper m = new DualCollectionWrapper(0, map);
        m.put("a", 1);
        m.put("b", 2);
        m.put("c", 1);
        // get(index, 0) gives the key and get(index, 1) the value at that position, in put order
        // a, b, c.
        assertEquals("b", m.get(1, 0));
        assertEquals(2, m.get(1, 1));
        assertEquals(1, m.indexOf("b"));
        // Value 1 sits at positions 0 and 2, so the last match is 2.
        assertEquals(2, m.lastIndexOf(1));
        // Replaces the value at position 1 and returns the old one, 2.
        assertEquals(2, m.set(1, 5));
        m.removeAt(0);
        assertEquals("b", m.get(0, 0));
        assertSame(map, m.asMap());
        m.clear();
        assertEquals(0, m.size());
        // With int argument 0 the delete statement is keyed by id.
        assertEquals("delete from PlayerModFileInfoEntity where id = ?", m.deleteStatement());

        DualCollectionWrapper l = new DualCollectionWrapper(new ListImpl(), null, 2);
        l.put("k", "dropped");
        l.put("j", null);
        // In the list form the key of the second put is read back at get(1, 1). After removeAt(0)
        // it moves to position 0.
        assertEquals("j", l.get(1, 1));
        l.removeAt(0);
        assertEquals(0, l.lastIndexOf("j"));
        assertEquals("delete from PlayerModDownloadEntity", l.deleteStatement());
        // The int argument picks the table: 2 gives PlayerModDownloadEntity and 1 gives
        // PlayerModFileInfoEntity, with no where clause.
        assertEquals("delete from PlayerModFileInfoEntity", new DualCollectionWrapper(1, new ListImpl()).deleteStatement());
    }
}

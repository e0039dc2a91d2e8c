package rock.paper.scissors;

import android.database.sqlite.SQLiteDatabase;

/**
 * The transaction calls of one open database.
 */
public final class DbEngine {
    public final SQLiteDatabase db;

    public DbEngine(SQLiteDatabase db) {
        this.db = db;
    }

    public void assertNotSuspendingTransaction() {
        // Only blocking transactions (begin/end on the calling thread) exist on this engine, so a
        // suspending one can never be open and there is nothing to refuse.
    }

    public void beginTransaction() {
        // Each beginTransaction must be matched by an endTransaction on the same thread.
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    /** Commits if setTransactionSuccessful was called since beginTransaction, else rolls back. */
    public void endTransaction() {
        db.endTransaction();
    }
}

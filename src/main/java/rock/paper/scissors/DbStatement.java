package rock.paper.scissors;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled SQL statement whose arguments are bound before each run.
 */
public final class DbStatement {
    public final SQLiteStatement statement;

    public DbStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** Returns the row id of the inserted row. */
    public long executeInsert() {
        // Returns -1 when no row was inserted.
        return statement.executeInsert();
    }

    /** Returns the number of rows changed. */
    public int executeUpdate() {
        // Counts only the rows an UPDATE or DELETE changed.
        return statement.executeUpdateDelete();
    }
}

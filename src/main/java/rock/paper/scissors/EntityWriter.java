/*
 * Binds an entity's values to a statement compiled from sql. Callers acquire a fresh statement,
 * bind each entity, run it through DbStatement, then release it to close the compiled program.
 */
package rock.paper.scissors;

import android.database.DatabaseUtils;

/**
 * Writes entities with one parameterized statement; subclasses give the values in column order.
 */
public abstract class EntityWriter {
    public final DbEngine database;
    public final String sql;

    public EntityWriter(DbEngine database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    protected abstract Object[] values(Object entity);

    public DbStatement acquire() {
        return new DbStatement(database.db.compileStatement(sql));
    }

    public void bind(DbStatement statement, Object entity) {
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            // SQLite bind indexes start at 1, so value i goes to parameter i + 1. The bind type
            // follows the value's Java type, and null binds NULL.
            DatabaseUtils.bindObjectToProgram(statement.statement, i + 1, values[i]);
        }
    }

    public void release(DbStatement statement) {
        // A closed statement cannot be reused; acquire compiles a new one.
        statement.statement.close();
    }
}

/*
 * Base for JSON writers that track nesting in parallel arrays. stack holds a scope code for each
 * open level, and pathNames and pathIndices record that level's name or index for getPath.
 * stackSize counts the open levels, starting at 0, with an initial capacity of 32.
 */
package rock.paper.scissors;

import java.io.Closeable;
import java.io.Flushable;

public abstract class JsonWriter implements Closeable, Flushable {
  public boolean lenient;
  public boolean htmlSafe;
  public boolean serializeNulls;
  public int stackSize = 0;
  public int[] stack = new int[32];
  public String[] pathNames = new String[32];
  public int[] pathIndices = new int[32];
  public int deferredName = -1;

  public abstract JsonWriter beginArray();

  public abstract JsonWriter endArray();

  public abstract JsonWriter endObject();

  public abstract JsonWriter name(String name);

  public abstract JsonWriter value(String value);

  public abstract JsonWriter value(long value);

  public abstract JsonWriter nullValue();

  /**
   * Returns the innermost scope code; a size of zero is reported as a closed writer.
   */
  public final int peek() {
    int size = this.stackSize;
    if (size == 0) {
      throw new IllegalStateException("JsonWriter is closed.");
    } else {
      return this.stack[size - 1];
    }
  }

  public final String getPath() {
    return Utils.buildPath(this.stackSize, this.stack, this.pathNames, this.pathIndices);
  }
}

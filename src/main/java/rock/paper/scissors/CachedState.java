/*
 * Holds two int times and two long timestamps as an immutable value and stores them in a file as a
 * 24-byte record: int, int, long, long. read and write must keep that same field order, or values
 * are read back into the wrong fields. Equality and hashing both use all four fields.
 */
package rock.paper.scissors;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class CachedState {
    public final int startTime;
    public final int endTime;
    public final long lastUpdated;
    public final long expiresAt;

    public CachedState(int startTime, int endTime, long lastUpdated, long expiresAt) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.lastUpdated = lastUpdated;
        this.expiresAt = expiresAt;
    }

    /**
     * Reads the four fields in the order write emits them; a file shorter than 24 bytes makes
     * DataInputStream throw EOFException instead of returning a partial state.
     */
    public static CachedState read(File file) throws IOException {
        try (DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file))) {
            return new CachedState(dataInputStream.readInt(), dataInputStream.readInt(), dataInputStream.readLong(), dataInputStream.readLong());
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof CachedState)) {
            return false;
        }
        CachedState cachedState = (CachedState) obj;
        return this.endTime == cachedState.endTime && this.lastUpdated == cachedState.lastUpdated && this.startTime == cachedState.startTime && this.expiresAt == cachedState.expiresAt;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal states always produce equal
        // hashes.
        return Objects.hash(Integer.valueOf(this.endTime), Long.valueOf(this.lastUpdated), Integer.valueOf(this.startTime), Long.valueOf(this.expiresAt));
    }

    public final void write(File file) throws IOException {
        // The boolean result of delete is ignored; opening the FileOutputStream afterwards still
        // truncates an existing file or throws IOException.
        file.delete();
        try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file))) {
            dataOutputStream.writeInt(this.startTime);
            dataOutputStream.writeInt(this.endTime);
            dataOutputStream.writeLong(this.lastUpdated);
            dataOutputStream.writeLong(this.expiresAt);
        }
    }
}

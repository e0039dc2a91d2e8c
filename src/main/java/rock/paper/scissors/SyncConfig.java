package rock.paper.scissors;

public final class SyncConfig {
    /** When the sync ran, in milliseconds since the epoch. */
    public final long timestamp;

    /**
     * Holds only the time of the sync it describes.
     */
    public SyncConfig(long timestamp) {
        this.timestamp = timestamp;
    }
}

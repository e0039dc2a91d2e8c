package rock.paper.scissors;

/** Runs a status stream and a flag stream; the flag picks the mode (false FAST_SYNC, true FAST_QUERY). */
public final class PairedStream extends ByteStream {
    public final ByteStream status;
    public final ByteStream flag;

    public PairedStream(ByteStream status, ByteStream flag) {
        this.status = status;
        this.flag = flag;
    }

    @Override
    public LoadResult execute() throws Throwable {
        // The status stream runs before the flag stream; a failure in the first stops the second.
        CertificationStatus value = (CertificationStatus) status.execute().value;
        // A null flag fails on unboxing.
        boolean submitted = (Boolean) flag.execute().value;
        return new LoadResult(new SyncResult(value, submitted ? SyncMode.FAST_QUERY : SyncMode.FAST_SYNC));
    }

    @Override
    public void cancel() {
        super.cancel();
        status.cancel();
        flag.cancel();
    }
}

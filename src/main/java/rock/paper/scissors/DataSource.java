package rock.paper.scissors;

import android.content.Context;

/** Where a certification check starts: nothing known yet, in the first mode. */
public final class DataSource extends ByteStream {
    public final int kind;
    public final Context context;

    public DataSource(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public LoadResult execute() {
        // Every check starts from status NULL in FAST_SYNC mode.
        return new LoadResult(new SyncResult(CertificationStatus.NULL, SyncMode.FAST_SYNC));
    }
}

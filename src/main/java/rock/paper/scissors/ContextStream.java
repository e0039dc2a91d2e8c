package rock.paper.scissors;

import android.content.Context;

/** Whether a manual certification was submitted on this device (see SpecStream). */
public final class ContextStream extends ByteStream {
    public final int kind;
    public final Context context;

    public ContextStream(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public LoadResult execute() {
        // No stored entry reads as not submitted.
        return new LoadResult(context.getSharedPreferences(SpecStream.PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(SpecStream.KEY_SUBMITTED, false));
    }
}

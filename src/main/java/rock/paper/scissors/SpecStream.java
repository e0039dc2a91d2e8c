package rock.paper.scissors;

import android.content.Context;

/** Records in the plug-in's preferences that a manual certification was submitted, and passes the spec on. */
public final class SpecStream extends ByteStream {
    public static final String PREFERENCES = "plugin_certification";
    public static final String KEY_SUBMITTED = "manual_submitted";

    public final int kind;
    public final Context context;
    public final SourceSpec spec;

    public SpecStream(Context context, SourceSpec spec, int kind) {
        this.kind = kind;
        this.context = context;
        this.spec = spec;
    }

    @Override
    public LoadResult execute() {
        // apply() writes in the background, so the flag may not be on disk yet when the spec is
        // returned.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_SUBMITTED, true).apply();
        return new LoadResult(spec);
    }
}

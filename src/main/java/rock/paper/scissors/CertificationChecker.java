/*
 * Produces a certification status in one of three modes chosen by the constructor: chaining two
 * streams, querying another app's content provider, or checking a name and an 18-character ID
 * number locally. The three untyped fields take a different role in each mode and are cast back in
 * execute, getTaskResult and cancel, so each mode works only with the constructor that set it.
 * Failures surface as thrown exceptions. Only mode 1 reacts to cancel, through a flag that its
 * retry loop polls.
 */
package rock.paper.scissors;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

public class CertificationChecker extends ByteStream {
    /**
     * By mode, source is the first stream, the Context or the AssetManager; extra is the
     * transformer, the cancel flag or the ID number; holder is the second stream, the wait lock or
     * the name.
     */
    public final Object source;
    public final Object extra;
    public Object holder;
    public final int mode;

    /**
     * Mode 0: holder stays null until execute builds the second stream.
     */
    public CertificationChecker(ByteStream stream, JsonTransformer transformer) {
        mode = 0;
        this.source = stream;
        this.extra = transformer;
    }

    /**
     * Mode 1: holder is only the monitor for the timed waits.
     */
    public CertificationChecker(Context context) {
        mode = 1;
        this.holder = new Object();
        this.extra = new AtomicBoolean(false);
        this.source = context;
    }

    public CertificationChecker(Context context, String name, String idCard) {
        mode = 2;
        this.source = context.getAssets();
        this.holder = name;
        this.extra = idCard;
    }

    @Override
    public final CertificationTaskResult getTaskResult() {
        switch (mode) {
            case 0: {
                // Reports the second stream's result once execute has created it, and the first
                // stream's before that.
                ByteStream target =
                    holder == null ? (ByteStream) source : (ByteStream) holder;
                return target.getTaskResult();
            }

            // Modes 1 and 2 have no nested task to report on.
            default: {
                return null;
            }
        }
    }

    @Override
    public final void cancel() {
        switch (mode) {
            case 1: {
                // Mark as cancelled so the retry loop stops
                ((AtomicBoolean) extra).set(true);

                super.cancel();

                break;
            }

            default: {
                super.cancel();
            }
        }
    }

    @Override
    public final LoadResult execute() throws Throwable {
        switch (mode) {
            case 0: {
                Object value = ((ByteStream) source).execute()
                    .value;

                // The transformer needs the first stream's value, and assigning holder here is
                // what switches getTaskResult over to the second stream.
                holder = ((JsonTransformer) extra).transform(value);

                return ((ByteStream) holder).execute();
            }
            case 1: {
                Context context = (Context) source;
                // A package that is missing and one that is disabled are treated alike and lead to
                // the same exception.
                boolean isGhzsEnabled;
                try {
                    ApplicationInfo
                        app =
                        context.getPackageManager().getApplicationInfo("com.gh.gamecenter", 0);
                    isGhzsEnabled = app.enabled;
                } catch (PackageManager.NameNotFoundException ignore) {
                    isGhzsEnabled = false;
                }

                if (!isGhzsEnabled) {
                    throw new AppUnavailableException();
                }
                if (AppUtils.getVersionCode(context,
                    "com.gh.gamecenter") < 534) {
                    throw new OutdatedAppException();
                }

                ContentResolver resolver = context.getContentResolver();

                Uri
                    cert =
                    Uri.parse("content://com.gh.gamecenter.provider/certification");
                Cursor c = resolver.query(cert, null, null, null, null);
                // With no cursor, the app is started in a new task, listeners are told, and the
                // query is retried.
                if (c == null) {

                    try {
                        Intent
                            intent =
                            new Intent(Intent.ACTION_VIEW,
                                Uri.parse("ghzhushou://invoke_only"
                                ));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.gh.gamecenter");
                        context.startActivity(intent);

                        for (StateInterceptor
                            interceptor : ListenerRegistry.listeners) {
                            interceptor.onLaunch();
                        }

                        // The loop makes at most three attempts, each failed one followed by a 100
                        // ms timed wait, so the wait adds up to about 300 ms; a cancel ends the
                        // loop at the next check.
                        for (
                            int j = 0;
                            !((AtomicBoolean) extra).get() && j < 3;
                            j++
                        ) {
                            c = resolver.query(cert, null, null, null, null);

                            if (c != null) {
                                break;
                            }
                            if (((AtomicBoolean) extra).get()) {
                                // CURRENT TASK HAS BEEN CANCELED, LEAVE

                                break;
                            }

                            synchronized (holder) {
                                holder.wait(100);
                            }
                        }
                    } catch (Throwable ignore) {
                    }

                }
                // Any failure while launching or retrying is swallowed, so that path ends here
                // with a null cursor and status NULL rather than an exception.
                if (c == null) {

                    return new LoadResult(CertificationStatus.NULL);

                } else {
                    if (c.getCount() == 0) {

                        c.close();

                        return new LoadResult(CertificationStatus.NULL);

                    } else {

                        c.moveToFirst();

                        CertificationStatus status;

                        // Every row is read, but status is overwritten each time, so the last row
                        // decides. With column 1 as state and column 2 as age, state 1 with age 0
                        // gives MINOR, state 1 with age 1 gives ADULT, and anything else gives
                        // UNNAMED.
                        do {
                            int state = c.getInt(1);
                            int age = c.getInt(2);

                            status = state == 1 && age == 0 ? CertificationStatus.MINOR :
                                state == 1 && age == 1 ? CertificationStatus.ADULT :
                                    CertificationStatus.UNNAMED;

                            // The optional is_certificating column overrides the row's status when
                            // it is present and equal to 1.
                            int certificatingColumn = c.getColumnIndex("is_certificating");
                            if (certificatingColumn != -1) {
                                if (c.getInt(certificatingColumn) == 1) {
                                    status = CertificationStatus.CERTIFICATING;
                                }
                            }
                        } while (c.moveToNext());

                        c.close();

                        return new LoadResult(status);
                    }
                }
            }

            default: {
                final AssetManager assets = (AssetManager) source;
                final String name = (String) holder;

                // An empty name fails too, since the pattern needs at least one character in the
                // range.
                if (!name.matches("^[\\u4e00-\\u9fa5]+$")) {
                    throw new InvalidStateException(1);
                }

                // The word list is loaded once into a static field and then shared by every
                // checker.
                if (AppUtils.sensitiveWords == null) {
                    byte[]
                        raw =
                        AppUtils.readAsset(assets, "sensitive_word.txt");
                    AppUtils.sensitiveWords =
                        new String(AppUtils.decode(raw)).split(
                            ",");
                }

                // The trimmed word's length is compared with the untrimmed name's length, and
                // words after the first longer word are never checked.
                for (String word : AppUtils.sensitiveWords) {
                    if (word.trim().toCharArray().length <= name.length()) {
                        if (name.trim().contains(word.trim())) {
                            throw new InvalidStateException(1);
                        }
                    } else {
                        // A word longer than the name ends the check
                        break;
                    }

                }

                // An empty ID number, or one whose length is not 18, leaves the default MINOR.
                CertificationStatus certStatus = CertificationStatus.MINOR;
                String idCard = (String) extra;
                if (!TextUtils.isEmpty(idCard) && 18 == idCard.length()) {
                    // Characters 6 to 13 are read as yyyyMMdd. For example, 20050315 gives a
                    // deadline of 15 March 2023 at 23:59, with month 03 becoming Calendar index 2.
                    // Non-digit characters make parseInt throw out of execute.
                    String idNumber = idCard.substring(6, (idCard.length() - 4));
                    Calendar date = Calendar.getInstance();
                    date.set(Integer.parseInt(idNumber.substring(0, 4)) + 18,
                        Integer.parseInt(idNumber.substring(4, 6))
                            - 1, Integer.parseInt(idNumber.substring(6)), 23,
                        59
                    );
                    // Current time: base time plus the realtime elapsed since the base was taken
                    if (0L <= SystemClock.elapsedRealtime()
                        - StartupClock.baseElapsedRealtime
                        + StartupClock.baseTimeMillis - date.getTimeInMillis()) {
                        // Consider to be an adult
                        certStatus = CertificationStatus.ADULT;

                    } else {
                        // Consider to be a minor
                        certStatus = CertificationStatus.MINOR;

                    }
                }
                return new LoadResult(certStatus);

            }
        }
    }
}

package rock.paper.scissors;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the font loader's worker thread, named so that it can be told apart.
 */
public final class TypefaceThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        // Every thread it makes shares this name; daemon status comes from the creating thread.
        return new Thread(runnable, "typeface-loader");
    }
}

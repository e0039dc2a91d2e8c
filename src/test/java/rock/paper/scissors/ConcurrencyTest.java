/*
 * Exercises the concurrency pieces directly on the JVM: the worker limiter, the waiter that holds
 * retries, the empty context, the closed failure value, the continuation wrapper, the shared
 * daemon pools and the collector that PluginLoader starts on class load. The tests that start
 * threads wait on latches, joins or polling with time limits, so a hang ends as a failed
 * assertion.
 */
package rock.paper.scissors;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ConcurrencyTest {

    @Test
    public void limitedWorkersRunAllTasksAtMostTwoAtOnce() throws Exception {
        // There are four dispatcher threads but a limit of two; most records the peak number of
        // tasks running at once.
        LimitedWorkerExecutor executor = new LimitedWorkerExecutor(new TaskDispatcher(4), 2);
        CountDownLatch done = new CountDownLatch(40);
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        List<Throwable> reported = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // The failing task's exception must reach the default handler, and the finally block
        // restores the old handler for the other tests.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> reported.add(error));
        try {
            for (int i = 0; i < 40; i++) {
                boolean fails = i == 5;
                executor.execute(executor, () -> {
                    most.accumulateAndGet(running.incrementAndGet(), Math::max);
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException ignored) {
                    }
                    running.decrementAndGet();
                    // The failing task counts down before it throws, so the latch reaches zero
                    // only if the failure did not stop any other task.
                    done.countDown();
                    if (fails) {
                        throw new IllegalStateException("boom");
                    }
                });
            }
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        assertTrue(most.get() <= 2);
        // The throw is reported exactly once: it is neither swallowed nor duplicated.
        assertEquals(1, reported.size());
        assertEquals("boom", reported.get(0).getMessage());
    }

    @Test
    public void miuiWaiterSeesAReleaseThatCameBeforeItWaited() throws Exception {
        StateWaiter waiter = new StateWaiter();
        SyncRequest request = new SyncRequest(null, null);
        request.miuiState = waiter;
        Thread worker = new Thread(waiter::onLaunch);
        // The worker waits for the monitor while the game resumes and pauses.
        synchronized (waiter.state) {
            worker.start();
            // The worker is blocked on the monitor before resume and pause arrive, so the release
            // comes before the waiter waits, and it must still see that release and return.
            while (worker.getState() != Thread.State.BLOCKED) {
                Thread.sleep(1);
            }
            request.setActive(true);
            request.setActive(false);
        }
        worker.join(2000);
        boolean held = worker.isAlive();
        // The interrupt frees a worker that is still held, so a failing run leaves no thread
        // waiting.
        worker.interrupt();
        assertFalse(held);
    }

    @Test
    public void emptyContext() {
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        // Adding to the empty context gives back the added element itself; removing a key leaves
        // the same empty instance, and a lookup finds nothing.
        assertSame(SharedPools.pool, empty.plus(SharedPools.pool));
        assertSame(empty, empty.minusKey(ExecutorDelegate.KEY));
        assertNull(empty.get(ExecutorDelegate.KEY));
        // fold returns the initial value and never calls the operation.
        assertEquals("x", empty.fold("x", (acc, element) -> { throw new AssertionError(); }));
        assertThrows(NullPointerException.class, () -> empty.plus(null));
    }

    @Test
    public void closedFailure() {
        IOException cause = new IOException("x");
        ClosedFailure closed = new ClosedFailure(cause);
        // A closed failure takes no value and has none to peek, and unwrap and resolve both return
        // the failure itself.
        assertSame(AppUtils.EMPTY, closed.tryOfferValue(1));
        assertSame(AppUtils.EMPTY, closed.peekValue());
        assertSame(closed, closed.unwrap());
        assertSame(closed, closed.resolve());
        assertEquals("Closed@" + AppUtils.hexHash(closed) + "[" + cause + "]", closed.toString());
    }

    @Test
    public void suspendContinuationReentersOwner() {
        Object[] seen = new Object[1];
        SuspendContinuation continuation = new SuspendContinuation((receiver, c) -> {
            seen[0] = c;
            return "done";
        }, null);
        // The label keeps its low bits and gains the sign bit, so 3 becomes 0x80000003; the lambda
        // receives the continuation itself, and the result passed in is stored.
        continuation.label = 3;
        assertEquals("done", continuation.invokeSuspend("r"));
        assertSame(continuation, seen[0]);
        assertEquals(0x80000003, continuation.label);
        assertEquals("r", continuation.result);
    }

    @Test
    public void sharedPoolsRunOnDaemonThreads() throws Exception {
        assertEquals(2, SharedPools.pool.threadCount);
        for (TaskDispatcher dispatcher : new TaskDispatcher[] {SharedPools.pool, SharedPools.single}) {
            Thread[] ran = new Thread[1];
            CountDownLatch done = new CountDownLatch(1);
            // Both shared dispatchers must run the task on a daemon thread, so neither can keep
            // the JVM alive.
            dispatcher.execute(dispatcher, () -> {
                ran[0] = Thread.currentThread();
                done.countDown();
            });
            assertTrue(done.await(5, TimeUnit.SECONDS));
            assertTrue(ran[0].isDaemon());
        }
    }

    @Test
    public void pluginLoaderStartsCollectorOnDaemonWorker() throws Exception {
        long start = System.nanoTime();
        Class.forName("rock.paper.scissors.PluginLoader");
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(2));
        // Polls up to 100 times, 50 ms apart (about 5 s), for a thread whose stack is inside
        // ChannelAsFlow; the first one found must be a daemon pool worker.
        for (int i = 0; i < 100; i++) {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                for (StackTraceElement frame : thread.getStackTrace()) {
                    if (frame.getClassName().equals(ChannelAsFlow.class.getName())) {
                        assertTrue(thread.isDaemon());
                        assertTrue(thread.getName().startsWith("PoolDispatcher-worker-"));
                        return;
                    }
                }
            }
            Thread.sleep(50);
        }
        fail("no collector thread");
    }
}

/*
 * Limits how many worker passes run at once on a wrapped dispatcher. execute and schedule put the
 * task in a shared queue. If fewer than maxWorkers are running, they take a slot under the lock
 * and hand this object to the delegate as the worker. Each worker pass drains the queue and
 * reports any task error instead of stopping. It gives up its slot only once the queue is empty.
 */
package rock.paper.scissors;

public final class LimitedWorkerExecutor extends ExecutorDelegate implements Runnable, TaskRunner {
	public final ExecutorDelegate delegate;
	public final int maxWorkers;
	public final TaskRunner taskRunner;
	public final TaskQueue queue;
	public final Object lock;
	private volatile int runningWorkers;

	public LimitedWorkerExecutor(final TaskDispatcher dispatcher, final int maxWorkers) {
		super();
		TaskRunner inner = null;
		this.delegate = dispatcher;
		this.maxWorkers = maxWorkers;
		if (dispatcher instanceof TaskRunner) {
			inner = (TaskRunner) dispatcher;
		}
		// Delayed scheduling goes to the dispatcher if it is itself a TaskRunner, otherwise to the
		// default runner.
		this.taskRunner = inner != null ? inner : DefaultTaskRunner.INSTANCE;
		this.queue = new TaskQueue();
		this.lock = new Object();
	}

	@Override
	public final void execute(final ExecutionContext context, final Runnable runnable) {
		this.queue.add(runnable);
		// This check is made without the lock, so it is repeated under the lock because another
		// thread may have taken the last slot in between.
		if (this.runningWorkers >= this.maxWorkers) {
			return;
		}
		boolean atCapacity = false;
		synchronized (this.lock) {
			if (this.runningWorkers >= this.maxWorkers) {
				atCapacity = true;
			} else {
				this.runningWorkers++;
			}
		}
		if (atCapacity) return;
		this.delegate.execute(this, this);
	}

	@Override
	public final void schedule(final ExecutionContext context, final Runnable runnable) {
		this.queue.add(runnable);
		if (this.runningWorkers >= this.maxWorkers) {
			return;
		}
		boolean atCapacity = false;
		synchronized (this.lock) {
			if (this.runningWorkers >= this.maxWorkers) {
				atCapacity = true;
			} else {
				this.runningWorkers++;
			}
		}
		if (atCapacity) return;
		this.delegate.schedule(this, this);
	}

	@Override
	public final void scheduleDelayed(final long delayMs, final ScheduledTarget target) {
		this.taskRunner.scheduleDelayed(delayMs, target);
	}

	@Override
	public final void run() {
		while (true) {
			int n = 0;
			while (true) {
				final Runnable task = (Runnable) this.queue.poll();
				if (task == null) break;
				try {
					task.run();
				} catch (final Throwable value) {
					KotlinIntrinsics.reportException(EmptyCoroutineContext.INSTANCE, value);
				}
				++n;
				// after 16 tasks, hand the worker back to the delegate if it asks to yield
				if (n < 16 || !this.delegate.shouldYield()) {
					continue;
				}
				this.delegate.schedule(this, this);
				return;
			}
			// The slot is released, then taken back if tasks are still pending, so a task queued
			// while the count looked full still gets a worker.
			synchronized (this.lock) {
				this.runningWorkers--;
				if (this.queue.pendingCount() == 0) break;
				this.runningWorkers++;
			}
		}
	}
}

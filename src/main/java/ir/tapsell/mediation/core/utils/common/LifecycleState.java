package ir.tapsell.mediation.core.utils.common;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A one-shot gate: work passed to wait runs once complete() has been called, at once if it already
 * has been.
 */
public final class LifecycleState {
	private final List<Function0<Unit>> waiting = new ArrayList<>();
	private boolean completed = false;

	public synchronized boolean isCompleted() {
		return completed;
	}

	public void complete() {
		List<Function0<Unit>> toRun;
		synchronized (this) {
			// Later calls return at once, so each waiter runs at most once.
			if (completed) {
				return;
			}
			completed = true;
			// Waiters run outside the lock, in the order added, on the thread that calls
			// complete().
			toRun = new ArrayList<>(waiting);
			waiting.clear();
		}
		for (Function0<Unit> todo : toRun) {
			todo.invoke();
		}
	}

	public void wait(Function0<Unit> todo) {
		synchronized (this) {
			if (!completed) {
				waiting.add(todo);
				return;
			}
		}
		// Already complete: runs at once on the caller's thread.
		todo.invoke();
	}
}

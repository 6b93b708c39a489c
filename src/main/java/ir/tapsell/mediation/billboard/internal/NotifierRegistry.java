package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.internal.TapsellExecutor;

import java.util.LinkedHashMap;
import java.util.List;

/** Keeps the notifications scheduled on the notifying executor. */
public final class NotifierRegistry {
	/**
	 * A single-thread executor named "notifying utility", so notification tasks run one at a time.
	 */
	public final TapsellExecutor executor = new TapsellExecutor("notifying utility", 1);
	public final LinkedHashMap<String, ScheduledTask> pendingNotifiers = new LinkedHashMap<>();
	public final LinkedHashMap<String, List<String>> notifiersByName = new LinkedHashMap<>();

	/** Removes the pending notification of the event and drops its task from the executor. */
	public final ScheduledTask clearDelayedNotification(String taskId) {
		ScheduledTask scheduled = this.pendingNotifiers.remove(taskId);
		if (scheduled != null) {
			this.executor.remove(scheduled.getTodo());
			return scheduled;
		}
		return null;
	}
}

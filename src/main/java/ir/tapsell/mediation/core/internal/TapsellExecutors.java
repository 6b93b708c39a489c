/*
 * Holds process-wide executors that are created once, when the class is initialized, and shared by
 * all callers.
 */
package ir.tapsell.mediation.core.internal;

import kotlin.ranges.RangesKt;

public abstract class TapsellExecutors {

	public static final TapsellExecutor computationExecutor = new TapsellExecutor("computation thread", 1);
	/**
	 * Computes min(2 × processors, 8): 2 cores give 4, while 8 cores give 16, which is capped to
	 * 8.
	 */
	public static final TapsellExecutor ioExecutor = new TapsellExecutor("io thread",
			RangesKt.coerceAtMost(Runtime.getRuntime().availableProcessors() * 2, 8));

	public static final UiThreadExecutor uiExecutor = new UiThreadExecutor();

}

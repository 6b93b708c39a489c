/*
 * Supplies fixed WorkManager settings for the one-time ConfigFetchTask: require a connected
 * network, back off exponentially from a 30 second base, replace existing work, and allow at most
 * 2 attempts. Every value is constant, so one shared instance serves all callers.
 */
package ir.tapsell.mediation.core.internal;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.core.tasks.ConfigFetchTask;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.core.utils.common.TimeKt;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ConfigFetchTaskOptions
		extends OneTimeTaskOptions {
	public static final ConfigFetchTaskOptions instance = new ConfigFetchTaskOptions();

	@Override
	public final Time backoffDelay() {
		return TimeKt.seconds(30L);
	}

	@Override
	public final BackoffPolicy backoffPolicy() {
		// Under WorkManager's EXPONENTIAL policy, a 30 s base grows to roughly 60 s and then 120 s
		// on later retries.
		return BackoffPolicy.EXPONENTIAL;
	}

	@Override
	public final ExistingWorkPolicy existingWorkPolicy() {
		return ExistingWorkPolicy.REPLACE;
	}

	@Override
	public final NetworkType networkType() {
		return NetworkType.CONNECTED;
	}

	@Override
	public final String taskId() {
		return "tapsell_one_time_config_fetch_task";
	}

	@Override
	public final int maxAttemptsCount() {
		return 2;
	}

	@Override
	public final KClass task() {
		return Reflection.getOrCreateKotlinClass(ConfigFetchTask.class);
	}
}

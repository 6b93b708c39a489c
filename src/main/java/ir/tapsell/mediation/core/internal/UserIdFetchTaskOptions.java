/*
 * Holds constant WorkManager settings for the one-time UserIdRequestTask. They match the config
 * fetch options except for the task id and a maximum attempt count of 6 instead of 2.
 */
package ir.tapsell.mediation.core.internal;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import ir.tapsell.mediation.core.internal.task.OneTimeTaskOptions;
import ir.tapsell.mediation.core.tasks.UserIdRequestTask;
import ir.tapsell.mediation.core.utils.common.Time;
import ir.tapsell.mediation.core.utils.common.TimeKt;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class UserIdFetchTaskOptions extends OneTimeTaskOptions {
	public static final UserIdFetchTaskOptions instance = new UserIdFetchTaskOptions();

	@Override
	public final Time backoffDelay() {
		return TimeKt.seconds(30L);
	}

	@Override
	public final BackoffPolicy backoffPolicy() {
		return BackoffPolicy.EXPONENTIAL;
	}

	@Override
	public final ExistingWorkPolicy existingWorkPolicy() {
		// In WorkManager, REPLACE cancels unfinished unique work of the same name and enqueues the
		// new request.
		return ExistingWorkPolicy.REPLACE;
	}

	@Override
	public final NetworkType networkType() {
		return NetworkType.CONNECTED;
	}

	@Override
	public final String taskId() {
		return "tapsell_user_id_fetch_one_time_task";
	}

	@Override
	public final int maxAttemptsCount() {
		// Allows three times the attempts that ConfigFetchTaskOptions allows.
		return 6;
	}

	@Override
	public final KClass task() {
		return Reflection.getOrCreateKotlinClass(UserIdRequestTask.class);
	}
}

package ir.tapsell.mediation.core.internal.task

import androidx.work.Data

/**
 * A task's input data from key-value pairs.
 */
fun taskDataOf(vararg pairs: Pair<String, Any?>): Data = Data.Builder().putAll(pairs.toMap()).build()

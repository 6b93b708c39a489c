package ir.tapsell.mediation.core.utils

/**
 * Follows an action done in [count] steps: once every step has succeeded or failed, the waiters
 * learn whether all of them succeeded.
 */
class MultiStepActionStateHolder(private val count: Int) {
    /**
     * Keyed by step, so a step reported twice counts once, and its last report wins.
     */
    private val results = mutableMapOf<Int, Boolean>()
    private val waiters = mutableListOf<(Boolean) -> Unit>()

    /**
     * A waiter added after every step has reported is called at once.
     */
    fun wait(todo: (Boolean) -> Unit) = synchronized(this) { waiters.add(todo) }.also { notifyIfDone() }

    fun onSuccess(step: Int) = finish(step, true)

    fun onFailure(step: Int) = finish(step, false)

    private fun finish(step: Int, succeeded: Boolean) {
        synchronized(this) { results[step] = succeeded }
        notifyIfDone()
    }

    private fun notifyIfDone() {
        val toNotify = synchronized(this) {
            // Done once [count] distinct step numbers have reported, whatever those numbers are.
            if (results.size < count) return
            waiters.toList().also { waiters.clear() }
        }
        val allSucceeded = results.values.all { it }
        // Waiters run outside the lock and may call back into this holder.
        toNotify.forEach { it(allSucceeded) }
    }
}

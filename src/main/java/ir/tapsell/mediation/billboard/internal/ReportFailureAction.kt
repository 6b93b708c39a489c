/*
 * Marks the step at index as failed in the multi-step action state holder.
 */
package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.utils.MultiStepActionStateHolder

internal class ReportFailureAction(
    val holder: MultiStepActionStateHolder,
    val index: Int
) : (() -> Unit) {
    override fun invoke() {
        holder.onFailure(index)
    }
}

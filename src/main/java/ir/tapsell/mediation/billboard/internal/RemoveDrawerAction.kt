/*
 * Unregisters the callback stored for an ad id; unknown ids are ignored.
 */
package ir.tapsell.mediation.billboard.internal

internal class RemoveDrawerAction(
    private val registry: OnboardAdRegistry
) : (String) -> Unit {
    override fun invoke(id: String) {
        registry.callbacksById.remove(id)
    }
}

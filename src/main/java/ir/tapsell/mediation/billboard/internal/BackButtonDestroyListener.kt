package ir.tapsell.mediation.billboard.internal

/**
 * Forgets a destroyed ad's back-press action.
 */
internal class BackButtonDestroyListener(private val listener: BackButtonClickListener) : (String) -> Unit {
    override fun invoke(adId: String) {
        listener.callbacksById.remove(adId)
    }
}

package ir.tapsell.mediation.billboard.internal

internal class DismissPageAction(val element: WebViewElement) : () -> Unit {
    override fun invoke() = element.dismissPage(element.adId)
}

package ir.tapsell.mediation.adapter.admob.internal

internal class AdmobAdapterComponentImpl : AdmobAdapterComponent {
    override fun registry(): AdmobRegistry {
        // Lazily creates the shared registry once; the check is not synchronized.
        if (!AdmobCacheHolder::instance.isInitialized) {
            AdmobCacheHolder.instance = AdmobRegistry()
        }
        return AdmobCacheHolder.instance
    }
}

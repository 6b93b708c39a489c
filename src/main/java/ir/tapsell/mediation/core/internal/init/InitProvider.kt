package ir.tapsell.mediation.core.internal.init

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log

import ir.tapsell.mediation.core.LogTag
import ir.tapsell.mediation.core.internal.ApplicationInfoHelperFactory
import ir.tapsell.mediation.core.internal.ConfigProviderFactory
import ir.tapsell.mediation.core.internal.ConsentStorageFactory
import ir.tapsell.mediation.core.internal.CoreConfigFactory
import ir.tapsell.mediation.core.internal.CoreConfigHolderFactory
import ir.tapsell.mediation.core.internal.CoreLifecycleHolder
import ir.tapsell.mediation.core.internal.GoogleServicesHelperFactory
import ir.tapsell.mediation.core.internal.LifecycleFactory
import ir.tapsell.mediation.core.internal.ManifestConfig
import ir.tapsell.mediation.core.internal.ManifestConfigFactory
import ir.tapsell.mediation.core.internal.MoshiHolder
import ir.tapsell.mediation.core.internal.ServiceRegistryFactory
import ir.tapsell.mediation.core.internal.TapsellStorageFactory
import ir.tapsell.mediation.core.internal.TaskSchedulerFactory
import ir.tapsell.mediation.core.internal.UserIdStorageFactory
import ir.tapsell.mediation.di.dagger.internal.DoubleCheck
import ir.tapsell.mediation.di.dagger.internal.InstanceFactory
import ir.tapsell.mediation.di.dagger.internal.Preconditions
import ir.tapsell.mediation.di.dagger.internal.SingleCheck

/**
 * ContentProvider whose onCreate runs during application startup, used to set up Tapsell without
 * an explicit call from the app; it serves no data.
 */
class InitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // A null context is logged and skipped rather than thrown, so startup continues and
        // onCreate still reports success.
        context?.let { context ->
            // Wires up the core dependency graph to read the manifest configuration
            val appContext = Preconditions.checkNotNull(context)
            Preconditions.checkBuilderRequirement(appContext, Context::class.java)
            // DoubleCheck providers hand out one shared instance, while SingleCheck providers are
            // lazy single instances too; providers built here but not kept in a variable are never
            // read below.
            val moshiProvider = DoubleCheck.provider(MoshiHolder.INSTANCE)
            val lifecycleProvider = DoubleCheck.provider(CoreLifecycleHolder.INSTANCE)
            val contextFactory = InstanceFactory.create(appContext)
            // The storage factory needs the lifecycle provider, so the lifecycle holder must be
            // created before it.
            val storageFactory = TapsellStorageFactory(lifecycleProvider, contextFactory)
            val userIdStorageProvider = SingleCheck.provider(UserIdStorageFactory(storageFactory))
            DoubleCheck.provider(GoogleServicesHelperFactory(contextFactory, userIdStorageProvider))
            val coreConfigHolderProvider =
                SingleCheck.provider(CoreConfigHolderFactory(contextFactory, moshiProvider, storageFactory))
            val applicationInfoHelperFactory = ApplicationInfoHelperFactory(contextFactory)
            SingleCheck.provider(ConsentStorageFactory(contextFactory, applicationInfoHelperFactory))
            val taskSchedulerProvider = DoubleCheck.provider(TaskSchedulerFactory(lifecycleProvider, storageFactory))
            // Only this provider is read below; the rest of the graph is built but not used in
            // this method.
            val manifestConfigProvider = DoubleCheck.provider(ManifestConfigFactory(applicationInfoHelperFactory))
            DoubleCheck.provider(LifecycleFactory(taskSchedulerProvider))
            SingleCheck.provider(CoreConfigFactory(moshiProvider, contextFactory))
            val configProviderFactory = ConfigProviderFactory(
                moshiProvider,
                userIdStorageProvider,
                coreConfigHolderProvider,
                taskSchedulerProvider,
            )
            SingleCheck.provider(
                ServiceRegistryFactory(
                    coreConfigHolderProvider,
                    taskSchedulerProvider,
                    moshiProvider,
                    configProviderFactory,
                )
            )
            // The manifest flag decides whether initialization happens now or is left to an
            // explicit call to Initializer.initialize.
            val manifestConfig = manifestConfigProvider.get() as ManifestConfig
            if (manifestConfig.autoInit.value) {
                Initializer.initialize(context)
            } else {
                Log.i(LogTag.T_TAPSELL, "Tapsell auto-initialization disabled by manifest flag.")
            }
        } ?: Log.w(LogTag.T_TAPSELL, "Tapsell Initializer: context is null, skipping auto-initialization.")
        // Returns true in every branch, including when the context was missing or auto-init was
        // disabled.
        return true
    }

    /**
     * The provider exposes no data, so every query and change is a no-op returning null or zero
     * rows.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = 0
}

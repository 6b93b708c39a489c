/*
 * Supplies a DeviceTimeProvider built lazily on the first get from the registry's clock and
 * context components, then returns that cached instance.
 */
package ir.tapsell.mediation.time

import ir.tapsell.mediation.ComponentRegistry
import ir.tapsell.utils.common.di.Provider

internal object DeviceTimeProvider_Provider : Provider<DeviceTimeProvider> {
    private var instance: DeviceTimeProvider? = null
    override fun get(): DeviceTimeProvider =
        instance ?: DeviceTimeProvider(
            clock = ComponentRegistry.clockComponent.clock(),
            context = ComponentRegistry.coreComponent.context(),
        ).also {
            instance = it
        }
}

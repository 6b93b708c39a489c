/*
 * A process-wide registry of SDK module components, kept both by component class and by name.
 * registerComponent fills both maps, and the lookups read them back with an unchecked cast. The
 * fixed descriptor list gives each known module's name, its initializer class name and the modules
 * it depends on.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.core.internal.init.ComponentDescriptor
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException
import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent

@Suppress("MemberVisibilityCanPrivate")
object TapsellInternals {
    const val SENTRY = "Sentry"
    const val CORE = "Core"
    const val CLOCK = "Clock"
    const val MEDIATOR = "Mediator"
    const val SESSION = "Session"

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var mediationAppKey: MarkerInterface

    /**
     * CORE comes first, and every dependency named here points to an entry earlier in the list.
     */
    private val tapsellComponents = listOf(
        ComponentDescriptor(CORE, "ir.tapsell.mediation.core.CoreInitializer"),
        ComponentDescriptor(SENTRY, "ir.tapsell.mediation.sentry.SentryInitializer", listOf(CORE)),
        ComponentDescriptor(CLOCK, "ir.tapsell.mediation.clock.ClockInitializer", listOf(CORE)),
        ComponentDescriptor(SESSION, "ir.tapsell.mediation.session.SessionInitializer", listOf(CORE, SENTRY)),
        ComponentDescriptor(MEDIATOR, "ir.tapsell.mediation.MediatorInitializer", listOf(CORE, SENTRY)),
    )
    private val componentsByClass = mutableMapOf<Class<out TapsellModuleComponent>, TapsellModuleComponent>()
    internal val componentsByName = mutableMapOf<String, TapsellModuleComponent>()

    fun <T : TapsellModuleComponent> getComponent(componentClass: Class<T>): T? {
        return componentsByClass[componentClass] as? T
    }

    fun <T : TapsellModuleComponent> getComponentByName(componentName: String): T? {
        return componentsByName[componentName] as? T
    }

    /**
     * Registering the same class or name again replaces the earlier component in that map.
     */
    fun registerComponent(name: String, componentClass: Class<out TapsellModuleComponent>, component: TapsellModuleComponent) {
        componentsByClass[componentClass] = component
        componentsByName[name] = component
    }

    fun registerPlatform(name: String) {
        setPlatform(name)
    }

    fun <T : TapsellModuleComponent> requireComponent(componentClass: Class<T>): T {
        // The missing module's name is found by matching the requested class's canonical name
        // against each descriptor's initializer class name. A class with no matching descriptor
        // produces a message built from the class itself.
        return getComponent(componentClass) ?: throw ComponentNotAvailableException(tapsellComponents.firstOrNull { it.initializerClass == componentClass.canonicalName }?.name ?: "Undetected component: $componentClass")
    }

    internal fun getComponents(): Map<Class<out TapsellModuleComponent>, TapsellModuleComponent> {
        // Returns the backing map itself, so later registrations show up in it.
        return componentsByClass
    }

    internal val TAPSELL_COMPONENTS: List<ComponentDescriptor>
        get() = tapsellComponents
}

package ir.tapsell.mediation.core.internal.init

/**
 * Names a component, the initializer class that builds it and the components it needs first.
 */
data class ComponentDescriptor(
    val name: String,
    val initializerClass: String,
    val dependencies: List<String> = emptyList(),
)

/**
 * Every component interface; the registry keeps them by class and name.
 */
interface TapsellModuleComponent

/**
 * The message carries only the name, and no cause is attached.
 */
class ComponentNotAvailableException(name: String) : Exception("Tapsell component $name is not available")

package ir.tapsell.mediation.di.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

/**
 * Source-only marker for a method that exposes a binding taken from another component; prefer
 * component dependencies.
 */
@Deprecated("Use Dagger component dependencies instead")
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class Inherited(
        val from: KClass<*>,
        /**
         * Method name is used when the inherited instance has a different name in it's own component
         *
         * Example:
         * ```
         * @Component
         * interface ProjectComponent {
         *      fun envProvider() : EnvProvider
         * }
         *
         * @Component(
         *      dependencies = [ProjectComponent::class]
         * )
         * interface PersistenceComponent {
         *      @Inherited(from = ProjectComponent::class, methodName = "envProvider")
         *      fun envProvider2() : EnvProvider
         *
         *      @Inherited(from = ProjectComponent::class, methodName = "envProvider")
         *      fun envProvider3() : EnvProvider
         * }
         *
         * ```
         *
         */
        val methodName: String = ""
)

/*
 * Source-retained class annotation listing a component's dependency components and modules; both
 * arrays default to empty.
 */
package ir.tapsell.mediation.di.dagger

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class Component(
        val dependencies: Array<KClass<*>> = [],
        val modules: Array<KClass<*>> = []
)

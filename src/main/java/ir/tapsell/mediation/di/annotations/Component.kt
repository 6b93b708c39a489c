package ir.tapsell.mediation.di.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

/**
 * Source-only marker kept for old code; nothing reads it at runtime.
 */
@Deprecated("Use dagger.Component", ReplaceWith(expression = "ir.tapsell.mediation.di.dagger.Component"))
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class Component(
        val dependencies: Array<KClass<*>> = [],
        val modules: Array<KClass<*>> = []
)

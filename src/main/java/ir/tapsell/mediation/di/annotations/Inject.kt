package ir.tapsell.mediation.di.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Source retention only; has no effect on injection at runtime.
 */
@Deprecated("Use javax @Inject", ReplaceWith(expression = "ir.tapsell.mediation.di.javax.inject.Inject"))
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FIELD)
annotation class Inject

/*
 * Deprecated source-only function marker; ReplaceWith points tooling to the dagger-package
 * Provides.
 */
package ir.tapsell.mediation.di.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Deprecated("Use dagger.Provides", ReplaceWith(expression = "ir.tapsell.mediation.di.dagger.Provides"))
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class Provides

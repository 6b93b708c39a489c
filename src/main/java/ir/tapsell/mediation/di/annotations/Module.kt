/*
 * Deprecated source-only class marker; ReplaceWith points tooling to the dagger-package Module.
 */
package ir.tapsell.mediation.di.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Deprecated("Use dagger.Module", ReplaceWith(expression = "ir.tapsell.mediation.di.dagger.Module"))
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class Module

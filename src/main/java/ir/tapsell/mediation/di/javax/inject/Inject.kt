/*
 * Source-only marker for constructors and fields, not kept in compiled classes.
 */
package ir.tapsell.mediation.di.javax.inject

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FIELD)
annotation class Inject

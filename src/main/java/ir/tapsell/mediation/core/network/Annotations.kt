package ir.tapsell.mediation.core.network

/**
 * The request carries the mediation app key (header "app-key").
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class WithAppKey

/**
 * The request body is sent gzip-compressed.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Gzip

/**
 * The request is sent without the SDK's standard headers.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NoStandardHeaders

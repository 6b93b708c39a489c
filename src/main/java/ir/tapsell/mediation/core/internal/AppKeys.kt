package ir.tapsell.mediation.core.internal

/**
 * The mediation app key of the manifest, in its current (UUID) or legacy form.
 */
data class UuidAppKey(val key: String) : MarkerInterface

/**
 * A separate type, so the two key forms are told apart by type and not by format.
 */
data class LegacyAppKey(val key: String) : MarkerInterface

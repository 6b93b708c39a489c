package ir.tapsell.mediation.core.validator

/**
 * Zone ids are UUIDs, as app keys are.
 */
object ZoneIdValidator {
    /**
     * Hex digits in either case in 8-4-4-4-12 groups; the UUID version is not checked.
     */
    private val uuid = Regex("^[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}$")

    /**
     * A null zone id is invalid.
     */
    fun isValid(zoneId: String?): Boolean = zoneId != null && uuid.matches(zoneId)
}

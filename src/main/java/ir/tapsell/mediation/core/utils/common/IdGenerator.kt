/*
 * Makes random ids: a UUID string or a short code of letters and digits.
 */
package ir.tapsell.mediation.core.utils.common

import java.util.UUID
import kotlin.random.Random

object IdGenerator {
    private const val CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    fun generateId(): String = UUID.randomUUID().toString()

    /**
     * By default 8 of 62 characters, so 62^8 possible codes; a length of 0 gives "".
     */
    fun generateCustomId(length: Int = 8): String =
        (1..length).map { CHARACTERS[Random.nextInt(CHARACTERS.length)] }.joinToString("")
}

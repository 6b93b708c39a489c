/*
 * Status whose text carries the recorded initialization failure message.
 */
package ir.tapsell.mediation.internal

internal class FailedStatus(message: String) : AdapterStatus("Adapter initialization has failed with message: $message")

/*
 * Status for a network that has an adapter for the requested type, carrying that adapter.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.adnetwork.adapter.Adapter

internal data class AvailableStatus(val adapter: Adapter) : AdapterStatus("Available")

/*
 * Hands out a fresh list copy of the network names that AdNetworkDescriptors marks as active.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.adnetwork.AdNetwork.Name

internal object ActiveNetworksSupplier : () -> List<Name> {
    override fun invoke(): List<Name> {
        return AdNetworkDescriptors.activeNetworks.toList()
    }
}

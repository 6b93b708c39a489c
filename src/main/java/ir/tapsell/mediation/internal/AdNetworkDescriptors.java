/*
 * Builds, once at class load, a list with the descriptor of each AdNetwork constant, plus an empty
 * ordered set of network names.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.adnetwork.AdNetwork;
import ir.tapsell.mediation.core.internal.init.ComponentDescriptor;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class AdNetworkDescriptors {
    public static final ArrayList<ComponentDescriptor> descriptors;
    public static final LinkedHashSet<AdNetwork.Name> activeNetworks;

    static {
        // Collect the descriptor of every known ad network
        AdNetwork[] values = AdNetwork.values();
        // Sized to the number of constants, so the list never regrows, and filled in
        // AdNetwork.values() declaration order.
        ArrayList<ComponentDescriptor> arrayList = new ArrayList<>(values.length);
        for (AdNetwork network : values) {
            arrayList.add(network.getDescriptor());
        }
        descriptors = arrayList;
        // Starts empty; a LinkedHashSet keeps insertion order and ignores a name added twice.
        activeNetworks = new LinkedHashSet<>();
    }
}

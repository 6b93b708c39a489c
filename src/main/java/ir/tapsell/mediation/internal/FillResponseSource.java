/*
 * Contract for anything that can name itself and produce the fill response for one ad network,
 * where producing it may fail with a TapsellException.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.ad.request.AdNetworkFillResponse;
import ir.tapsell.mediation.adnetwork.AdNetwork;
import ir.tapsell.mediation.core.internal.TapsellException;

public interface FillResponseSource {

    String sourceName();

    AdNetworkFillResponse fillResponse(AdNetwork.Name networkName) throws TapsellException;
}

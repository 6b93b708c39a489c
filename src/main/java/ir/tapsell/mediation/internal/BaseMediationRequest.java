/*
 * Base data of a mediation request: zone id, ad type and the list of mediation request ids, plus
 * its own id. The id comes from IdGenerator when the object is built, so two requests with equal
 * arguments still get distinct ids.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.ad.AdType;
import ir.tapsell.mediation.core.utils.common.IdGenerator;

import java.util.List;

public abstract class BaseMediationRequest {
    /**
     * Stored as passed in, with no copy, so later changes to the caller's list show through
     * getMediationRequestIds().
     */
    private final List<String> mediationRequestIds;
    private final String zoneId;
    /**
     * Field initializers run before the constructor body, so the id is fixed once per instance.
     */
    private final String id = IdGenerator.INSTANCE.generateId();
    private final AdType type;

    public BaseMediationRequest(List<String> mediationRequestIds, AdType type, String zoneId) {
        this.mediationRequestIds = mediationRequestIds;
        this.type = type;
        this.zoneId = zoneId;
    }

    public final String getId() {
        return this.id;
    }

    public final List<String> getMediationRequestIds() {
        return this.mediationRequestIds;
    }

    public final AdType getType() {
        return this.type;
    }

    public final String getZoneId() {
        return this.zoneId;
    }

}

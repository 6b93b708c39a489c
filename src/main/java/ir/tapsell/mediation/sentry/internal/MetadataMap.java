package ir.tapsell.mediation.sentry.internal;

import java.util.LinkedHashMap;

public final class MetadataMap {
    /**
     * LinkedHashMap keeps insertion order. It is not synchronized.
     */
    public final LinkedHashMap map = new LinkedHashMap();
}

package ir.tapsell.mediation.sentry.internal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The handler stores logs and the poster task removes them, so both must share one instance.
 */
public final class LogStorage {
    /**
     * The error logs waiting to be posted, by log id. LinkedHashMap keeps insertion order; logs
     * are stored and removed on different threads, so it is synchronized.
     */
    public final Map<String, StoredLog> logs = Collections.synchronizedMap(new LinkedHashMap<>());
}

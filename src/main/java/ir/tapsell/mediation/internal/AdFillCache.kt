package ir.tapsell.mediation.internal

import ir.tapsell.mediation.ad.AdFillInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * The filled ads by id, shared by the request path, the show path and the destroys.
 */
class AdFillCache : ConcurrentHashMap<String, AdFillInfo>()

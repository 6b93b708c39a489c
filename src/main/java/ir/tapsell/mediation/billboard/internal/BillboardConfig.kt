package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.core.internal.BaseConfig
import ir.tapsell.mediation.core.internal.TapsellStorage
import ir.tapsell.mediation.core.moshi.TapsellMoshi

/**
 * The billboard network's config, as fetched from its serve API and kept in storage.
 */
class BillboardConfig(storage: TapsellStorage, moshi: TapsellMoshi) : BaseConfig("billboard-config", storage, moshi)

package ir.tapsell.mediation.billboard.network.model

import ir.tapsell.mediation.billboard.ad.load.AdRequest
import ir.tapsell.mediation.core.network.model.DeviceInfoModel

/**
 * The body of an ad load: what is asked, by which app, from which device.
 */
data class AdRequestModel(
    val request: AdRequest,
    val applicationId: String,
    val deviceInfo: DeviceInfoModel,
)

/*
 * Plain data for the device facts and the user-id exchange with the core API. The nullable fields
 * are those whose helpers can return null.
 */
package ir.tapsell.mediation.core.network.model

/**
 * The device and app facts sent with user-id and ad requests.
 */
data class DeviceInfoModel(
    val os: String,
    val osVersion: Int,
    val brand: String,
    val model: String,
    val manufacturer: String,
    val language: String,
    val screenWidth: Int,
    val screenHeight: Int,
    val androidId: String?,
    val packageName: String,
    val appVersionName: String?,
    val appVersionCode: Long?,
    val playServicesVersion: Long?,
)

data class UserIdRequest(val deviceInfo: DeviceInfoModel)

data class UserIdResponse(val userId: String?)

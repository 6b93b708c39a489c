/*
 * Keeps the user id and a token in static fields; the id is loaded lazily from AppSettings and
 * persisted whenever it is set.
 */
package ir.tapsell.sdk;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo;

public abstract class UserIdentity {
    private static String userId;
    private static String cachedToken;

    static String getUserId() {
        // A null or empty cached id causes a reload from saved settings, and an empty saved id is
        // re-read on every call.
        if (userId == null || userId.isEmpty()) {
            loadUserId();
        }
        return userId;
    }

    static void populateUserInfo(UserExtraInfo userExtraInfo) {
        // Reads the id from AppSettings directly rather than from the cached field.
        userExtraInfo.setUserId(AppSettings.getInstance().getUserId());
    }

    private static void persistUserId(String userId) {
        AppSettings.getInstance().saveUserId(userId);
    }

    public static String getCachedToken() {
        if (cachedToken == null) {
            return "";
        }
        return cachedToken;
    }

    public static void setUserId(String userId) {
        UserIdentity.userId = userId;
        persistUserId(userId);
    }

    static String getSdkVersion() {
        return "4.9.16";
    }

    public static void setCachedToken(String cachedToken) {
        UserIdentity.cachedToken = cachedToken;
    }

    public static String getApiVersion() {
        return "1";
    }

    private static void loadUserId() {
        userId = AppSettings.getInstance().getSavedUserId();
    }
}

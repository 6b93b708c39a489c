/*
 * Static entry point of the SDK: it initializes shared settings and configuration, builds ad URLs,
 * requests ads into the cache and shows cached ads in TapsellAdActivity. Static fields carry the
 * initialized flag, the key, the application and the IAB manager, so initialize or
 * initializeWithTrace must run before getAdUrl or requestAdWithExtras do anything. Advertising-id,
 * request and show work runs through TaskRunner in the background, and listener errors raised
 * there are posted back to the main thread. showAd looks ads up in AdManager's cache, where
 * earlier requests are submitted.
 */
package ir.tapsell.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import ir.tapsell.sdk.advertiser.TapsellAdActivity;
import ir.tapsell.sdk.advertiser.TapsellShowListenerManager;
import ir.tapsell.sdk.core.TapsellAdvertisingIdProvider;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.platform.Platform;
import ir.tapsell.sdk.models.platform.PlatformHelper;
import ir.tapsell.sdk.models.responseModels.DefaultErrorModel;
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel;
import ir.tapsell.sdk.network.ResponseWithErrorHandling;
import ir.tapsell.sdk.network.remote.WebServices;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;

public abstract class TapsellPlatformController {
    /**
     * Changed through setDebugEnabled, which forwards it to ConfigManager only after
     * initialization.
     */
    public static boolean debugEnabled = false;
    public static String sdkKey;
    /**
     * Set to true once the synchronous setup finishes, before the background advertising-id and
     * config work completes, so requests can run while that work is still pending.
     */
    public static boolean initialized = false;
    /**
     * Created only when a saved or freshly fetched SDK configuration has IAB enabled; otherwise it
     * stays null.
     */
    private static IabManager iabManager;
    /**
     * Stored by initialize and initializeWithTrace before core setup, because IabManager
     * construction reads this field rather than a parameter.
     */
    private static Application application;

    /**
     * Returns null when the SDK is not initialized or the extra parameters fail validation;
     * otherwise returns the zone URL with the built query appended.
     */
    public static String getAdUrl(String zoneId, SdkPlatformEnum sdkPlatformEnum, Platform platform, HashMap<String, String> extraParams) {
        if (!initialized) {
            TapsellLogger.logError("Tapsell must be initialized before requesting ad");
            return null;
        }

        if (!ExtraParamsValidator.getInstance().validate(extraParams)) {
            TapsellLogger.logError("ExtraParams is not valid.");
            return null;
        }
        // Sets the platform on a process-wide helper, so the change also applies to later requests
        // until something sets it again.
        PlatformHelper.getInstance().setPlatform(platform);
        String url = UrlBuilder.buildUrl(zoneId);
        try {
            url += ConfigUtils.appendQuery(QueryParamBuilder.buildQuery(sdkPlatformEnum, extraParams));
        } catch (UnsupportedEncodingException e) {
            TapsellLogger.logError("TapsellPlatformController", e.getMessage(), e);
        }
        return url;
    }

    /**
     * Performs the one-time SDK setup: settings and config are initialized on the calling thread,
     * then advertising-id and configuration work continues in the background.
     */
    private static void initializeCore(Application application, String tapsellKey, String sdkKey) {
        // Assigned before the initialized check, so every call updates the key even when the rest
        // of setup is skipped.
        TapsellPlatformController.sdkKey = sdkKey;
        if (initialized) {
            return;
        }

        StartupInitializer.getInstance().init(application);

        AppSettings.getInstance().setAppContext(application);
        ConfigManager.init(application, tapsellKey);
        initialized = true;

        // Everything below runs in the callback handed to fetchAdvertisingId, so the id is loaded
        // and persisted before the app id is saved, config is refreshed and the SDK configuration
        // is checked.
        TaskRunner.runInBackground(() -> {
            TapsellAdvertisingIdProvider.fetchAdvertisingId(application.getApplicationContext(), () -> {
                TapsellAdvertisingIdProvider.loadAdvertisingId(application.getApplicationContext());
                TapsellAdvertisingIdProvider.persistAdvertisingId(application.getApplicationContext());
                AppSettings.getInstance().saveAppId(tapsellKey, application);
                ConfigManager.getInstance().refresh();
                checkSdkConfiguration(application);
                TapsellLogger.logInfo(false, "TapsellPlatformController", "Tapsell SDK v. " + getSdkVersion() + " initialized successfully.");

                // Config is refreshed again after the check; a network fetch started by the check
                // refreshes it once more when its response arrives.
                ConfigUtils.refreshConfig();
            });
        });
    }

    /**
     * A null application logs an error and returns before anything is stored, so no setup runs and
     * no report message is sent.
     */
    public static void initialize(Application application, String tapsellKey, String sdkKey, String reportMessage) {
        if (application == null) {
            TapsellLogger.logError("Context is Null");
            return;
        }
        TapsellPlatformController.application = application;
        // Because initializeCore returns early once initialized, repeated calls only update the
        // key and send another report message.
        initializeCore(application, tapsellKey, sdkKey);
        reportMessage(reportMessage);
    }

    /**
     * Uses the saved configuration when present; only when none is saved does it start a network
     * fetch, whose response then performs the IAB check.
     */
    private static void checkSdkConfiguration(Context context) {
        SdkConfigurationResponseModel sdkConfigurationResponseModel = ConfigUtils.getSavedConfig();
        if (sdkConfigurationResponseModel == null) {
            fetchSdkConfiguration(context, ConfigManager.getInstance().getSdkKey());
        } else {
            if (sdkConfigurationResponseModel.isIabEnabled()) {
                iabManager = new IabManager(application);
            }
        }
    }

    /**
     * The error and failure callbacks are empty, so a failed fetch saves nothing and leaves
     * iabManager unset; a later checkSdkConfiguration call would find no saved config and fetch
     * again.
     */
    private static void fetchSdkConfiguration(final Context context, String sdkKey) {
        WebServices.getSdkConfiguration(sdkKey, context, new ResponseWithErrorHandling<SdkConfigurationResponseModel, DefaultErrorModel>() {
            @Override
            public void onErrorResponse(Call<SdkConfigurationResponseModel> call, DefaultErrorModel defaultErrorModel) {

            }

            @Override
            public void onResponse(Call<SdkConfigurationResponseModel> call, SdkConfigurationResponseModel sdkConfigurationResponseModel) {
                // Stores the response, marks the config loaded, applies its location setting and
                // refreshes config, then creates the IAB manager when enabled, matching the
                // saved-config branch.
                AppSettings.getInstance().saveSdkConfig(sdkConfigurationResponseModel, context);
                AppSettings.getInstance().markConfigLoaded();
                AppSettings.getInstance().setLocationDisabled(sdkConfigurationResponseModel.getDisableLocation(), context);
                ConfigUtils.refreshConfig();
                if (sdkConfigurationResponseModel.isIabEnabled()) {
                    iabManager = new IabManager(application);
                }
            }

            @Override
            public void onFailure(Call<SdkConfigurationResponseModel> call, Throwable t) {

            }
        });
    }

    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options, TapsellAdRequestListener tapsellAdRequestListener) {
        requestAdWithExtras(context, zoneId, null, options, tapsellAdRequestListener);
    }

    /**
     * Shows a cached ad full screen; a null context fails at once on the calling thread, and every
     * later error is delivered on the main thread.
     */
    public static void showAd(Context context, String zoneId, String adId, TapsellShowOptions options, TapsellAdShowListener listener) {
        if (context == null) {
            TapsellLogger.logError("TapsellPlatformController", "Context is null.");
            if (listener != null) {
                listener.onError("Context is null.");
            }
            return;
        }
        TaskRunner.runInBackground(() -> {
            TapsellAd tapsellAd = (TapsellAd) AdManager.getInstance(context).getCachedAd(zoneId, adId, 1);
            if (!isAdValid(tapsellAd)) {
                TapsellLogger.logError("TapsellPlatformController", "Ad is Expired/Invalid.");
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError("Ad is Expired/Invalid.");
                        }
                    }
                });
                return;
            }
            // Checks run in order: ad valid and unexpired, not already being shown, creative
            // present and supported; the first failure ends the call.
            if (tapsellAd.getAdSuggestion().isDoingReported()) {
                TapsellLogger.logError("TapsellPlatformController", "Ad is already shown.");
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError("Ad is already shown.");
                        }
                    }
                });
                return;
            }
            if (tapsellAd.getAdSuggestion().getCreative() == null || !tapsellAd.getAdSuggestion().getCreative().isSupported()) {
                TapsellLogger.logError("TapsellPlatformController", "This type of ad is not supported with this version of sdk.");
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError("This type of ad is not supported with this version of sdk.");
                        }
                    }
                });
                return;
            }
            // Reached only after all three checks pass, so an ad that fails any check is neither
            // reported, subscribed nor opened.
            tapsellAd.getAdSuggestion().reportAdIsDoing(context);
            // The listener is registered under the suggestion id as a string, before
            // notifyAdOpened is called.
            TapsellShowListenerManager.getInstance().subscribeAdShowCallbacks(tapsellAd.getAdSuggestion().getSuggestionId().toString(), listener);
            TapsellLogger.logInfo(false, "TapsellPlatformController", "Showing Ad");
            TapsellShowListenerManager.getInstance().notifyAdOpened(tapsellAd);

            Intent intent = new Intent(context, TapsellAdActivity.class);

            intent.putExtra("ROTATION_MODE", options.getRotationMode());
            intent.putExtra("IMMERSIVE_MODE", options.isImmersiveMode());

            intent.putExtra("BACK_DISABLED", options.isBackDisabled());

            intent.putExtra("VIDEO_BANNER_DEVICE_BACK_BUTTON", options.isVideoBannerDeviceBackButton());

            intent.putExtra("VIDEO_BANNER_DEVICE_BACK_BUTTON_START_DURATION", options.getVideoBannerDeviceBackButtonStartDuration());
            intent.putExtra("SHOW_DIALOG", options.isShowDialog());
            // Each optional dialog and toast setting is added only when non-null, so the activity
            // finds the key absent rather than holding null; the key strings are used exactly as
            // spelled.
            if (options.getWarnBackPressedDialogTitle() != null) {
                intent.putExtra("BACK_DIAlOG_TITLE", options.getWarnBackPressedDialogTitle());
            }
            if (options.getWarnBackPressedDialogTitleTextColor() != null) {
                intent.putExtra("BACK_DIAlOG_TITLE_TEXT_COLOR", options.getWarnBackPressedDialogTitleTextColor());
            }
            if (options.getWarnBackPressedDialogMessage() != null) {
                intent.putExtra("BACK_DIAlOG_MESSAGE", options.getWarnBackPressedDialogMessage());
            }
            if (options.getWarnBackPressedDialogMessageTextColor() != null) {
                intent.putExtra("BACK_DIAlOG_MESSAGE_TEXT_COLOR", options.getWarnBackPressedDialogMessageTextColor());
            }
            if (options.getWarnBackPressedDialogPositiveButtonText() != null) {
                intent.putExtra("BACK_DIAlOG_BTN_POSITIVE_TEXT", options.getWarnBackPressedDialogPositiveButtonText());
            }
            if (options.getWarnBackPressedDialogNegativeButtonText() != null) {
                intent.putExtra("BACK_DIAlOG_BTN_NEGATIVE_TEXT", options.getWarnBackPressedDialogNegativeButtonText());
            }
            if (options.getWarnBackPressedDialogPositiveButtonBackgroundResId() != null) {
                intent.putExtra("BACK_DIAlOG_BTN_POSITIVE_BACKGROUND_RES_ID", options.getWarnBackPressedDialogPositiveButtonBackgroundResId());
            }
            if (options.getWarnBackPressedDialogNegativeButtonBackgroundResId() != null) {
                intent.putExtra("BACK_DIAlOG_BTN_NEGATIVE_BACKGROUND_RES_ID", options.getWarnBackPressedDialogNegativeButtonBackgroundResId());
            }
            if (options.getWarnBackPressedDialogPositiveButtonTextColor() != null) {
                intent.putExtra("BACK_DIAlOG_BTN_POSITIVE_TEXT_COLOR", options.getWarnBackPressedDialogPositiveButtonTextColor());
            }
            if (options.getWarnBackPressedDialogNegativeButtonTextColor() != null) {
                intent.putExtra("BACK_DIAlOG_BTN_NEGATIVE_TEXT_COLOR", options.getWarnBackPressedDialogNegativeButtonTextColor());
            }
            if (options.getWarnBackPressedDialogBackgroundResId() != null) {
                intent.putExtra("BACK_DIAlOG_BACKGROUND_RES_ID", options.getWarnBackPressedDialogBackgroundResId());
            }
            if (options.getBackDisabledToastMessage() != null) {
                intent.putExtra("BACK_DISABLED_TOAST_MESSAGE", options.getBackDisabledToastMessage());
            }
            intent.putExtra("ZONE_ID", zoneId);
            intent.putExtra("AD_ID", adId);
            // LOAD_STATE is fixed at 1, the same value passed to getCachedAd above.
            intent.putExtra("LOAD_STATE", 1);
            // The activity is started through a Handler on the main looper because this code runs
            // on a background thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (context instanceof Activity) {
                        context.startActivity(intent);
                    } else {
                        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from
                        // a context that is not an Activity, such as the application context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });
        });
    }

    /**
     * Validates on the calling thread and reports each failure to the listener synchronously, then
     * builds and submits the request in the background; the listener is handed to AdManager inside
     * the AdRequest.
     */
    public static void requestAdWithExtras(Context context, final String zoneId, final HashMap<String, String> extraParams, final TapsellAdRequestOptions options, final TapsellAdRequestListener tapsellAdRequestListener) {
        if (!initialized) {
            TapsellLogger.logError("Tapsell must be initialized before requesting ad");
            if (tapsellAdRequestListener != null) {
                tapsellAdRequestListener.onError("Tapsell must be initialized before requesting ad");
            }
            return;
        }

        if (context == null) {
            TapsellLogger.logError("context is null");
            if (tapsellAdRequestListener != null) {
                tapsellAdRequestListener.onError("context is null");
            }
            return;
        }

        // An empty SDK key from ConfigManager is treated as not initialized, even when the
        // initialized flag is set.
        if (ConfigManager.getInstance().getSdkKey().isEmpty()) {
            TapsellLogger.logError("Tapsell must be initialized before requesting ad");
            if (tapsellAdRequestListener != null) {
                tapsellAdRequestListener.onError("Tapsell must be initialized before requesting ad");
            }
            return;
        } else if (zoneId == null || zoneId.isEmpty()) {
            TapsellLogger.logError("zoneId is invalid.");
            if (tapsellAdRequestListener != null) {
                tapsellAdRequestListener.onError("zoneId is invalid.");
            }
            return;
        }

        if (!ExtraParamsValidator.getInstance().validate(extraParams)) {
            TapsellLogger.logError("ExtraParams is not valid.");
            if (tapsellAdRequestListener != null) {
                tapsellAdRequestListener.onError("ExtraParams is not valid.");
            }
            return;
        }
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {

                // Null options fall back to a default TapsellAdRequestOptions, whose platform,
                // cache type and SDK platform then feed the request.
                TapsellAdRequestOptions tapsellAdRequestOptions = options;
                if (options == null) {
                    tapsellAdRequestOptions = new TapsellAdRequestOptions();
                }
                PlatformHelper.getInstance().setPlatform(tapsellAdRequestOptions.getDevPlatform());
                AdRequest adRequest = new AdRequest.Builder().setListener(tapsellAdRequestListener).setZoneId(zoneId)
                        .setAdType(AdTypeEnum.DIRECT_AD).setCacheType(tapsellAdRequestOptions.getCacheType())
                        .setSdkPlatform(tapsellAdRequestOptions.getSdkPlatform())
                        .setExtraParams(extraParams).build();
                // The request is always built as DIRECT_AD and submitted with the fixed value 1,
                // the same value showAd uses for its cache lookup.
                AdManager.getInstance(context).requestAd(adRequest, 1);
            }
        });
    }

    /**
     * Sets the application context before storing consent, and also uses the consent value to turn
     * debug logging on or off.
     */
    public static void setConsent(Context context, boolean consent) {
        AppSettings.getInstance().setAppContext(context.getApplicationContext());
        AppSettings.getInstance().setConsent(context, consent);
        TapsellLogger.setDebugEnabled(consent);
    }

    public static void setExtraSetting(String extraSetting) {
        AppSettings.getInstance().setExtraSetting(extraSetting);
    }

    /**
     * Before initialization only the static field changes; after it, ConfigManager is told to
     * update its debug state.
     */
    static void setDebugEnabled(boolean debugMode) {
        TapsellPlatformController.debugEnabled = debugMode;
        if (initialized) {
            ConfigManager.getInstance().updateDebug();
        }
    }

    private static void reportStackTrace(StackTraceElement[] stackTraceElements) {
        CrashReporter.getInstance().reportStackTrace(stackTraceElements);
    }

    /**
     * An ad is valid when it has a suggestion and either no expiration time, or a cache time plus
     * expiration no earlier than now. Example: cached at 1,000,000 ms with a 60,000 ms expiration,
     * it stays valid through 1,060,000 ms inclusive; an expiration with no cache time is invalid.
     */
    public static boolean isAdValid(TapsellAd ad) {
        if (ad == null) return false;
        if (ad.getAdSuggestion() == null) return false;
        if (ad.getAdSuggestion().getExpirationTimeInMillis() == null) return true;
        if (ad.getCacheTime() == null) return false;
        return ad.getCacheTime() + ad.getAdSuggestion().getExpirationTimeInMillis() >= Calendar.getInstance().getTimeInMillis();
    }

    /**
     * The same version literal is returned by UserIdentity.getSdkVersion, so both must change
     * together.
     */
    public static String getSdkVersion() {
        return "4.9.16";
    }

    /**
     * Stores the application, runs the shared setup, then reports the calling thread's current
     * stack trace instead of sending a report message.
     */
    public static void initializeWithTrace(Application application, String tapsellKey, String reportMessage) {
        if (application.getApplicationContext() == null) {
            TapsellLogger.logError("Context is Null");
            return;
        }
        TapsellPlatformController.application = application;
        initializeCore(application, tapsellKey, reportMessage);
        reportStackTrace(Thread.currentThread().getStackTrace());
    }

    private static void reportMessage(String reportMessage) {
        CrashReporter.getInstance().logMessage(reportMessage);
    }

    public static boolean hasRequiredPermissions(Context context) {
        return AppSettings.getInstance().hasPermissions(context);
    }
}

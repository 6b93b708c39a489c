/*
 * Declares what the billboard module's component hands out. The getters return its shared helpers.
 * Each inject method fills the fields of a class that builds itself, as image and icon elements do
 * by calling inject(this) in their init. The getter names do not always match their types, so go
 * by the return type.
 */
package ir.tapsell.mediation.billboard.di;

import ir.tapsell.mediation.billboard.BillboardCoreInitializer;
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity;
import ir.tapsell.mediation.billboard.ad.ShowCourier;
import ir.tapsell.mediation.billboard.ad.draw.timing.DrawTimer;
import ir.tapsell.mediation.billboard.ad.element.ElementStateStore;
import ir.tapsell.mediation.billboard.ad.element.OnClickNotifier;
import ir.tapsell.mediation.billboard.ad.element.button.ButtonElement;
import ir.tapsell.mediation.billboard.ad.element.image.ImageElement;
import ir.tapsell.mediation.billboard.ad.event.EventPosterTask;
import ir.tapsell.mediation.billboard.ad.load.AdLoader;
import ir.tapsell.mediation.billboard.ad.load.AvailableAdsHolder;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.billboard.internal.ProgressElement;
import ir.tapsell.mediation.billboard.internal.IconElement;
import ir.tapsell.mediation.billboard.internal.BackButtonClickListener;
import ir.tapsell.mediation.billboard.internal.BannerSizeHolder;
import ir.tapsell.mediation.billboard.internal.BillboardDrawer;
import ir.tapsell.mediation.billboard.internal.CallbackReportManager;
import ir.tapsell.mediation.billboard.internal.ConfigProvider;
import ir.tapsell.mediation.billboard.internal.OnboardAdRegistry;
import ir.tapsell.mediation.billboard.internal.PauseLayoutDrawer;
import ir.tapsell.mediation.billboard.internal.VideoElement;
import ir.tapsell.mediation.billboard.internal.WebviewElement;
import ir.tapsell.mediation.billboard.tasks.CallbackCallerTask;
import ir.tapsell.mediation.core.internal.init.TapsellModuleComponent;

/**
 * What the billboard ad network offers the adapter and its own classes; registered as "Billboard".
 */
public interface BillboardComponent extends TapsellModuleComponent {
    AdLoader adLoader();

    AdStateNotifier adStateNotifier();

    AvailableAdsHolder availableAdsHolder();

    /**
     * DeviceBackButtonElement adds and removes its ad's back-press callback on this listener.
     */
    BackButtonClickListener backButtonClickListener();

    /**
     * Holds each banner ad's requested size, read through getSizeOrDefault.
     */
    BannerSizeHolder bannerAdSizeHolder();

    CallbackReportManager callbackReporter();

    ConfigProvider configProvider();

    /**
     * Returns the ElementStateStore, whose per-ad relay maps ElementStoreCleaner empties.
     */
    ElementStateStore elementStateNotifier();

    BillboardDrawer layoutDrawHelper();

    OnClickNotifier onClickNotifier();

    /**
     * Returns a plain OnboardAdRegistry; BackButtonClickListener is a subclass of the same type.
     */
    OnboardAdRegistry orientationChangeNotifier();

    PauseLayoutDrawer pauseLayoutDrawer();

    ShowCourier showCourier();

    DrawTimer triggerResolver();

    void inject(BillboardCoreInitializer billboardCoreInitializer);

    void inject(FullScreenAdActivity fullScreenAdActivity);

    void inject(CallbackCallerTask callbackCallerTask);

    void inject(VideoElement videoElement);

    void inject(ProgressElement progressElement);

    void inject(ButtonElement buttonElement);

    void inject(WebviewElement webviewElement);

    /**
     * IconElement calls this before it observes mute toggles, since its notifier field is lateinit
     * and unset until then.
     */
    void inject(IconElement iconElement);

    /**
     * Fills ImageElement's lateinit imageLoader; without it, the element's onAppear would throw on
     * first use.
     */
    void inject(ImageElement imageElement);

    void inject(EventPosterTask eventPosterTask);
}

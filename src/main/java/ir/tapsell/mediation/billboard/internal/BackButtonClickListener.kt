package ir.tapsell.mediation.billboard.internal

import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier

/**
 * What a back press does on each shown ad; an ad with none keeps the back button from closing it.
 */
internal class BackButtonClickListener(adStateNotifier: AdStateNotifier) : OnboardAdRegistry(adStateNotifier)

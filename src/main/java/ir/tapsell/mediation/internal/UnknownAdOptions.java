package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.adnetwork.AdOptions;

/**
 * The options of an ad type this SDK does not know.
 */
public final class UnknownAdOptions extends AdOptions {
    /**
     * One shared instance stands for the options of every ad type this SDK does not know.
     */
    public static final UnknownAdOptions instance = new UnknownAdOptions();
}

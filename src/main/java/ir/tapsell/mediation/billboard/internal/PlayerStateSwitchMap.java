/*
 * Maps PlayerState ordinals to switch case numbers: READY_PLAYING 1, READY_PAUSED 2, ENDED 3.
 * IDLE, BUFFERING and READY stay 0 and match no case.
 */
package ir.tapsell.mediation.billboard.internal;

public abstract class PlayerStateSwitchMap {
    public static final int[] $SwitchMap$ir$tapsell$mediation$billboard$internal$PlayerState;

    static {
        int[] ordinals = new int[PlayerState.values().length];
        // Each assignment is guarded separately, so a NoSuchFieldError leaves only that one slot
        // unset.
        try {
            ordinals[PlayerState.READY_PLAYING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlayerState.READY_PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PlayerState.ENDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ir$tapsell$mediation$billboard$internal$PlayerState = ordinals;
    }
}

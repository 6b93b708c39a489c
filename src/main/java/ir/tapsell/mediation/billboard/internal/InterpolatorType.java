/*
 * Enumerates nine interpolator kinds, from LINEAR through OVERSHOOT, in declaration order.
 */
package ir.tapsell.mediation.billboard.internal;

public enum InterpolatorType {
    LINEAR, ACCELERATE, DECELERATE, ACCELERATE_DECELERATE, ANTICIPATE,
    ANTICIPATE_OVERSHOOT, BOUNCE, CYCLE, OVERSHOOT
}

/*
 * Enumerates five image fit modes, with ordinals following declaration order.
 */
package ir.tapsell.mediation.billboard.internal;

public enum ImageFitMode {
    FIT, FIXED_WIDTH, FIXED_HEIGHT, FILL, ZOOM
}

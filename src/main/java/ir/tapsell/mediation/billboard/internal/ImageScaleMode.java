/*
 * Lists three image scaling choices as plain constants without fields or behavior.
 */
package ir.tapsell.mediation.billboard.internal;

public enum ImageScaleMode {
    FIT_XY, FIT_CENTER, CENTER_CROP
}

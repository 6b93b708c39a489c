/*
 * Holds the Admob log tag, built once by Tag.of at class load.
 */
package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.core.internal.log.Tag;

public abstract class AdmobLogTag {

    public static final String TAG = Tag.of("Admob");
}

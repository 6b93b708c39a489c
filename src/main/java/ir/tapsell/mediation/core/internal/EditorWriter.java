/*
 * Callback that writes changes into a SharedPreferences.Editor supplied by the caller.
 */
package ir.tapsell.mediation.core.internal;

import android.content.SharedPreferences;

public interface EditorWriter {
	void write(SharedPreferences.Editor editor);
}

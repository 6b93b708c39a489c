/*
 * Three horizontal alignments, each of which getToGravity turns into an Android Gravity value.
 */
package ir.tapsell.mediation.billboard.internal;

import android.view.Gravity;

import kotlin.NoWhenBranchMatchedException;

public enum HorizontalAlignment {
    CENTER,
    LEFT,
    RIGHT;

    // Values match android.view.Gravity constants
    public final int getToGravity() {
        switch (this) {
            case CENTER:
                // Gravity.CENTER centers on both axes, while LEFT and RIGHT set only the
                // horizontal side.
                return Gravity.CENTER;
            case LEFT:
                return Gravity.LEFT;
            case RIGHT:
                return Gravity.RIGHT;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}

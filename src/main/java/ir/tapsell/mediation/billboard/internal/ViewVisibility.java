package ir.tapsell.mediation.billboard.internal;

import android.view.View;

import kotlin.NoWhenBranchMatchedException;

/**
 * Represents the visibility state of a billboard view element.
 *
 * Maps directly to Android's [View] visibility constants via
 * [toViewVisibility].
 */
public enum ViewVisibility {

    // ── Constants ──────────────────────────────────────────────────────────────

    /** View is completely hidden and occupies no space. */
    GONE,

    /** View is hidden but still occupies layout space. */
    INVISIBLE,

    /** View is fully visible. */
    VISIBLE;

    // ── Public Functions ───────────────────────────────────────────────────────
    public static final VisibilityCompanion Companion = new VisibilityCompanion();

/**
     * Converts this visibility state to the corresponding Android [View] constant.
     *
     * @return the Android visibility integer value
     * @throws NoWhenBranchMatchedException if the visibility type is not
     *                                      supported by the mapping.
     */
    public final int toViewVisibility() {
        // Returned values equal Android's View.GONE (8), View.INVISIBLE (4) and View.VISIBLE (0);
        // keep them in step if constants are added.
        switch (this) {
            case GONE : return View.GONE;
            case INVISIBLE : return View.INVISIBLE;
            case VISIBLE : return View.VISIBLE;
            // Reachable only if a new constant is added without a case here.
            default: throw new NoWhenBranchMatchedException();
        }
    }
}

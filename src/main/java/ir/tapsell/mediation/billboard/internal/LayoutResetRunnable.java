/*
 * Runnable holding an AspectRatioFrameLayout reference and a pending flag, which each run clears.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.utils.AspectRatioFrameLayout;

public final class LayoutResetRunnable implements Runnable {
    public final AspectRatioFrameLayout layout;
    public boolean pending;

    public LayoutResetRunnable(AspectRatioFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        // Cleared first, so the flag reads false once the runnable has executed.
        this.pending = false;
        int i = AspectRatioFrameLayout.dispatchFlag;
    }
}

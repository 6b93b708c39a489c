/*
 * Maps three text truncation modes to numeric codes and to Android's TextUtils.TruncateAt values
 * of the same name.
 */
package ir.tapsell.mediation.billboard.internal;

import android.text.TextUtils;

import kotlin.NoWhenBranchMatchedException;

public enum TextTruncateMode {
    START(1),
    END(2),
    MARQUEE(3);

    private final int value;

    TextTruncateMode(int value) {
        this.value = value;
    }

    /**
     * Returns the declared code, not the ordinal: START gives 1 while its ordinal is 0.
     */
    public final int getValue() {
        return value;
    }

    public final TextUtils.TruncateAt getTruncateAt () {
        switch (this) {
            case START:
                return TextUtils.TruncateAt.START;
            case END:
                return TextUtils.TruncateAt.END;
            case MARQUEE:
                return TextUtils.TruncateAt.MARQUEE;
        }
        // Every constant returns inside the switch, but Java still needs a throw or return after
        // an enum switch statement.
        throw new NoWhenBranchMatchedException ();
    }
}

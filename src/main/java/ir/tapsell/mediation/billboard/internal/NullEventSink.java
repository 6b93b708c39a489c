/*
 * Offers a second shared EventSink singleton, separate from DefaultEventSink's instance.
 */
package ir.tapsell.mediation.billboard.internal;

public final class NullEventSink implements EventSink {
   public static final NullEventSink INSTANCE = new NullEventSink();
}

/*
 * Provides a single shared EventSink instance through the INSTANCE field.
 */
package ir.tapsell.mediation.billboard.internal;

public final class DefaultEventSink implements EventSink {
   public static final DefaultEventSink INSTANCE = new DefaultEventSink();
}

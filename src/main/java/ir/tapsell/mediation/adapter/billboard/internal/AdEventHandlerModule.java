package ir.tapsell.mediation.adapter.billboard.internal;

/**
 * Holds one shared, stateless factory so the component can wrap it in DoubleCheck.
 */
public abstract class AdEventHandlerModule {
  public static final AdEventHandlerFactory adEventHandlerFactory = new AdEventHandlerFactory();
}

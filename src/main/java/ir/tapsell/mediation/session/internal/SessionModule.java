/*
 * Keeps the one static AppLifecycleNotifierFactory that session components share.
 */
package ir.tapsell.mediation.session.internal;

abstract public class SessionModule {

    public static final AppLifecycleNotifierFactory appLifecycleNotifierFactory = new AppLifecycleNotifierFactory();

}

package ir.tapsell.mediation.di.dagger.internal;

/**
 * A provider that builds its value from other providers.
 */
public interface Factory<T> extends Provider<T> {
}

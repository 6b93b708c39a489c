/*
 * Static guards that return the checked reference so an argument can be checked inline; a null
 * raises NullPointerException, or IllegalStateException for a builder requirement.
 */
package ir.tapsell.mediation.di.dagger.internal;

/**
 * Null checks used by the hand-written components.
 */
public final class Preconditions {
	private Preconditions() {
	}

	public static <T> T checkNotNull(T reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}

	public static <T> T checkNotNull(T reference, String errorMessage) {
		if (reference == null) {
			throw new NullPointerException(errorMessage);
		}
		return reference;
	}

	public static <T> T checkNotNullFromComponent(T reference) {
		return checkNotNull(reference, "Cannot return null from a non-@Nullable component method");
	}

	public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
		if (requirement == null) {
			// The message names the missing type, e.g. a null Context gives
			// "android.content.Context must be set".
			throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
		}
	}
}

/*
 * Annotation that names an asset and is readable at runtime through reflection; code defaults to
 * 200, and assetsName must be given.
 */
package ir.tapsell.mediation.core.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AssetResource {

	int code() default 200;

	String assetsName();
}

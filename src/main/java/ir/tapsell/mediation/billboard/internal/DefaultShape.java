/*
 * Provides one shared Shape implementation through its static INSTANCE field.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.billboard.ad.draw.shape.Shape;

public final class DefaultShape implements Shape {
	public static final DefaultShape INSTANCE = new DefaultShape();
}

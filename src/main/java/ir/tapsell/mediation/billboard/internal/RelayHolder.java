/*
 * Exposes one static BehaviorRelay, created with a null starting value and shared by every user of
 * the class.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.utils.common.rx.BehaviorRelay;

/** Holder for behavior relays */
public final class RelayHolder {
	public static final RelayHolder INSTANCE = new RelayHolder();
	public static final BehaviorRelay relay = new BehaviorRelay<>(null);
}

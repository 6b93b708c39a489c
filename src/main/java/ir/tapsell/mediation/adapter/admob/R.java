package ir.tapsell.mediation.adapter.admob;

public final class R {

	private R() {
	}
}

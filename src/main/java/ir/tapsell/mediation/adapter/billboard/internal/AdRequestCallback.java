package ir.tapsell.mediation.adapter.billboard.internal;

/**
 * Callback for a load's result per mediation request: the ad id it was filled with, or a failure message.
 */
public interface AdRequestCallback {
  /**
   * Each call names the mediation request it answers, so one load can report for several.
   */
  void reportSuccess(String mediationRequestId, String adId);
  void reportFailure(String mediationRequestId, String message);

}

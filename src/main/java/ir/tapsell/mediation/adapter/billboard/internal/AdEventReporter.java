package ir.tapsell.mediation.adapter.billboard.internal;

/**
 * Callback for reporting ad events as key/value pairs and log messages at a given level.
 */
public interface AdEventReporter {
  void reportEvent(String key, String value);
  void reportMessage(String logLevel, String message);

}

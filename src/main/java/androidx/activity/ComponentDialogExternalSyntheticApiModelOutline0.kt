/*
 * Static overloads, all named m, each make one framework call: they build notification channels,
 * job work items, shortcut builders and media sessions, cast to a back callback, read a dialog's
 * back dispatcher, or set a configuration's color mode. The argument types pick the overload at
 * compile time. The object holds no state, so calls need no order.
 */
package androidx.activity

import android.app.NotificationChannel
import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.res.Configuration
import android.media.session.MediaSession
import android.os.Bundle
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

// Outlined calls to platform APIs, kept in one place per API level check.
public object ComponentDialogExternalSyntheticApiModelOutline0 {
  /**
   * Empty body: calling it has no effect.
   */
  @JvmStatic
  public fun m(): Unit {
  }

  @JvmStatic
  public fun m(id: String, name: CharSequence, importance: Int): NotificationChannel =
      NotificationChannel(id, name, importance)

  @JvmStatic
  public fun m(intent: Intent): JobWorkItem = JobWorkItem(intent)

  @JvmStatic
  public fun m(context: Context, id: String): ShortcutInfo.Builder = ShortcutInfo.Builder(context, id)

  @JvmStatic
  public fun m(context: Context, tag: String, sessionInfo: Bundle): MediaSession = MediaSession(context, tag, sessionInfo)

  /**
   * The unchecked cast throws ClassCastException when callback is not an OnBackInvokedCallback.
   */
  @JvmStatic
  public fun m(callback: Any): OnBackInvokedCallback = callback as OnBackInvokedCallback

  @JvmStatic
  public fun m(dialog: ComponentDialog): OnBackInvokedDispatcher = dialog.onBackInvokedDispatcher

  /**
   * Changes the caller's Configuration object in place.
   */
  @JvmStatic
  public fun m(configuration: Configuration, colorMode: Int): Unit {configuration.colorMode = colorMode}
}

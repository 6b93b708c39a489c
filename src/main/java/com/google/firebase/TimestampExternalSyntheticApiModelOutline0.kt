/*
 * Static overloads, mostly named m, each make one platform or library call. They cast to an audio
 * routing listener, set a window's cutout mode, attach a captured-pointer listener, or build a
 * class loader, a priority queue or a profiling trigger builder. The object holds no state, so
 * calls need no order.
 */
package com.google.firebase

import android.media.AudioRouting.OnRoutingChangedListener
import android.os.ProfilingTrigger
import android.view.View.OnCapturedPointerListener
import android.view.WindowManager
import com.google.androidgamesdk.GameActivity.InputEnabledSurfaceView
import dalvik.system.DelegateLastClassLoader
import java.util.Comparator
import java.util.PriorityQueue

// Outlined calls to platform APIs, kept in one place per API level check.
public object TimestampExternalSyntheticApiModelOutline0 {
  @JvmStatic
  public fun m(): Unit {
  }

  /**
   * The unchecked cast throws ClassCastException when listener is not an OnRoutingChangedListener.
   */
  @JvmStatic
  public fun m(listener: Any): OnRoutingChangedListener = listener as OnRoutingChangedListener

  @JvmStatic
  public fun m(params: WindowManager.LayoutParams, layoutInDisplayCutoutMode: Int): Unit {
    // Changes the caller's LayoutParams object in place.
    params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
  }

  @JvmStatic
  public fun m(view: InputEnabledSurfaceView, listener: OnCapturedPointerListener): Unit {
    view.setOnCapturedPointerListener(listener)
  }

  /**
   * DelegateLastClassLoader searches dexPath before asking parent, so classes there take
   * precedence.
   */
  @JvmStatic
  public fun m(dexPath: String, parent: ClassLoader): DelegateLastClassLoader = DelegateLastClassLoader(dexPath, parent)

  /**
   * The queue starts empty, and poll returns the least element by comparator.
   */
  @JvmStatic
  public fun <T> m(comparator: Comparator<in T>): PriorityQueue<T> = PriorityQueue(comparator)

  @JvmStatic
  public fun m(triggerType: Int): ProfilingTrigger.Builder = ProfilingTrigger.Builder(triggerType)

  /**
   * Empty like m(); a second no-argument overload cannot share that name.
   */
  @JvmStatic
  public fun `m$1`(): Unit {
  }
}

/*
 * Base for an ad drawn into a container, paging through ad.pages while tracking a lifecycle state.
 * initiate prepares the layout, then starts the subclass's drawing. draw shows the first page and
 * moves INITIATED to ACTIVE, and drawNextPage advances until no pages remain, then dismisses and
 * triggers destroy. pause and resume switch between ACTIVE and PAUSED, and destroy ends in
 * TERMINATED. Wrong-state draw calls throw IllegalAdStateException, while wrong-state pause,
 * resume and destroy calls only log a warning.
 */
package ir.tapsell.mediation.billboard.ad.draw

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.ad.Ad
import ir.tapsell.mediation.billboard.ad.state.IllegalAdStateException
import ir.tapsell.mediation.billboard.di.BillboardComponent
import ir.tapsell.mediation.billboard.internal.OnboardAdLifecycleState
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.internal.TapsellInternals
import ir.tapsell.mediation.core.internal.log.Tlog

abstract class OnboardAd(
  val ad: Ad,
  val container: FrameLayout
) {

  /**
   * The lookup runs at construction, so creating an ad while getComponent returns null throws
   * TapsellException.
   */
  protected val component =
    TapsellInternals.getComponent(BillboardComponent::class.java)
      ?: throw TapsellException("Unable to find billboard component in onboard ad")
  protected val adStateNotifier = component.adStateNotifier()
  /**
   * Counts the pages drawn so far; the current page is at pageIndex - 1, so 0 means no current
   * page.
   */
  private var pageIndex = 0
  private var state = OnboardAdLifecycleState.INITIATED
  /**
   * Stays null until assigned; reDraw skips while it is null, but draw passes it on unchanged.
   */
  var layout: ConstraintLayout? = null

  /**
   * Prepares the layout and starts drawing the ad with its specific implementation.
   *
   * @param context Used for building the layout and drawing.
   */
  @Throws(IllegalAdStateException::class)
  fun initiate(context: Context) {
    initializeLayout(context)
    initiateDraw(context)
  }

  abstract fun initializeLayout(context: Context)

  @Throws(IllegalAdStateException::class)
  abstract fun initiateDraw(context: Context)

  /**
   * Draws the first page of the ad on the layout.
   */
  @Throws(IllegalAdStateException::class)
  fun draw() {
    if (state != OnboardAdLifecycleState.INITIATED) throw IllegalAdStateException("Received draw call for a $state ad")
    // With an empty pages list, pageIndex stays 0 and the else branch logs and calls
    // triggerDestroy, leaving state INITIATED.
    val page = if (pageIndex < ad.pages.size) ad.pages[pageIndex++] else null
    if (page != null) {
      page.draw(layout)
      state = OnboardAdLifecycleState.ACTIVE
    } else {
      Tlog.error(
        LogTag.T_BILLBOARD,
        LogTag.T_DRAW,
        "Received draw call but no page was found",
      )
      triggerDestroy()
    }
  }

  /**
   * Draws next page.
   * */
  @Throws(IllegalAdStateException::class)
  fun drawNextPage() {
    if (state != OnboardAdLifecycleState.ACTIVE) throw IllegalAdStateException("Received next page draw call for a $state ad")
    when {
      /* No further pages */
      ad.pages.size == pageIndex -> {
        adStateNotifier.triggerDismiss(ad.id)
        triggerDestroy()
      }
      /* Draw the next page */
      else -> {
        // The old page is destroyed before pageIndex moves, because currentPage reads pageIndex -
        // 1.
        currentPage()?.destroy()
        // In this branch pageIndex is below the size, so nextPage is never null here.
        val nextPage = if (pageIndex < ad.pages.size) ad.pages[pageIndex++] else null
        nextPage?.draw(layout)
        state = OnboardAdLifecycleState.ACTIVE
      }
    }
  }

  /**
   * Redraws the current page on the layout.
   * */
  fun reDraw() {
    if (layout != null) {
      currentPage()?.reDraw(mainLayout = layout!!)
    }
  }

  fun pause() {
    if (state == OnboardAdLifecycleState.ACTIVE) {
      currentPage()?.pause()
      state = OnboardAdLifecycleState.PAUSED
    } else {
      logInvalidState("Pause")
    }
  }

  fun resume() {
    if (state == OnboardAdLifecycleState.PAUSED) {
      currentPage()?.resume()
      state = OnboardAdLifecycleState.ACTIVE
    } else {
      logInvalidState("Resume")
    }
  }

  fun destroy() {
    // Any state other than TERMINATED may be destroyed, including INITIATED and PAUSED; a second
    // call only logs.
    if (state == OnboardAdLifecycleState.TERMINATED) {
      logInvalidState("Destroy")
    } else {
      currentPage()?.destroy()
      state = OnboardAdLifecycleState.TERMINATED
    }
  }

  abstract fun triggerDestroy()

  protected fun createLayout(): ConstraintLayout {
    return ConstraintLayout(container.context).apply {
      this.id = View.generateViewId()
      layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
    }
  }

  private fun currentPage() =
    if (pageIndex > 0)
      ad.pages[pageIndex - 1]
    else null

  private fun logInvalidState(methodName: String) {
    Tlog.warn(
      LogTag.T_BILLBOARD,
      LogTag.T_DRAW,
      "Ad `$methodName` was called with an invalid state",
      "State" to state.name,
    )
  }

  fun isOnScreen(context: Context): Boolean {
    // Returns false before the first page is drawn, since currentPage is still null.
    if (currentPage() != null) return currentPage()!!.isOnScreen(context)
    return false
  }
}

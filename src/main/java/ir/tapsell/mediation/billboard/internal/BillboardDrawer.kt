/*
 * Lays billboard element views out in a ConstraintLayout and schedules when each one appears and
 * disappears. renderElements is the entry point. It replaces the layout's children with fresh
 * views, then applyConstraints builds a ConstraintSet from each element's position for the current
 * orientation, then scheduleElements hands the appear and hide actions to the DrawTimer. All three
 * steps use the shared context for resources, sizing and view creation.
 */
package ir.tapsell.mediation.billboard.internal

import android.content.Context
import android.content.res.Configuration

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import ir.tapsell.mediation.billboard.LogTag
import ir.tapsell.mediation.billboard.ad.draw.timing.DrawTimer
import ir.tapsell.mediation.billboard.ad.element.Element
import ir.tapsell.mediation.core.internal.log.Tlog

/**
 * Internal class to handle the visual rendering and layout of billboard ad elements.
 */
internal class BillboardDrawer(
    private val context: Context,
    private val triggerResolver: DrawTimer
) {
    /**
     * Rebuilds the constraints of every given element and applies them in one pass. The set starts
     * as a copy of the layout's current constraints, so children not in elements keep theirs.
     */
    fun applyConstraints(constraintLayout: ConstraintLayout, elements: List<Element>) {
        val set = ConstraintSet()
        set.clone(constraintLayout)

        val orientation = context.resources.configuration.orientation

        elements.forEach { element ->
            set.clear(element.viewId)

            // This runs after the element's constraints are cleared, so whatever these calls write
            // into the set is not wiped.
            element.resizeView(context, set)
            element.setViewVisibility(context, set)

            val id = element.viewId
            val position = element.position

            // Any orientation other than landscape, including undefined, uses the portrait
            // position.
            val activePosition = if (orientation == Configuration.ORIENTATION_LANDSCAPE) position.landscape else position.portrait

            // A side anchored to "PAGE" is connected to the parent layout.
            val start = activePosition.left
            val end = activePosition.right
            // With neither horizontal side given, both edges connect to the parent. This centres
            // the view horizontally, or stretches it when its width is match-constraint.
            if (start == null && end == null) {
                set.connect(id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                set.connect(id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            }
            if (start != null) {
                val anchorName = start.anchor
                // The side's anchorRef picks which edge of the anchor to attach to, and its
                // dimension becomes the pixel margin.
                val anchorId = if (anchorName == "PAGE") ConstraintSet.PARENT_ID else SideAnchors.toId(anchorName)
                set.connect(
                    id,
                    ConstraintSet.LEFT,
                    anchorId,
                    start.anchorRef.ref,
                    DimensionConverter.toPixels(start.dimension, context)
                )
            }
            if (end != null) {
                val anchorName = end.anchor
                val anchorId = if (anchorName == "PAGE") ConstraintSet.PARENT_ID else SideAnchors.toId(anchorName)
                set.connect(
                    id,
                    ConstraintSet.RIGHT,
                    anchorId,
                    end.anchorRef.ref,
                    DimensionConverter.toPixels(end.dimension, context)
                )
            }
            val top = activePosition.top
            val bottom = activePosition.bottom
            // The vertical axis follows the same rules: with no top and no bottom, the view is
            // centred or stretched between the parent's top and bottom.
            if (top == null && bottom == null) {
                set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            if (top != null) {
                val anchorName = top.anchor
                val anchorId = if (anchorName == "PAGE") ConstraintSet.PARENT_ID else SideAnchors.toId(anchorName)
                set.connect(id, ConstraintSet.TOP, anchorId, top.anchorRef.ref, DimensionConverter.toPixels(top.dimension, context))
            }
            if (bottom != null) {
                val anchorName = bottom.anchor
                val anchorId = if (anchorName == "PAGE") ConstraintSet.PARENT_ID else SideAnchors.toId(anchorName)
                set.connect(id, ConstraintSet.BOTTOM, anchorId, bottom.anchorRef.ref, DimensionConverter.toPixels(bottom.dimension, context))
            }
        }

        // Nothing changes on screen until this call, and applyTo affects only views that are
        // children of this layout.
        set.applyTo(constraintLayout)
    }

    /**
     * A null layout makes this a no-op, so nothing is scheduled either.
     */
    fun renderElements(
        constraintLayout: ConstraintLayout?,
        elements: List<Element>,
    ) {
        if (constraintLayout == null) return
        // Old children are dropped so that a repeated render doesn't stack duplicate views.
        constraintLayout.removeAllViews()
        elements.forEach {
            val view = it.initiateView(context)
            if (view != null) {
                // A width and height of 0 mean match-constraint in ConstraintLayout, so the final
                // size comes from the constraint set. Elements whose initiateView returns null are
                // not added, but they still go through the constraint and scheduling steps.
                constraintLayout.addView(view, ConstraintLayout.LayoutParams(0, 0))
            }
        }

        // This must come after addView, because the set is cloned from the layout's current
        // children.
        applyConstraints(constraintLayout, elements)
        scheduleElements(elements)
    }

    fun scheduleElements(
        elements: List<Element>,
    ) {
        elements.forEach {
            Tlog.trace(
                LogTag.T_BILLBOARD, LogTag.T_DRAW, "Drawing element.",
                "Type" to it.type,
                "Tag" to it.tag,
            )
            // The appear and hide actions are keyed by the same ad id and element tag.
            triggerResolver.schedule(it.appearTime, it.adId, ElementTag(it.tag)) {
                it.appearView(context)
            }
            // An element with no hideTime stays visible once it is shown.
            if (it.hideTime != null) {
                triggerResolver.schedule(it.hideTime!!, it.adId, ElementTag(it.tag)) {
                    it.disappearView()
                }
            }
        }
    }
}

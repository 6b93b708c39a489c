/*
 * Tag instances that name log categories for the billboard module. T_BILLBOARD is public, and
 * every other tag is internal to the module.
 */
package ir.tapsell.mediation.billboard

import ir.tapsell.mediation.core.internal.log.Tag

object LogTag {
    val T_BILLBOARD = Tag("Billboard")
    internal val T_JAVASCRIPT = Tag("Javascript")
    internal val T_PLAYER = Tag("Player")
    internal val T_WEBVIEW = Tag("Webview")
    internal val T_ACTIVITY = Tag("Activity")
    internal val T_DRAW = Tag("Draw")
    internal val T_TRIGGER = Tag("Trigger")
    internal val T_EVENT = Tag("Event")
    internal val T_CALLBACK = Tag("Callback")
    internal val T_ANIMATOR = Tag("Animator")
}

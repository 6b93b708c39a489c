package ir.tapsell.mediation.billboard.internal

/**
 * Forgets a destroyed ad's back-press action.
 */
internal typealias BackButtonDestroyListener = RemoveDrawerAction

package ir.tapsell.mediation.billboard.ad.state

import ir.tapsell.mediation.core.internal.TapsellException

/**
 * An ad was asked to do something its state does not allow.
 */
class IllegalAdStateException(message: String) : TapsellException(message)

package auth

/**
 * When a signed-in session's token last expired ([lastExpiredAt], epoch ms) and the window
 * ([windowMs]) in which a second expiry counts as the same one; the meeting room's view model sets
 * both.
 */
class ExpiredTokenDetector {
    var windowMs: Long = 0L
    var lastExpiredAt: Long = Long.MIN_VALUE
}

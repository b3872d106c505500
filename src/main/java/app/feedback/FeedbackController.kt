package app.feedback

/** The haptic feedback the coupon redemption gives on success or failure. */
typealias FeedbackController = app.ai.ui.HapticHelper

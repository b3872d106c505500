package app.ui

/**
 * An action on an assessment campaign, sent as assess_campaign_control's p_action ([value]);
 * ENABLE and DISABLE (JobRepository's ACTIVATE and PAUSE) share "enabled" and differ in p_value.
 */
enum class CampaignAction(val value: String, val text: String) {
    START_SYNC("start_sync", "Start"),
    OPEN_PARTIAL("open_partial", "Open to those ready"),
    HOLD_PARTIAL("hold_partial", "Hold until all are ready"),
    ENABLE("enabled", "Open"),
    DISABLE("enabled", "Pause"),
    CLOSE("close", "Close"),
    CANCEL("cancel", "Cancel campaign"),
}

/*
 * Turns named app and ad events into one delimited text line each and passes that line to the
 * CommProxy held by CommHolder. Every public method is a fixed wrapper around reportRaw that
 * supplies an event name, a type code and whichever of the enter, extra, ext1 and ext2 slots that
 * event uses, leaving the rest as empty strings. Int, long and boolean arguments are turned into
 * text before the call, so the proxy only receives a single String. Calls share no state with each
 * other, but each one needs CommHolder.init to have run first.
 */
package com.sdk.comm;

public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    // Builds "type||timestamp||obj||event||enter||extra||ext1||ext2" and hands it to the comm proxy
    private final void reportRaw(String obj, String event, String enter, String extra, String ext1, String ext2, String type) {
        // Slots keep a fixed order even when empty, so the line always has eight fields and seven
        // separators; for example reportAdFill("splash", 1200) yields
        // "103||<now>||splash||ad_fill||||1200||||". StringBuffer appends a null argument as the
        // text "null".
        StringBuffer buffer = new StringBuffer().append(type).append("||").append(System.currentTimeMillis()).append("||").append(obj).append("||").append(event).append("||").append(enter).append("||").append(extra).append("||").append(ext1).append("||").append(ext2);
        // getCommProxy returns the static field directly, so calling any report method before
        // CommHolder.init throws a NullPointerException here.
        CommHolder.INSTANCE.getCommProxy().report(buffer.toString());
    }

    /**
     * Sends type "111" with no enter value, while reportExternalActivityCreateFrom sends the same
     * event name under "103" with an enter value; downstream, the two can be told apart only by
     * type code and enter.
     */
    public final void reportExternalActivityCreate(String obj) {
        reportRaw(obj, "external_activity_create", "", "", "", "", "111");
    }

    /**
     * The int argument becomes the obj slot through String.valueOf, so 3 becomes "3"; every other
     * slot stays empty.
     */
    public final void reportTaskReloadPageShow(int value) {
        reportRaw(String.valueOf(value), "task_reload_page_show", "", "", "", "", "103");
    }

    /**
     * Same event name as reportExternalActivityStart, but sent under type "103" and carrying the
     * caller's enter value.
     */
    public final void reportExternalActivityStartFrom(String obj, String enter) {
        reportRaw(obj, "external_activity_start", enter, "", "", "", "103");
    }

    /**
     * Task reward events put the caller's second argument in the enter slot rather than in extra.
     */
    public final void reportTaskRewardFail(String obj, String enter) {
        reportRaw(obj, "task_reward_fail", enter, "", "", "", "103");
    }

    public final void reportExternalActivityStart(String obj) {
        reportRaw(obj, "external_activity_start", "", "", "", "", "111");
    }

    public final void reportTaskRewardShow(String obj, String enter) {
        reportRaw(obj, "task_reward_show", enter, "", "", "", "103");
    }

    /**
     * One of four events sent with type "111"; the other three are external activity create,
     * external activity start and device in VPN.
     */
    public final void reportExternalCallStartActivity(String obj) {
        reportRaw(obj, "external_call_start_activity", "", "", "", "", "111");
    }

    public final void reportTaskRewardSuccess(String obj, String enter) {
        reportRaw(obj, "task_reward_success", enter, "", "", "", "103");
    }

    /**
     * Like the other int-taking wrappers, the number only fills obj, and nothing else about the
     * page is sent.
     */
    public final void reportExternalPageAnim(int value) {
        reportRaw(String.valueOf(value), "external_page_anim", "", "", "", "", "103");
    }

    public final void reportTaskToFinish(int value) {
        reportRaw(String.valueOf(value), "task_to_finish", "", "", "", "", "103");
    }

    public final void reportExternalPageEnd(int value) {
        reportRaw(String.valueOf(value), "external_page_end", "", "", "", "", "103");
    }

    /**
     * Takes no arguments, so obj is empty and only the event name and timestamp carry information.
     */
    public final void reportUseLocalTime() {
        reportRaw("", "use_local_time", "", "", "", "", "103");
    }

    public final void reportGameClick(int value) {
        reportRaw(String.valueOf(value), "game_click", "", "", "", "", "103");
    }

    public final void reportUserCreate(int value) {
        reportRaw(String.valueOf(value), "user_create", "", "", "", "", "103");
    }

    public final void reportGameLoadData(int value) {
        reportRaw(String.valueOf(value), "game_load_data", "", "", "", "", "103");
    }

    /**
     * The long lands in the enter slot, not in extra; for example, value 2 and extra 500 give obj
     * "2" and enter "500".
     */
    public final void reportWithdrawClick(int value, long extra) {
        reportRaw(String.valueOf(value), "withdraw_click", String.valueOf(extra), "", "", "", "103");
    }

    public final void reportGetUserInfo(int value) {
        reportRaw(String.valueOf(value), "get_user_info", "", "", "", "", "103");
    }

    public final void reportWithdrawInadequateDialogClick(int value) {
        reportRaw(String.valueOf(value), "withdraw_inadequate_dialog_click", "", "", "", "", "103");
    }

    public final void reportHomeCanShow(String obj) {
        reportRaw(obj, "home_can_show", "", "", "", "", "103");
    }

    public final void reportWithdrawRecordPageClick(int value) {
        reportRaw(String.valueOf(value), "withdraw_record_page_click", "", "", "", "", "103");
    }

    public final void reportHomeFloatClick(int value) {
        reportRaw(String.valueOf(value), "home_float_click", "", "", "", "", "103");
    }

    public final void reportWithdrawRecordStatus(int value) {
        reportRaw(String.valueOf(value), "withdraw_record_status", "", "", "", "", "103");
    }

    public final void reportIdiomDataLoad(int value) {
        reportRaw(String.valueOf(value), "idiom_dada_load", "", "", "", "", "103");
    }

    public final void reportTaskReloadPageClick(int value) {
        reportRaw(String.valueOf(value), "task_reload_page_click", "", "", "", "", "103");
    }

    /**
     * Only the enter slot is filled, and obj stays empty.
     */
    public final void reportIdiomFail(String enter) {
        reportRaw("", "idiom_fail", enter, "", "", "", "103");
    }

    public final void reportIdiomThroughDoubleRewardFail(String obj, String enter) {
        reportRaw(obj, "idiom_through_double_reward_fail", enter, "", "", "", "103");
    }

    public final void reportIdiomThroughDoubleRewardSuccess(String obj, String enter) {
        reportRaw(obj, "idiom_through_double_reward_success", enter, "", "", "", "103");
    }

    public final void reportIdiomThroughDoubleShow(String obj, String enter) {
        reportRaw(obj, "idiom_through_double_show", enter, "", "", "", "103");
    }

    public final void reportIdiomThroughRewardFail(String obj, String enter) {
        reportRaw(obj, "idiom_through_reward_fail", enter, "", "", "", "103");
    }

    public final void reportIdiomThroughRewardSuccess(String obj, String enter) {
        reportRaw(obj, "idiom_through_reward_success", enter, "", "", "", "103");
    }

    public final void reportIdiomThroughShow(String obj, String enter) {
        reportRaw(obj, "idiom_through_show", enter, "", "", "", "103");
    }

    /**
     * Lottery, scratch and lottery box reward events carry only obj, with no enter value.
     */
    public final void reportLotteryRewardDoubleFail(String obj) {
        reportRaw(obj, "lottery_reward_double_fail", "", "", "", "", "103");
    }

    public final void reportLotteryRewardDoubleShow(String obj) {
        reportRaw(obj, "lottery_reward_double_show", "", "", "", "", "103");
    }

    public final void reportLotteryRewardDoubleSuccess(String obj) {
        reportRaw(obj, "lottery_reward_double_success", "", "", "", "", "103");
    }

    public final void reportLotteryRewardFail(String obj) {
        reportRaw(obj, "lottery_reward_fail", "", "", "", "", "103");
    }

    public final void reportLotteryRewardShow(String obj) {
        reportRaw(obj, "lottery_reward_show", "", "", "", "", "103");
    }

    public final void reportLotteryRewardSuccess(String obj) {
        reportRaw(obj, "lottery_reward_success", "", "", "", "", "103");
    }

    public final void reportMakeMoneyPageShow(int value) {
        reportRaw(String.valueOf(value), "make_money_page_show", "", "", "", "", "103");
    }

    public final void reportActiveOpenState(int value) {
        reportRaw(String.valueOf(value), "active_open_state", "", "", "", "", "103");
    }

    public final void reportNotifyBarPermissionProcess(String obj) {
        reportRaw(obj, "notify_bar_permission_process", "", "", "", "", "103");
    }

    /**
     * Plain ad events here use type "103"; the SDK-level sdk_ad_* events further down use "105"
     * and also fill ext1.
     */
    public final void reportAdClick(String obj) {
        reportRaw(obj, "ad_click", "", "", "", "", "103");
    }

    public final void reportAdClose(String obj) {
        reportRaw(obj, "ad_close", "", "", "", "", "103");
    }

    public final void reportNotifyBarSettingClick(String obj) {
        reportRaw(obj, "notify_bar_setting_click", "", "", "", "", "103");
    }

    /**
     * Unlike reportWithdrawClick, the long goes in the extra slot and enter stays empty;
     * reportAdLoadFail and reportAdOutDate use the same layout.
     */
    public final void reportAdFill(String obj, long extra) {
        reportRaw(obj, "ad_fill", "", String.valueOf(extra), "", "", "103");
    }

    public final void reportOtherChannelEnterSplash(String obj) {
        reportRaw(obj, "other_channel_enter_splash", "", "", "", "", "103");
    }

    public final void reportAdLoadFail(String obj, long extra) {
        reportRaw(obj, "ad_load_fail", "", String.valueOf(extra), "", "", "103");
    }

    /**
     * The only event sent with type "110", and it carries no values besides the event name and
     * timestamp.
     */
    public final void reportProcessAlive() {
        reportRaw("", "process_alive", "", "", "", "", "110");
    }

    public final void reportAdOutDate(String obj, long extra) {
        reportRaw(obj, "ad_out_date", "", String.valueOf(extra), "", "", "103");
    }

    public final void reportRecentCanShow(String obj) {
        reportRaw(obj, "recent_can_show", "", "", "", "", "103");
    }

    public final void reportAdRequest(String obj) {
        reportRaw(obj, "ad_request", "", "", "", "", "103");
    }

    public final void reportScratchRewardDoubleFail(String obj) {
        reportRaw(obj, "scratch_reward_double_fail", "", "", "", "", "103");
    }

    public final void reportAdShow(String obj) {
        reportRaw(obj, "ad_show", "", "", "", "", "103");
    }

    public final void reportScratchRewardDoubleShow(String obj) {
        reportRaw(obj, "scratch_reward_double_show", "", "", "", "", "103");
    }

    public final void reportAdVideoPlayFinished(String obj) {
        reportRaw(obj, "ad_video_play_finished", "", "", "", "", "103");
    }

    public final void reportScratchRewardDoubleSuccess(String obj) {
        reportRaw(obj, "scratch_reward_double_success", "", "", "", "", "103");
    }

    /**
     * obj is appended without escaping, so callers must keep "||" out of it to preserve the
     * eight-field layout.
     */
    public final void reportAutoSignIn(String obj) {
        reportRaw(obj, "auto_sign_in", "", "", "", "", "103");
    }

    public final void reportScratchRewardFail(String obj) {
        reportRaw(obj, "scratch_reward_fail", "", "", "", "", "103");
    }

    public final void reportLotteryBoxClick(String obj) {
        reportRaw(obj, "lottery_box_click", "", "", "", "", "103");
    }

    public final void reportScratchRewardShow(String obj) {
        reportRaw(obj, "scratch_reward_show", "", "", "", "", "103");
    }

    public final void reportLotteryBoxRewardFail(String obj) {
        reportRaw(obj, "lottery_box_reward_fail", "", "", "", "", "103");
    }

    public final void reportScratchRewardSuccess(String obj) {
        reportRaw(obj, "scratch_reward_success", "", "", "", "", "103");
    }

    public final void reportLotteryBoxRewardSuccess(String obj) {
        reportRaw(obj, "lottery_box_reward_success", "", "", "", "", "103");
    }

    /**
     * SDK ad events fill enter and ext1 together, giving for example
     * "105||<now>||obj||sdk_ad_click||enter||||ext1||".
     */
    public final void reportSdkAdClick(String obj, String enter, String ext1) {
        reportRaw(obj, "sdk_ad_click", enter, "", ext1, "", "105");
    }

    public final void reportLotteryBoxShow(String obj) {
        reportRaw(obj, "lottery_box_show", "", "", "", "", "103");
    }

    /**
     * Load fail, fill and timeout also put the long in extra, between enter and ext1, so only ext2
     * stays empty.
     */
    public final void reportSdkAdLoadFail(String obj, String enter, long extra, String ext1) {
        reportRaw(obj, "sdk_ad_load_fail", enter, String.valueOf(extra), ext1, "", "105");
    }

    /**
     * As in reportWithdrawClick, the long goes in the enter slot.
     */
    public final void reportBuyChannel(String obj, long extra) {
        reportRaw(obj, "buy_channel", String.valueOf(extra), "", "", "", "103");
    }

    public final void reportSdkAdFill(String obj, String enter, long extra, String ext1) {
        reportRaw(obj, "sdk_ad_fill", enter, String.valueOf(extra), ext1, "", "105");
    }

    /**
     * Sends caller text as obj, whereas reportSetWallpaper derives obj from a boolean.
     */
    public final void reportCanToSetWallpaper(String obj) {
        reportRaw(obj, "can_to_set_wallpaper", "", "", "", "", "103");
    }

    public final void reportSdkAdLoad(String obj, String enter, String ext1) {
        reportRaw(obj, "sdk_ad_load", enter, "", ext1, "", "105");
    }

    public final void reportCleanPageShow(String obj) {
        reportRaw(obj, "clean_page_show", "", "", "", "", "103");
    }

    public final void reportSdkAdLoadTimeout(String obj, String enter, long extra, String ext1) {
        reportRaw(obj, "sdk_ad_load_timeout", enter, String.valueOf(extra), ext1, "", "105");
    }

    public final void reportCleanPageShowAnim(String obj) {
        reportRaw(obj, "clean_page_show_anim", "", "", "", "", "103");
    }

    /**
     * The only method that fills ext2, so this is the one event whose line can have all eight
     * fields non-empty.
     */
    public final void reportSdkAdShow(String obj, String enter, String ext1, String ext2) {
        reportRaw(obj, "sdk_ad_show", enter, "", ext1, ext2, "105");
    }

    public final void reportCleanPageShowResult(String obj) {
        reportRaw(obj, "clean_page_show_result", "", "", "", "", "103");
    }

    /**
     * Parameter order differs from slot order: tab goes in extra and enter goes in enter. Both are
     * Strings, so swapping the two arguments still compiles and simply moves the values.
     */
    public final void reportSdkGetAdConfig(String obj, String tab, String enter) {
        reportRaw(obj, "sdk_get_ad_config", enter, tab, "", "", "103");
    }

    public final void reportCleanPageShowResultAd(String obj) {
        reportRaw(obj, "clean_page_show_result_ad", "", "", "", "", "103");
    }

    /**
     * true becomes "1" and false becomes "0", a different mapping from reportDeviceInVpn, where
     * "0" means unknown.
     */
    public final void reportSetWallpaper(boolean result) {
        String value;
        if (result) {
            value = "1";
        } else {
            value = "0";
        }
        reportRaw(value, "set_wallpaper", "", "", "", "", "103");
    }

    // "0" when unknown, "1" when in a VPN, "2" otherwise
    public final void reportDeviceInVpn(Boolean inVpn) {
        // Uses type "111", as the external activity events do, rather than the "103" of most
        // events.
        reportRaw(inVpn == null ? "0" : inVpn.booleanValue() ? "1" : "2", "device_in_vpn", "", "", "", "", "111");
    }

    public final void reportSetWallpaperResult(String obj) {
        reportRaw(obj, "set_wallpaper_result", "", "", "", "", "103");
    }

    /**
     * Endorsement and sign-in double reward events share the obj-plus-enter layout of the task
     * reward events.
     */
    public final void reportEndorsementRewardFail(String obj, String enter) {
        reportRaw(obj, "endorsement_reward_fail", enter, "", "", "", "103");
    }

    public final void reportSignInDoubleRewardFail(String obj, String enter) {
        reportRaw(obj, "sign_in_double_reward_fail", enter, "", "", "", "103");
    }

    public final void reportEndorsementRewardShow(String obj, String enter) {
        reportRaw(obj, "endorsement_reward_show", enter, "", "", "", "103");
    }

    public final void reportSignInDoubleRewardSuccess(String obj, String enter) {
        reportRaw(obj, "sign_in_double_reward_success", enter, "", "", "", "103");
    }

    public final void reportEndorsementRewardSuccess(String obj, String enter) {
        reportRaw(obj, "endorsement_reward_success", enter, "", "", "", "103");
    }

    public final void reportSignInDoubleShow(String obj, String enter) {
        reportRaw(obj, "sign_in_double_show", enter, "", "", "", "103");
    }

    public final void reportExitAppTipsDialog(String obj, String enter) {
        reportRaw(obj, "exit_app_tips_dialog", enter, "", "", "", "103");
    }

    public final void reportExternalAdNotCallShow(String obj) {
        reportRaw(obj, "external_ad_not_call_show", "", "", "", "", "103");
    }

    public final void reportExternalActivityCreateFrom(String obj, String enter) {
        reportRaw(obj, "external_activity_create", enter, "", "", "", "103");
    }

    /**
     * Like reportTaskToFinish and the task reload events, this wrapper takes only an int id and
     * sends it under type "103".
     */
    public final void reportTaskLoadDataSuccess(int value) {
        reportRaw(String.valueOf(value), "task_load_data_success", "", "", "", "", "103");
    }
}

package com.fennomex.camera.lite.credit;

/**
 * The rewarded-video placements that grant coins, each with its ad placement key and ad unit.
 */
public enum CreditPlacement {
    CREDIT_REMAINING_GOLD_DIALOG_REWARD_VIDEO_AD("credit_remaining_gold_dialog", "rv_credit_remaining_gold"),
    CREDIT_STICKER_REWARD_VIDEO_AD("credit_sticker", "rv_credit_sticker"),
    CREDIT_STATUS_REWARD_VIDEO_AD("credit_status", "rv_credit_status"),
    CREDIT_SMART_CROP_REWARD_VIDEO_AD("credit_smart_crop", "rv_credit_smart_crop"),
    CREDIT_HOME_REWARD_VIDEO_AD("credit_home", "rv_credit_home"),
    CREDIT_FACE_SWAP_REWARD_VIDEO_AD("credit_face_swap", "rv_credit_face_swap");

    private final String placementKey;
    private final String adUnitId;

    CreditPlacement(String placementKey, String adUnitId) {
        this.placementKey = placementKey;
        this.adUnitId = adUnitId;
    }

    public final String getPlacementKey() {
        return placementKey;
    }

    public final String getAdUnitId() {
        return adUnitId;
    }
}

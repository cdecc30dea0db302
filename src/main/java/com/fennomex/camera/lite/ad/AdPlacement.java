package com.fennomex.camera.lite.ad;

/**
 * Each constant needs a case in AdManager2.isEnableInterstitialAd, or it is treated as disabled.
 */
public enum  AdPlacement {
    MAIN_PERSONAL_PAGE,    // 个人中心页
    MAIN_MATERIAL_STORE, // 素材商店页
    MAIN_SETTING,          // 设置页
    MAIN_FEED_OPERATION_CARD, // Feed流运营卡片
    MAIN_EDIT,             // 照片编辑
    MAIN_CUTOUT,           // 智能抠图
    MAIN_CAMERA,           // 相机
    MAIN_BANNER,           // Banner
}

/*
 * Starts each of the app's subsystems by handing the context to one initializer after another, in
 * the fixed order written. TextInit and SquareInit are the only ones called without the context.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;

import com.fennomex.camera.lite.AppContextHolder;

/**
 * 所有 sdk 的初始化管理类
 */
public class SdkInitializer {

  /**
   * ⚠️⚠️ 初始化 sdk
   *
   * <p>如需初始化新的 sdk，请添加到这里。
   */
  public static void initAll(Context context) {
    // The shared context holder is set first, before any other initializer in this list runs.
    AppContextHolder.initContext(context);
    AdInit.initAd(context);
    AccountInit.initAccount(context);
    MissionHolder.initMission(context);
    SocialShareInit.initSocialShare(context);
    StoreInit.initStore(context);
    PermissionInit.initPermission(context);
    StickerInit.initSticker(context);
    FaceSwapInit.initFaceSwap(context);
    GuideInit.initGuide(context);
    CreditInit.initCredit(context);
    TextInit.initText();
    PuzzleInit.initPuzzle(context);
    FeedInit.initFeed(context);
    UgcInit.init(context);
    SquareInit.initSquare();
  }
}

/*
 * Ad kinds with two keys: code matches policy entries in AdSequencer, and name matches model types
 * in FragmentSwitcher.
 */
package org.galvalor.splash.sdk.ui.type;

public enum AdType {


    /**
     * 欢迎页面
     */
    WELCOME("we", "welcome"),
    /**
     * 网络
     */
    NATIVE_AD("na", "native"),
    /**
     * 品牌
     */
    BRAND_AD("br", "brand"),
    /**
     * 插屏
     */
    INTERSTITIAL_AD("in", "interstitial"),

    /**
     * 活动
     */
    EVENT("br", "event"),
    /**
     * 更新
     */
    UPDATE("br", "update"),

    /**
     * Its code selects the SplashManager loader, but FragmentSwitcher has no branch for it.
     */
    ALL_AD("all", "all");

    /**
     * Several kinds share "br", so a code alone does not identify one kind.
     */
    public String code;
    public String name;

    AdType(String code, String name) {
        this.code = code;
        this.name = name;
    }
}

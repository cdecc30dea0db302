package org.galvalor.stark.core.ad;

/**
 * 激励视频广告的参数
 */
public class RewardedAdParameter extends org.galvalor.stark.core.interstitial.AdParameter {

}

package com.fennomex.camera.lite.credit;

import org.dorravio.library.RemoteConfig;

/**
 * The coin rules, from the remote config: whether coins are on, for whom, and how many each
 * action grants. refresh() reads them again.
 */
public final class CreditAccount {

    public static final Companion companion = new Companion();

    private boolean enabled;
    private boolean onlyNewUser;
    private boolean memberMode;
    private int creditThreshold;
    private int rewardVideoCoins;
    private int shareCoins;
    private int initCoins;
    private boolean presentDialogEnabled;

    private CreditAccount() {
        refresh();
    }

    public final void refresh() {
        enabled = RemoteConfig.getInt("credit_enable", 1) == 1;
        onlyNewUser = RemoteConfig.getInt("credit_only_new_user", 0) == 1;
        memberMode = RemoteConfig.getInt("credit_member_mode", 1) == 1;
        creditThreshold = RemoteConfig.getInt("credit_threshold", 100000);
        rewardVideoCoins = RemoteConfig.getInt("credit_reward_video_coins", 20);
        shareCoins = RemoteConfig.getInt("credit_share_coins", 10);
        initCoins = RemoteConfig.getInt("credit_init_coins", 100);
        presentDialogEnabled = RemoteConfig.getInt("credit_present_dialog", 1) == 1;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /** Coins are in use for this user: enabled, and for new users only when so configured. */
    public final boolean isCreditEnabled() {
        return enabled && CreditManager2.canOpenCredit();
    }

    public final boolean isOnlyNewUserEnabled() {
        return onlyNewUser;
    }

    public final boolean isMemberMode() {
        return memberMode;
    }

    public final int getCreditThreshold() {
        return creditThreshold;
    }

    public final int getRewardVideoCoins() {
        return rewardVideoCoins;
    }

    public final int getShareCoins() {
        return shareCoins;
    }

    public final int getInitCoins() {
        return initCoins;
    }

    public final boolean isPresentDialogEnabled() {
        return presentDialogEnabled;
    }

    public static final class Companion {
        private volatile CreditAccount instance;

        private Companion() {
        }

        public final CreditAccount getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new CreditAccount();
                    }
                }
            }
            return instance;
        }
    }
}

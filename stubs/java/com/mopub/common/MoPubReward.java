// Stand-in for the MoPub SDK (com.mopub.common.MoPubReward): what a completed rewarded video grants.
package com.mopub.common;

public final class MoPubReward {
    public static final String NO_REWARD_LABEL = "";
    private final boolean success;
    private final String label;
    private final int amount;

    private MoPubReward(boolean success, String label, int amount) {
        this.success = success;
        this.label = label;
        this.amount = amount;
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(true, label, amount);
    }

    public static MoPubReward failure() {
        return new MoPubReward(false, NO_REWARD_LABEL, 0);
    }

    public boolean isSuccessful() {
        return success;
    }

    public String getLabel() {
        return label;
    }

    public int getAmount() {
        return amount;
    }
}

/*
 * Runs the coin-credit feature: it decides whether credit is open to the user, adds or deducts
 * coins through CreditPrefs, and tells registered listeners and the analytics sink about each
 * change. A spend goes consumeForScene or consumeWithPrice, then tryDeductCoins, then
 * notifyCreditChanged, and a failed spend can open a not-enough dialog tied to a reward-ad
 * placement. State is shared through static fields: the listener list and an in-memory init-coins
 * flag, kept apart from the persisted flags in CreditPrefs. All logic lives in the Companion
 * singleton, and the static methods at the bottom only delegate to it. Coin amounts are signed:
 * positive for rewards, negative for costs.
 */
package com.fennomex.camera.lite.credit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.chaos.library.service.ServiceLocator;
import com.fennomex.camera.lite.credit.popup.CoinToast;
import com.fennomex.camera.lite.credit.ui.widget.CoinsGetDialog;
import com.fennomex.camera.lite.credit.ui.widget.CoinsPresentDialog;
import com.fennomex.camera.lite.credit.ui.widget.UnlockAssetDialog;
import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.store.exception.StoragePermissionException;

import java.util.ArrayList;

public final class CreditManager2 {

    /**
     * Scenes in which coins change. The five download scenes share one analytics tag and each maps
     * to a reward-ad placement. The other scenes get their amounts from account config or a quota
     * service.
     */
    public enum ConsumeScene {
        INIT_SEND,
        CUT_OUT_MATERIAL_DOWNLOAD,
        STICKER_MATERIAL_DOWNLOAD,
        STATUS_TEXT_MATERIAL_DOWNLOAD,
        STATUS_BG_MATERIAL_DOWNLOAD,
        FACE_MATERIAL_DOWNLOAD,
        REWARD_VIDEO,
        SHARE,
        PUBLISH_TO_SQUARE
    }

    public interface CreditChangeListener {
        /**
         * lastCreditAmount is the balance read before the change and variableNum is the signed
         * delta, so a 50-coin balance spending 20 arrives as (50, -20, flag).
         */
        void onCreditChanged(int lastCreditAmount, int variableNum, boolean showAnimation);
    }

    public interface AdCloseListener {
        void onAdClosed();
    }

    public interface UnlockResourceListener {
        void onResourceUnlocked() throws StoragePermissionException;
    }

    public static final Companion companion = new Companion();
    /**
     * Read once when the class loads, so toggling debug in CreditManager later does not change
     * logging here.
     */
    private static final boolean debugMode = CreditManager.instance.isDebugEnabled();
    /**
     * Shared by all callers and not synchronized. notifyCreditChanged walks it by index in
     * registration order, and the last entry is the one normally told to animate.
     */
    private static ArrayList<CreditChangeListener> creditChangeListeners = new ArrayList<>();
    /**
     * In-memory only and set by showInitCoinsDialog. It is separate from the persisted CreditPrefs
     * flag that hasPendingInitCoins checks, so it resets with the process or through
     * resetInitCoinsSent.
     */
    private static boolean initCoinsSent;

    public final static class Companion {

        private Companion() {
        }

        /**
         * Builds the coin-source label for analytics. PUBLISH_TO_SQUARE has no case and yields an
         * empty tag, and rollbacks use their own label instead of calling this.
         */
        private final String getSceneTag(ConsumeScene scene) {
            String sceneTag = "";
            switch (scene) {
                case INIT_SEND:
                    sceneTag = "initsend";
                    break;
                case CUT_OUT_MATERIAL_DOWNLOAD:
                case STICKER_MATERIAL_DOWNLOAD:
                case STATUS_TEXT_MATERIAL_DOWNLOAD:
                case STATUS_BG_MATERIAL_DOWNLOAD:
                case FACE_MATERIAL_DOWNLOAD:
                    sceneTag = "download";
                    break;
                case REWARD_VIDEO:
                    sceneTag = "earn_coins";
                    break;
                case SHARE:
                    sceneTag = "share";
                    break;
            }
            return sceneTag;
        }

        /**
         * Duplicates are not filtered, so registering the same listener twice makes it receive
         * each change twice.
         */
        public final void addCreditChangeListener(CreditChangeListener creditChangeListener) {
            if (isDebugMode()) {
                Log.d("CreditManager", "registerCreditChangeNotify");
            }
            CreditManager2.creditChangeListeners.add(creditChangeListener);
        }

        public final void removeCreditChangeListener(CreditChangeListener creditChangeListener) {
            if (isDebugMode()) {
                Log.d("CreditManager", "unRegisterCreditChangeNotify");
            }
            // ArrayList.remove drops only the first matching entry, so a listener added twice
            // needs two removals.
            CreditManager2.creditChangeListeners.remove(creditChangeListener);
        }

        /**
         * Maps a resource category code to the scene it is consumed in.
         */
        public final ConsumeScene mapCodeToScene(Integer consumeScene) {
            // Codes are matched by exact value. 900000 gives STICKER_MATERIAL_DOWNLOAD and 9007
            // gives STATUS_TEXT_MATERIAL_DOWNLOAD. Null or any unlisted code, such as 42, falls
            // through to CUT_OUT_MATERIAL_DOWNLOAD, as 8020 and 800000 do explicitly.
            if (consumeScene != null && consumeScene == 8020) {
                return ConsumeScene.CUT_OUT_MATERIAL_DOWNLOAD;
            }
            if (consumeScene != null && consumeScene == 800000) {
                return ConsumeScene.CUT_OUT_MATERIAL_DOWNLOAD;
            } else if (consumeScene != null && consumeScene == 900000) {
                return ConsumeScene.STICKER_MATERIAL_DOWNLOAD;
            } else if (consumeScene != null && consumeScene == 1000000) {
                return ConsumeScene.STATUS_BG_MATERIAL_DOWNLOAD;
            } else if (consumeScene != null && consumeScene == 9007) {
                return ConsumeScene.STATUS_TEXT_MATERIAL_DOWNLOAD;
            } else if (consumeScene != null && consumeScene == 1100000) {
                return ConsumeScene.FACE_MATERIAL_DOWNLOAD;
            } else {
                return ConsumeScene.CUT_OUT_MATERIAL_DOWNLOAD;
            }
        }

        /**
         * Checks run in order. An active subscription or disabled account config returns false
         * before anything else, and a user who was allowed once returns true without the new-user
         * test.
         */
        public final boolean canOpenCredit() {
            if (com.fennomex.camera.lite.credit.member.MemberManager.INSTANCE.isSubscribed()) {
                if (isDebugMode()) {
                    Log.d("CreditManager","has subscribed");
                }
                return false;
            }
            //check enable
            if (!CreditAccount.companion.getInstance().isEnabled()) {
                if (isDebugMode()) {
                    Log.d("CreditManager","enable false");
                }
                return false;
            }

            //check has use credit
            if (CreditPrefs.instance.hasUsedCredit()) {
                if (isDebugMode()) {
                    Log.d("CreditManager", "has used just open");
                }
                return true;
            }

            // check if is new user.
            boolean isNewUser;
            long installDate = org.d.core.CloudApi.getFirstInstallTime();
            // A zero value, or one equal to org.d.core.CloudApi.getUpdateTime(), counts as a new user.
            if (installDate == 0 || installDate == org.d.core.CloudApi.getUpdateTime()) {
                isNewUser = true;
            } else {
                isNewUser = false;
            }
            final boolean isOnlyForNewUser = CreditAccount.companion.getInstance().isOnlyNewUserEnabled();

            // restrict to new users when configured
            boolean canOpen = true;
            // Example: with the new-user restriction on, a user whose first-install time differs
            // from the update time gets false. With it off, every user reaching this point gets
            // true.
            if (isOnlyForNewUser) {
                canOpen = isNewUser;
            }
            if (isDebugMode()) {
                Log.d("CreditManager", "isNewUser: " + isNewUser + " isOnlyNewUserEnable:" + isOnlyForNewUser + "  canOpenCredit:" + canOpen);
            }
            // Persisting the flag makes later calls take the early hasUsedCredit return, so the
            // user stays eligible even after the install-time test or the new-user setting would
            // refuse them.
            if (canOpen) {
                CreditPrefs.instance.setUsedCredit(canOpen);
            }
            return canOpen;
        }

        /**
         * Requires three things in this order: member mode, the persisted init-coins grant, then
         * hasEnoughCredit. Member mode itself calls canOpenCredit, which may persist its used
         * flag.
         */
        public final boolean canUseCredit() {
            if (!isMemberCredit()) {
                return false;
            }

            if (!CreditPrefs.instance.isInitCoinsSent()) {
                return false;
            }

            if (!hasEnoughCredit()) {
                return false;
            }
            return true;
        }

        public final boolean isMemberCredit() {
            return canOpenCredit() && CreditAccount.companion.getInstance().isMemberMode();
        }

        public final boolean isNonMemberCredit() {
            return canOpenCredit() && !CreditAccount.companion.getInstance().isMemberMode();
        }

        /**
         * True for an eligible member-mode user whose persisted init-coins flag is still unset.
         * grantInitialCoins is what sets that flag.
         */
        public final boolean hasPendingInitCoins() {
            return isMemberCredit() && !CreditPrefs.instance.isInitCoinsSent();
        }

        public final boolean hasEnoughCredit() {
            return CreditAccount.companion.getInstance().getCreditThreshold() >= CreditPrefs.instance.getCreditAmount();
        }

        public final int getCreditAmount() {
            return CreditPrefs.instance.getCreditAmount();
        }

        /**
         * Download scenes have no case and return 0, which tryDeductCoins treats as an immediate
         * success with no balance change. PUBLISH_TO_SQUARE asks the CreditQuota service and uses
         * -1 when none is registered.
         */
        public final int getCoinAmount(ConsumeScene consumeScene) {
            int coinAmount = 0;
            switch (consumeScene) {
                case REWARD_VIDEO:
                    coinAmount = CreditAccount.companion.getInstance().getRewardVideoCoins();
                    break;
                case SHARE:
                    coinAmount = CreditAccount.companion.getInstance().getShareCoins();
                    break;
                case INIT_SEND:
                    coinAmount = CreditAccount.companion.getInstance().getInitCoins();
                    break;
                case PUBLISH_TO_SQUARE:
                    CreditQuota quota = ServiceLocator.getInstance().getService(CreditQuota.class);
                    coinAmount = quota != null ? quota.decideCredit() : -1;
                    break;
            }
            return coinAmount;
        }

        public final void consumeForScene(final Activity activity,
                                          final CreditManager2.ConsumeScene consumeScene,
                                          final CreditCallback creditCallback,
                                          final String fromSource,
                                          final String type) {

            // A download scene yields 0 here, so the call succeeds with onCreditChecked(true), no
            // listener notice and no toast.
            final int coinAmount = getCoinAmount(consumeScene);
            // On success the callback gets onCreditChecked(true) and a toast may show. On failure
            // the callback gets NOT_ENOUGH_MONEY. The not-enough dialog opens only for scenes with
            // a reward-ad placement, which excludes INIT_SEND, REWARD_VIDEO, SHARE and
            // PUBLISH_TO_SQUARE.
            if (tryDeductCoins(coinAmount, fromSource, consumeScene, false)) {
                if (creditCallback != null) {
                    creditCallback.onCreditChecked(true);
                }
                showCoinToast(fromSource, coinAmount, consumeScene);
                return;
            } else {
                if (creditCallback != null) {
                    creditCallback.onCreditStatus(CreditStatus.NOT_ENOUGH_MONEY);
                }
                CreditPlacement creditRewardVideoAdSceneConsumeScene = mapSceneToRewardAd(consumeScene);
                if (creditRewardVideoAdSceneConsumeScene != null)
                    CreditManager2.companion.showCreditNotEnoughDialog(activity, creditRewardVideoAdSceneConsumeScene, fromSource, type);
            }
        }

        /**
         * The price is a positive cost that is negated before deduction. For price 30 the balance
         * change is -30, listeners get variableNum -30 and a COST toast shows 30. A price of 0 or
         * less returns without calling the callback at all.
         */
        public final void consumeWithPrice(Activity activity, CreditManager2.ConsumeScene consumeScene, final CreditCallback creditCallback, final String fromSource, String type, int price) {
            if (price <= 0) {
                if (isDebugMode()) {
                    Log.d("CreditManager", "downLoadResourceConsumeScene price not be <=0");
                }
                return;
            } else {
                if (isDebugMode()) {
                    Log.d("CreditManager", "downLoadResourceConsumeScene price is:" + price);
                }
            }
            final int coinAmount = -price;
            if (tryDeductCoins(coinAmount, fromSource, consumeScene, false)) {
                if (creditCallback != null) {
                    creditCallback.onCreditChecked(true);
                }
                showCoinToast(fromSource, coinAmount, consumeScene);
            } else {
                if (creditCallback != null) {
                    creditCallback.onCreditStatus(CreditStatus.NOT_ENOUGH_MONEY);
                }
                CreditPlacement creditRewardVideoAdSceneConsumeScene = mapSceneToRewardAd(consumeScene);
                if (creditRewardVideoAdSceneConsumeScene != null) {
                    CreditManager2.companion.showCreditNotEnoughDialog(activity, creditRewardVideoAdSceneConsumeScene, fromSource, type);
                }
            }
        }

        /**
         * Refunds by passing price unchanged, so undoing a consumeWithPrice of 30 means calling
         * this with 30, which adds 30 back. The rollback flag stops every listener animation and
         * logs the source as roll_back, and the boolean result of the change is dropped.
         */
        public final void rollbackConsume(ConsumeScene consumeScene, String fromSource, int price) {
            if (isDebugMode()) {
                Log.d("CreditManager", "consumeFailRollBack price:" + price);
            }
            if (price == 0) {
                return;
            }
            if (fromSource == null) {
                fromSource = "";
            }
            tryDeductCoins(price, fromSource, consumeScene, true);
        }

        /**
         * The dialog shows the reward-video coin amount and the current balance, and its click
         * listener receives the placement and source. The event is tracked only when CreditManager
         * has a watcher.
         */
        private final void showCreditNotEnoughDialog(final Activity activity, final CreditPlacement creditRewardVideoAdScene,
                                                     final String fromSource, String type) {
            final int creditAmount = CreditPrefs.instance.getCreditAmount();
            CoinsGetDialog coinsGetDialog = new CoinsGetDialog(activity, CreditAccount.companion.getInstance().getRewardVideoCoins(), creditAmount,
                    new NotEnoughCreditClickListener(activity, creditRewardVideoAdScene, fromSource), CoinsGetDialog.Style.GOLD_INADEQUATE);
            coinsGetDialog.show();
            LogSink creditLogger = CreditManager.instance.getWatcher();
            if (creditLogger != null) {
                creditLogger.trackEvent("credit_not_enough_dialog", fromSource, type);
            }
            if (isDebugMode()) {
                Log.d("CreditManager", "Credit Statistic: CREDIT_NOT_ENOUGH_DIALOG shown");
            }
        }

        /**
         * Reads the balance before calling changeCredit so listeners learn the old amount. When
         * changeCredit returns false, nothing is notified or logged and the caller treats it as
         * not enough coins.
         */
        private final boolean tryDeductCoins(int coinAmount, String fromSource, ConsumeScene consumeScene, boolean isRollBack) {
            if (coinAmount == 0) {
                return true;
            }
            int lastCreditAmount = CreditPrefs.instance.getCreditAmount();
            boolean deductCredit = CreditPrefs.instance.changeCredit(coinAmount);
            if (deductCredit) {
                notifyCreditChanged(fromSource, lastCreditAmount, coinAmount, consumeScene, isRollBack);
            }
            return deductCredit;
        }

        private final void notifyCreditChanged(String fromSource, int lastCreditAmount, int variableNum, ConsumeScene consumeScene, boolean isRollBack) {
            String type;
            if (isDebugMode()) {
                Log.d("CreditManager", "notifyCreditChanged listennerSize " + CreditManager2.creditChangeListeners.size() + "  lastCreditAmount:" + lastCreditAmount + "  variableNum:" + variableNum);
            }
            // Listeners are skipped for the initial grant, but the change is still logged below as
            // a reward tagged initsend.
            if (consumeScene != ConsumeScene.INIT_SEND) {
                int listenerSize = CreditManager2.creditChangeListeners.size();
                for (int i = 0; i < listenerSize; i++) {
                    // A rollback never animates, and a positive edit-page reward video never
                    // animates. Otherwise only the last listener gets true: with three listeners
                    // on a cost, the flags are false, false, true.
                    boolean showLastAnimation = isRollBack ? false : isEditPageRewardVideo(fromSource, consumeScene) && variableNum > 0 ? false : i == CreditManager2.creditChangeListeners.size() - 1;
                    if (isDebugMode()) {
                        Log.d("CreditManager", "isShowAnimation:" + showLastAnimation);
                    }
                    CreditManager2.creditChangeListeners.get(i).onCreditChanged(lastCreditAmount, variableNum, showLastAnimation);
                }
            }
            // Not reached with zero through tryDeductCoins, which returns before notifying when
            // the amount is 0.
            if (variableNum == 0) {
                return;
            }
            if (variableNum > 0) {
                type = "reward";
            } else {
                type = "cost";
            }
            String coinSource = isRollBack ? "roll_back" : getSceneTag(consumeScene);

            LogSink creditLogger = CreditManager.instance.getWatcher();
            if (creditLogger != null) {
                creditLogger.trackEventWithSource("coins_number_change", fromSource, type, coinSource);
            }
        }

        private final boolean isEditPageRewardVideo(String fromSource, ConsumeScene consumeScene) {
            return TextUtils.equals(fromSource, "cuteditov_edit_page") && (consumeScene == ConsumeScene.REWARD_VIDEO);
        }

        /**
         * The dialog gets an empty source when fromSource is null, but the click listener receives
         * the original value. The dialog is returned so the caller can dismiss it.
         */
        public final Dialog showUnlockResourceDialog(final Activity context, ConsumeScene consumeScene, final String fromSource, final UnlockResourceListener unlockListener) {
            if (isDebugMode()) {
                Log.d("CreditManager", "consumeScene:" + consumeScene + " fromSource" + ":" + fromSource);
            }
            UnlockAssetDialog unlockAssetDialog = new UnlockAssetDialog(context, fromSource != null ? fromSource : "",
                    new UnlockClickListener(consumeScene, context, fromSource, unlockListener));
            unlockAssetDialog.show();
            return unlockAssetDialog;
        }

        /**
         * Unlike the not-enough dialog, this uses the AD_GUIDE style and hands the optional close
         * listener to the click handler. It reports two events, each only when a watcher exists.
         */
        public final void showAdGuideDialog(Activity activity, final CreditPlacement creditRewardVideoAdScene, final String fromSource,
                                            DialogInterface.OnDismissListener dismissListener, AdCloseListener adCloseListener) {
            CoinsGetDialog coinsGetDialog = new CoinsGetDialog(activity,
                    CreditAccount.companion.getInstance().getRewardVideoCoins(),
                    CreditPrefs.instance.getCreditAmount(),
                    new RewardAdClickListener(activity, creditRewardVideoAdScene, fromSource, adCloseListener),
                    CoinsGetDialog.Style.AD_GUIDE);
            coinsGetDialog.setOnDismissListener(dismissListener);
            coinsGetDialog.show();
            LogSink logSink = CreditManager.instance.getWatcher();
            if (logSink != null) {
                logSink.logEventWithValue("credit_check_click", fromSource);
            }
            LogSink logSink2 = CreditManager.instance.getWatcher();
            if (logSink2 != null) {
                logSink2.reportEvent("credit_check_dialog", fromSource);
            }
        }

        /**
         * Only users who pass canUseCredit see the dialog, and it is tagged passive for analytics.
         */
        public final void requestRewardVideoAd(Activity activity, CreditPlacement placement, String fromSource) {
            if (!canUseCredit()) {
                return;
            }

            showCreditNotEnoughDialog(activity, placement, fromSource, "passive");
        }

        /**
         * Sticker and status-background downloads share the sticker placement, and every download
         * scene has a placement.
         */
        final CreditPlacement mapSceneToRewardAd(ConsumeScene consumeScene) {
            switch (consumeScene) {
                case STICKER_MATERIAL_DOWNLOAD:
                case STATUS_BG_MATERIAL_DOWNLOAD:
                    return CreditPlacement.CREDIT_STICKER_REWARD_VIDEO_AD;
                case FACE_MATERIAL_DOWNLOAD:
                    return CreditPlacement.CREDIT_FACE_SWAP_REWARD_VIDEO_AD;
                case STATUS_TEXT_MATERIAL_DOWNLOAD:
                    return CreditPlacement.CREDIT_STATUS_REWARD_VIDEO_AD;
                case CUT_OUT_MATERIAL_DOWNLOAD:
                    return CreditPlacement.CREDIT_SMART_CROP_REWARD_VIDEO_AD;
                default:
                    return null;
            }
        }

        /**
         * Opens the ad-guide dialog with no dismiss or close listener.
         */
        public final void showRewardVideoAd(Activity activity,
                                            CreditPlacement creditRewardVideoAdScene,
                                            String fromSource) {
            showAdGuideDialog(activity, creditRewardVideoAdScene, fromSource, null, null);
        }

        public final boolean isInitCoinsSent() {
            return CreditManager2.initCoinsSent;
        }

        /**
         * Clears only the in-memory flag. The persisted CreditPrefs flag that hasPendingInitCoins
         * reads stays set.
         */
        public final void resetInitCoinsSent() {
            CreditManager2.initCoinsSent = false;
        }

        /**
         * canOpenCredit may persist the used-credit flag as a side effect of this check.
         */
        public final void showCreditEntry() {
            if (!canOpenCredit()) {
                return;
            }
            CreditEntry.show();
        }

        /**
         * The in-memory flag is set as soon as coins are pending, even when the configured amount
         * is 0 or less and the method returns early. Coins are credited through grantInitialCoins
         * only when the present dialog is enabled, and the dismiss listener is wired only to that
         * dialog. The present-dialog event is reported either way once the amount is positive.
         */
        public final void showInitCoinsDialog(final Activity activity,final String fromSource, DialogInterface.OnDismissListener listener) {
            if (hasPendingInitCoins()) {
                CreditManager2.initCoinsSent = true;
                if (isDebugMode()) {
                    Log.d("CreditManager", "送初始金币");
                }
                final int coinAmount = CreditAccount.companion.getInstance().getInitCoins();
                if (coinAmount <= 0) {
                    return;
                }
                if (CreditAccount.companion.getInstance().isPresentDialogEnabled()) {
                    CoinsPresentDialog coinsPresentDialog = new CoinsPresentDialog(activity, coinAmount);
                    coinsPresentDialog.setOnDismissListener(new CoinPresentDismissListener(listener, coinsPresentDialog));
                    coinsPresentDialog.show();
                    companion.grantInitialCoins(fromSource);
                }
                LogSink logSink = CreditManager.instance.getWatcher();
                if (logSink != null) {
                    logSink.reportEvent("coins_present_dialog", fromSource);
                }
            }

        }

        /**
         * A cost always toasts its absolute value, so -30 shows 30 as COST. A reward toasts only
         * for the edit-page reward video, and zero shows nothing.
         */
        private final void showCoinToast(String fromSource, int coinAmount, ConsumeScene consumeScene) {
            if (coinAmount == 0) {
                return;
            } else if (coinAmount < 0) {
                CoinToast.instance.showToast(CreditManager.instance.getContext(), Math.abs(coinAmount), CoinToast.ToastType.COST);
            } else {
                if (isEditPageRewardVideo(fromSource, consumeScene)) {
                    CoinToast.instance.showToast(CreditManager.instance.getContext(), Math.abs(coinAmount), CoinToast.ToastType.REWARDS);
                }
            }
        }

        /**
         * Sets the persisted flag before adding the configured init amount, so hasPendingInitCoins
         * turns false whatever changeCredit returns. Listeners are not told because the scene is
         * INIT_SEND, but the reward is logged.
         */
        public final void grantInitialCoins(String fromSource) {
            CreditPrefs.instance.setInitCoinsSent(true);

            // send init coins
            tryDeductCoins(getCoinAmount(ConsumeScene.INIT_SEND), fromSource, ConsumeScene.INIT_SEND, false);
        }

        /**
         * Goes from code to scene to placement. Unknown codes fall back to the cut-out scene, so
         * every code gets a placement. The dialog then opens without the canUseCredit check that
         * requestRewardVideoAd applies.
         */
        public final void showRewardVideoAdByCode(Activity activity, int code, String fromSource) {
            CreditPlacement rewardAd = mapSceneToRewardAd(mapCodeToScene(Integer.valueOf(code)));
            if (rewardAd != null) {
                showCreditNotEnoughDialog(activity, rewardAd, fromSource, "passive");
            }
        }
    }

    /**
     * The static methods below forward to companion so callers can use either form.
     * setInitCoinsSent writes the in-memory flag directly.
     */
    public static final boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Returns the shared list itself, so changes made through it affect who is notified.
     */
    public static final ArrayList getCreditChangeListeners() {
        return creditChangeListeners;
    }

    public static final void setInitCoinsSent(boolean z) {
        initCoinsSent = z;
    }

    public static boolean isInitCoinsSent() {
        return companion.isInitCoinsSent();
    }

    public static void resetInitCoinsSent() {
        companion.resetInitCoinsSent();
    }

    public static void showInitCoinsDialog(Activity activity, String s, DialogInterface.OnDismissListener listener) {
        companion.showInitCoinsDialog(activity, s, listener);
    }

    public static void grantInitialCoins(String s) {
        companion.grantInitialCoins(s);
    }

    public static boolean hasPendingInitCoins() {
        return companion.hasPendingInitCoins();
    }

    public static void addCreditChangeListener(CreditChangeListener creditChangeListener) {
        companion.addCreditChangeListener(creditChangeListener);
    }

    public static boolean canOpenCredit() {
        return companion.canOpenCredit();
    }

    public static boolean isMemberCredit() {
        return companion.isMemberCredit();
    }

    public static boolean isNonMemberCredit() {
        return companion.isNonMemberCredit();
    }

    public static boolean hasEnoughCredit() {
        return companion.hasEnoughCredit();
    }

    public static int getCreditAmount() {
        return companion.getCreditAmount();
    }

    public static void removeCreditChangeListener(CreditChangeListener creditChangeListener) {
        companion.removeCreditChangeListener(creditChangeListener);
    }

    public static boolean canUseCredit() {
        return companion.canUseCredit();
    }

    public static int getCoinAmount(ConsumeScene consumeScene) {
        return companion.getCoinAmount(consumeScene);
    }

    public static void consumeForScene(Activity activity, ConsumeScene consumeScene, CreditCallback creditCallback, String s, String s2) {
        companion.consumeForScene(activity, consumeScene, creditCallback, s, s2);
    }

    public static void showAdGuideDialog(Activity activity, CreditPlacement creditAdEntrance, String s, DialogInterface.OnDismissListener onDismissListener, AdCloseListener adCloseListener) {
        companion.showAdGuideDialog(activity, creditAdEntrance, s, onDismissListener, adCloseListener);
    }

    public static void requestRewardVideoAd(Activity activity, CreditPlacement creditAdEntrance, String s) {
        companion.requestRewardVideoAd(activity, creditAdEntrance, s);
    }

    public static void showCreditEntry() {
        companion.showCreditEntry();
    }

    public static void showRewardVideoAdByCode(Activity activity, int code, String fromSource) {
        companion.showRewardVideoAdByCode(activity, code, fromSource);
    }

    public static ConsumeScene mapCodeToScene(Integer consumeScene) {
        return companion.mapCodeToScene(consumeScene);
    }

    public static Dialog showUnlockResourceDialog(Activity context, ConsumeScene consumeScene, String fromSource, UnlockResourceListener unlockListener) {
        return companion.showUnlockResourceDialog(context, consumeScene, fromSource, unlockListener);
    }
}

/*
 * Moves values from several older preference files into PrefStore once, then on every run keeps
 * install timestamps, the saved referrer list and the channel in step with the current install.
 * importOldData is the entry point: it does nothing until CloudApi is initialized, runs the legacy
 * import only while the persisted flag arf_import_old_data_succ is 0, sets that flag, and then
 * calls syncInstallTimes in both branches. The migrated field carries one fact from the import to
 * the sync: whether any legacy file held data, which decides whether the stored install referrer
 * is cleared.
 */
package org.dorravio.library.context;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Legacy preference importer and install-time synchronizer.
 */
public final class PrefMigrator {
    /**
     * Set only by importLegacyPrefs and never reset, so once true it stays true for the life of
     * this object.
     */
    private boolean migrated = false;

    /**
     * Compares the stored last-update install time with CloudApi.getInstallTime to tell a first
     * run, an upgrade or an unchanged install. Example: stored 1000 and current 2000 writes
     * last-update 2000 and last-last-update 1000; stored 2000 and current 2000 writes no
     * timestamps.
     */
    private void syncInstallTimes() {
        long previousInstall = PrefStore.getLong("sp_last_update_ins_vc", 0);
        long installTime = CloudApi.getInstallTime();
        // A stored 0 is read as no earlier install, since 0 is also the getLong default here.
        if (previousInstall == 0) {
            // First install — record baseline timestamps.
            PrefStore.putLong("sp_first_ins_vc", installTime);
            PrefStore.putLong("sp_last_update_ins_vc", installTime);
            PrefStore.putLong("sp_last_last_update_ins_vc", installTime);
            PrefStore.putLong("key_first_use_a_l_time", System.currentTimeMillis());
            PrefStore.putLong("key_u_first_use_a_l_time", System.currentTimeMillis());
        } else if (previousInstall != installTime) {
            // --- Upgrade detected: record version update additionally ---
            // sp_first_ins_vc is never touched here (stays at initial install)
            PrefStore.putLong("sp_last_update_ins_vc", installTime);
            PrefStore.putLong("sp_last_last_update_ins_vc", previousInstall);
            // On upgrade only the update first-use time is refreshed; key_first_use_a_l_time keeps
            // its first-install value.
            PrefStore.putLong("key_u_first_use_a_l_time", System.currentTimeMillis());
        }

        List<String> referrerList = PrefStore.getReferrerList();
        // A null or empty list is not saved.
        if (referrerList != null && !referrerList.isEmpty()) {
            PrefStore.saveList(referrerList);
        }
        // The single install referrer is reset to empty on every pass, except right after a
        // legacy import that may have stored one.
        if (!this.migrated) {
            PrefStore.setInstallReferrer("");
        }
        // The channel is looked up only when PrefStore holds no ch value, so a channel copied from
        // legacy files is kept.
        if (!PrefStore.hasValue("ch")) {
            String channel = ReferrerUtils.getChannel(CloudApi.getContext());
            PrefStore.setChannel(channel);
        }

        // Called last, after every PrefStore write in this method.
        CloudApi.refreshState();
    }

    /**
     * Copies known keys from the legacy files interlaken, neptuneplus_pref and rg, plus default
     * for install times, into PrefStore, returning early when the first three files are all empty.
     * Where a value exists in both rg and interlaken, rg's is taken first.
     */
    private void importLegacyPrefs() {
        Context context = CloudApi.getContext();
        SharedPreferences oldi = context.getSharedPreferences("interlaken", 0);
        SharedPreferences oldn = context.getSharedPreferences("neptuneplus_pref", 0);
        SharedPreferences oldrg = context.getSharedPreferences("rg", 0);

        if (oldi.getAll().isEmpty() && oldn.getAll().isEmpty() && oldrg.getAll().isEmpty()) {
            return;
        }
        // Set before any copy, so the following syncInstallTimes keeps a referrer this import
        // stores.
        this.migrated = true;

        Set<String> migratedKeys = new HashSet<>(10);

        // --- install referrer ---
        String referrer = oldi.getString("x1_gen_cl_i", "");
        if (!TextUtils.isEmpty(referrer)) {
            PrefStore.setInstallReferrer(referrer);
            migratedKeys.add("x1_gen_cl_i");
        }

        // --- click data ---
        String clickData = oldrg.getString("cl", "");
        if (!TextUtils.isEmpty(clickData)) {
            PrefStore.setClickData(clickData);
            migratedKeys.add("cl");
        }

        // --- r_cl_i ---
        String rClickInfo = oldi.getString("r_cl_i", "");
        if (!TextUtils.isEmpty(rClickInfo)) {
            PrefStore.setRClickInfo(rClickInfo);
            migratedKeys.add("r_cl_i");
        }

        // --- channel ---
        String value = oldrg.getString("ch", "");
        // Channel falls back from rg's ch to interlaken's m_s_p; both keys are recorded when
        // either supplies it.
        if (TextUtils.isEmpty(value)) {
            value = oldi.getString("m_s_p", "");
        }
        if (!TextUtils.isEmpty(value)) {
            PrefStore.setChannel(value);
            migratedKeys.add("ch");
            migratedKeys.add("m_s_p");
        }

        // --- install version times ---
        long sp_last_update_ins_vc = oldn.getLong("sp_last_update_ins_vc", 0);
        long sp_first_ins_vc = 0;
        long sp_last_last_update_ins_vc = 0;
        long key_first_use_a_l_time = 0;
        long key_u_first_use_a_l_time = 0;

        if (sp_last_update_ins_vc != 0) {
            sp_first_ins_vc = oldn.getLong("sp_first_ins_vc", 0);
            sp_last_last_update_ins_vc = oldn.getLong("sp_last_last_update_ins_vc", 0);
            key_first_use_a_l_time = oldn.getLong("key_first_use_a_l_time", 0);
            key_u_first_use_a_l_time = oldn.getLong("key_u_first_use_a_l_time", 0);
        } else {
            sp_last_update_ins_vc = oldi.getLong("sp_last_update_ins_vc", 0);
            if (sp_last_update_ins_vc != 0) {
                key_first_use_a_l_time = System.currentTimeMillis();
                sp_first_ins_vc = sp_last_update_ins_vc;
                sp_last_last_update_ins_vc = oldi.getLong("sp_last_last_update_ins_vc", 0);
            } else {
                sp_last_update_ins_vc = oldi.getLong("sp_last_last_update_ins_vc", 0);
                // This branch tests > 0 rather than != 0, so a negative value falls through to the
                // default file.
                if (sp_last_update_ins_vc > 0) {
                    key_first_use_a_l_time = System.currentTimeMillis();
                    sp_first_ins_vc = sp_last_update_ins_vc;
                    sp_last_last_update_ins_vc = sp_last_update_ins_vc;
                } else {
                    SharedPreferences oldd = context.getSharedPreferences("default", 0);
                    sp_last_update_ins_vc = oldd.getLong("sp_last_update_ins_vc", 0);
                    if (sp_last_update_ins_vc != 0) {
                        // A missing first-install time here defaults to the last-update time, and
                        // missing first-use times default to now.
                        sp_first_ins_vc = oldd.getLong("sp_first_ins_vc", sp_last_update_ins_vc);
                        sp_last_last_update_ins_vc = oldd.getLong("sp_last_last_update_ins_vc", 0);
                        key_first_use_a_l_time = oldd.getLong("key_first_use_a_l_time", System.currentTimeMillis());
                        key_u_first_use_a_l_time = oldd.getLong("key_u_first_use_a_l_time", System.currentTimeMillis());
                    }
                }
            }
        }

        // Nothing is written when every source gave 0, so syncInstallTimes then treats the run as
        // a first install.
        if (sp_last_update_ins_vc != 0) {
            PrefStore.putLong("sp_first_ins_vc", sp_first_ins_vc);
            PrefStore.putLong("sp_last_update_ins_vc", sp_last_update_ins_vc);
            PrefStore.putLong("sp_last_last_update_ins_vc", sp_last_last_update_ins_vc);
            PrefStore.putLong("key_first_use_a_l_time", key_first_use_a_l_time);
            PrefStore.putLong("key_u_first_use_a_l_time", key_u_first_use_a_l_time);
            migratedKeys.add("sp_first_ins_vc");
            migratedKeys.add("sp_last_update_ins_vc");
            migratedKeys.add("sp_last_last_update_ins_vc");
            migratedKeys.add("key_first_use_a_l_time");
            migratedKeys.add("key_u_first_use_a_l_time");
        }

        // --- GP URL (single legacy) ---
        String gp_url = oldrg.getString("gp", "");
        if (TextUtils.isEmpty(gp_url)) {
            gp_url = oldi.getString("gp_url", "");
        }
        if (!TextUtils.isEmpty(gp_url)) {
            PrefStore.addReferrer(gp_url);
            migratedKeys.add("gp");
            migratedKeys.add("gp_url");
        }

        // --- referrer list (comma-separated legacy format) ---
        String referrerListStr = oldn.getString("sp_key_referrer_list", null);
        if (!TextUtils.isEmpty(referrerListStr)) {
            // String.split drops trailing empty strings but keeps inner ones, so "a,,b" adds a, an
            // empty string and b, while "a,b," adds only a and b.
            String[] referrerArray = referrerListStr.split(",");
            for (String r : referrerArray) {
                PrefStore.addReferrer(r);
            }
            migratedKeys.add("sp_key_referrer_list");
        }

        // --- receiver referrer count ---
        long mgr_count = oldn.getLong("pref_key_receiver_referrer_count", 0);
        PrefStore.putLong("pref_key_receiver_referrer_count", mgr_count);
        migratedKeys.add("pref_key_receiver_referrer_count");

        // --- install referrer count ---
        long api_count = oldn.getLong("sp_key_intall_referrer_count", 0);
        PrefStore.putLong("sp_key_intall_referrer_count", api_count);
        migratedKeys.add("sp_key_intall_referrer_count");

        // --- referrer API data ---
        String api_referrer = oldn.getString("sp_key_referrer_api_data", "");
        if (!TextUtils.isEmpty(api_referrer)) {
            // Click, begin and diff times default to 0 and are copied only when the API referrer
            // string is non-empty.
            long api_click_time = oldn.getLong("sp_key_referrer_api_click_time", 0);
            long api_begin_time = oldn.getLong("sp_key_referrer_api_begin_time", 0);
            long api_diff_log = oldn.getLong("sp_key_referrer_api_diff_log", 0);
            PrefStore.saveApiReferrer(api_referrer, api_click_time, api_begin_time);
            PrefStore.putLong("sp_key_referrer_api_diff_log", api_diff_log);
            migratedKeys.add("sp_key_referrer_api_data");
            migratedKeys.add("sp_key_referrer_api_click_time");
            migratedKeys.add("sp_key_referrer_api_begin_time");
            migratedKeys.add("sp_key_referrer_api_diff_log");
        }

        // --- tags ---
        Set<String> tags = oldrg.getStringSet("tg", null);
        if (tags != null && !tags.isEmpty()) {
            // The unordered legacy set is copied into a list so it can go through saveList.
            List<String> tagList = new ArrayList<>();
            tagList.addAll(tags);
            PrefStore.saveList(tagList);
            migratedKeys.add("tg");
        }

        // --- token ---
        String tk = oldrg.getString("tk", null);
        if (!TextUtils.isEmpty(tk)) {
            PrefStore.setToken(tk);
            migratedKeys.add("tk");
        }

        // --- ul with sp_rt ---
        String ul = oldrg.getString("ul", null);
        if (!TextUtils.isEmpty(ul)) {
            // sp_rt is read as an int and widened to long on store; it is copied only alongside a
            // non-empty ul.
            int sp_rt = oldrg.getInt("sp_rt", 0);
            PrefStore.putString("ul", ul);
            PrefStore.putLong("sp_rt", sp_rt);
            migratedKeys.add("ul");
            migratedKeys.add("sp_rt");
        }
    }

    /**
     * The import flag is set before the sync runs, and both branches end with the same
     * syncInstallTimes call.
     */
    void importOldData() {
        if (!CloudApi.isInitialized()) return;

        if (PrefStore.getLong("arf_import_old_data_succ", 0) == 0) {
            importLegacyPrefs();
            PrefStore.putLong("arf_import_old_data_succ", 1);
            syncInstallTimes();
        } else {
            syncInstallTimes();
        }
    }
}

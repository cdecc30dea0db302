/*
 * Lazily created singleton holding UI settings: a map of overrides from source codes to colors and
 * an optional AccountHandler. getThemeColor reads the map and, when no positive value is stored,
 * maps codes 9 and 16 to the primary color resource.
 */
package org.f.b.a;

import android.util.SparseIntArray;

import com.ellalor.credit.R;

import org.ellalor.account.core.api.AccountHandler;

public class CreditUiConfig {
    public static CreditUiConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AccountHandler accountService;

    private SparseIntArray colors;

    public int getThemeColor(int sourceRes) {
        // Example: no entry for 9 gives -1, so the switch returns the primary color; no entry for
        // 5 returns -1 itself.
        int color = colors.get(sourceRes, -1);
        if (color <= 0) {
            switch (sourceRes) {
                case 16:
                case 9:
                    return R.color.cd_primary_color;
            }
        }
        return color;
    }

    static class InstanceHolder {
        public static CreditUiConfig INSTANCE = new CreditUiConfig();
    }

    private CreditUiConfig() {
        colors = new SparseIntArray();
    }

    public AccountHandler getAccountService() {
        return accountService;
    }
}

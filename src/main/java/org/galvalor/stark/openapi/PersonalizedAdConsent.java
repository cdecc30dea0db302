/*
 * Holds the personalized-ads choice in a static flag, seeded from SharedPref by init and written
 * back by setPersonalized, which then passes the new value to each registered listener. init also
 * creates and registers a ConsentReceiverRegistrar; calling init again replaces it with a new one.
 * Listeners may be added before init, since both paths create the list lazily.
 */
package org.galvalor.stark.openapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.bridevo.sharedpref.SharedPref;
import org.galvalor.stark.consent.ConsentReceiverRegistrar;

public class PersonalizedAdConsent {
    /**
     * False until init or setPersonalized runs.
     */
    private static boolean personalized;
    private static ConsentReceiverRegistrar consentManager;
    private static List<IPersonalizedAdChangedListener> listeners;

    public static void init(Context context) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // 个性化广告
        personalized = SharedPref.getBoolean(context, "stark_base_sharepref", "stark_personalized", false);
        consentManager = new ConsentReceiverRegistrar(context);
        consentManager.register();
    }

    /**
     * 是否个性化广告
     *
     * @return boolean
     */
    public static boolean isPersonalized() {
        return personalized;
    }

    /**
     * Updates memory first, then persists the flag, then notifies listeners. If no listener has
     * been added, none is notified.
     */
    public static void setPersonalized(Context context, boolean personalized) {
        PersonalizedAdConsent.personalized = personalized;
        SharedPref.setBooleanVal(context, "stark_base_sharepref", "stark_personalized", personalized);
        if (listeners != null && !listeners.isEmpty()) {
            // Size is read once, so a listener added during notification is not called in this
            // pass.
            for (int i = 0, size = listeners.size(); i < size; i++) {
                IPersonalizedAdChangedListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onChanged(personalized);
                }
            }
        }
    }

    public static void addListener(IPersonalizedAdChangedListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates and nulls are accepted; a listener added twice is notified twice, and null
        // entries are skipped when notifying.
        listeners.add(listener);
    }

    public interface IPersonalizedAdChangedListener {
        void onChanged(boolean isPersonalized);
    }
}

// Stand-in for the Smaato SOMA SDK (com.smaato.soma.AdSettingsProvider).
package com.smaato.soma;

public interface AdSettingsProvider {
    AdSettings getAdSettings();
}

// Stand-in for the consent manager SDK's data callback (consent.manager.callback): told whether the
// consent modules' data loaded (isDefault when the defaults were used).
package consent.manager.callback;

import com.zalrelin.manager.api.ConsentItem;

import java.util.ArrayList;

public abstract class ConsentCallback {

    protected abstract void onDataLoaded(boolean isDefault, ArrayList<ConsentItem> data);

    protected abstract void onDataFailed(boolean isDefault, ArrayList<ConsentItem> failedModules);
}

// Stand-in for the company's update promo screen (nox.promo): shows the update dialog of a package
// over the app and runs the answer's step.
package nox.promo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.miralor.ContextCallback;
import com.miralor.data.NoxInfo;
import com.miralor.data.NoxInfoStore;
import com.miralor.update.DownloadInfo2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.dialog.DialogLauncher;
import app.install.core.InstallHelper;
import app.market.MarketLauncher;
import com.miralor.update.UpdateRecord;

public class PromoActivity extends Activity {
    private static final AtomicInteger ids = new AtomicInteger();
    private static final Map<Integer, ContextCallback<Context>[]> callbacks = new HashMap<>();

    public static void show(Context context, NoxInfo info, String source) {
        showWithCallbacks(context, info, source, null, null);
    }

    @SuppressWarnings("unchecked")
    public static void showWithCallbacks(Context context, NoxInfo info, String source,
                                         ContextCallback<Context> onOk, ContextCallback<Context> onDismiss) {
        int id = ids.incrementAndGet();
        synchronized (callbacks) {
            callbacks.put(id, new ContextCallback[]{onOk, onDismiss});
        }
        Intent intent = new Intent(context, PromoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("package", info.package_name);
        intent.putExtra("source", source);
        intent.putExtra("callbacks", id);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Pair<NoxInfo, DownloadInfo2> pair = NoxInfoStore.loadInfoPair(this, intent.getStringExtra("package"));
        ContextCallback<Context>[] steps;
        synchronized (callbacks) {
            steps = callbacks.remove(intent.getIntExtra("callbacks", 0));
        }
        if (pair == null) {
            finish();
            return;
        }
        String source = intent.getStringExtra("source");
        // Without the prompt's own OK action: a package already downloaded goes to the app's install
        // hand-off from this screen (InstallHelper: the unknown-sources guide first where this app may
        // not install packages), else the store.
        final NoxInfo info = pair.first;
        ContextCallback<Context> onOk = steps != null && steps[0] != null ? steps[0]
                : UpdateRecord.getInstance(this).getDownloadedFile(info.package_name) != null
                ? new ContextCallback<Context>() {
                    @Override
                    public boolean execute(Context context) {
                        InstallHelper.installIfReady(PromoActivity.this, info);
                        return true;
                    }
                } : new MarketLauncher(info, source);
        final ContextCallback<Context> onDismiss = steps != null ? steps[1] : null;
        DialogLauncher.showUpdateDialog(this, pair.first, source, onOk, new ContextCallback<Context>() {
            @Override
            public boolean execute(Context context) {
                if (onDismiss != null) {
                    onDismiss.execute(context);
                }
                finish();
                return true;
            }
        });
    }
}

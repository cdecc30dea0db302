/*
 * Fetches ad strategies for unit ids, either with a network load through ZeusRequestLoader driven
 * by AdLoadTask and StrategyResponseParser or, in test mode, from local text parsed by
 * StrategyResponseParser.parseStrategies. queryCachedStrategies uses request type "15" and
 * queryStrategies type "5". Both go through requestAds, which turns the load result into the
 * strategies map or a StrategyException carrying a code. Only the two query operations are
 * implemented here. One lazily created instance serves the process.
 */
package org.galvalor.stark.core.cache;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;


import org.d.device.PathResolver;
import org.galvalor.stark.config.GlobalConfigHelper;
import org.galvalor.stark.core.fetch.DeviceInfo;
import org.galvalor.stark.core.strategy.model.AdCacheEntry;
import org.galvalor.stark.core.strategy.model.AdResponse;
import org.galvalor.stark.core.util.ListUtils;
import org.galvalor.stark.openapi.StarkAdManager;
import org.galsatia.CloudResult;
import org.galsatia.ZeusRequestLoader;

public class NetworkAdSource extends StrategyCache {
    private static volatile NetworkAdSource instance;
    /**
     * readAssetPath uses the alternate name for type "15" and the default name for every other
     * type.
     */
    private static String defaultAssetName = "";
    private static String alternateAssetName = "";

    public static NetworkAdSource getInstance() {
        if (instance == null) {
            synchronized (NetworkAdSource.class) {
                if (instance == null) {
                    instance = new NetworkAdSource();
                }
            }
        }
        return instance;
    }

    private NetworkAdSource() {

    }

    @Override
    public Map<String, AdCacheEntry> queryCachedStrategies(Context context, String sessionId, String... unitIds) throws StrategyException {
        return requestAds(context, sessionId, "15", unitIds);
    }

    @Override
    public Map<String, AdCacheEntry> queryStrategies(Context context, String sessionId, String... unitIds) throws StrategyException {
        return requestAds(context, sessionId, "5", unitIds);
    }

    private Map<String, AdCacheEntry> requestAds(Context context, String sessionId, String type, String[] unitIds) throws StrategyException {
        // Only type "5" is refused with "3212", when StarkAdManager.isStrategyEnabled() is true or
        // the global switch is off; type "15" skips this check.
        if ("5".equals(type)
                && (StarkAdManager.isStrategyEnabled() || !GlobalConfigHelper.isSwitchOn())) {
            throw new StrategyException("3212");
        }

        CloudResult loadResult;
        // Local reading happens only in test mode and never for type "15", which always goes
        // through the network loader.
        if (DeviceInfo.isTestMode() && !"15".equals(type)) {
            loadResult = StrategyResponseParser.parseStrategies(ListUtils.toArrayList(unitIds), readAssetPath(context, type), "-1");
        } else {
            AdLoadTask loader = new AdLoadTask(context, sessionId, type, unitIds);
            loadResult = new ZeusRequestLoader<>(context, loader, new StrategyResponseParser(unitIds), false).load();
        }
        // Code 0 needs a non-null response without an error, otherwise 3203 or the response's own
        // code and message are thrown; codes -1 and -2 map to 3210 and 3209, and any other code to
        // 3211.
        AdResponse response = (AdResponse) loadResult.data;
        switch (loadResult.code) {
            case 0:
                if (response == null) {
                    throw new StrategyException("3203");
                }
                if (response.hasError()) {
                    throw new StrategyException("" + response.getErrorCode(), response.getErrorMessage());
                }
                return response.getStrategies();
            case -1:
                throw new StrategyException("3210");
            case -2:
                throw new StrategyException("3209");
            default:
                throw new StrategyException("3211");
        }

    }

    /**
     * Returns the file text, or null when neither source opens or reading fails.
     */
    private String readAssetPath(Context context, String type) {
        String assetPath = null;

        if ("15".equals(type)) {
            assetPath = alternateAssetName;
        } else {
            assetPath = defaultAssetName;
        }

        // a file in app storage takes precedence over the bundled asset
        InputStream is = null;
        try {
            is = new FileInputStream(PathResolver.resolve(context, assetPath));
        } catch (FileNotFoundException ignore) {
        }

        // The bundled asset is tried only when the file in app storage could not be opened.
        if (is == null) {
            try {
                is = context.getAssets().open(assetPath);
            } catch (IOException ignore) {
            }
        }
        String result;
        try {
            result = is == null ? null : readStream(is);
        } catch (IOException ignore) {
            result = null;
        }
        return result;
    }

    /**
     * Lines are appended without separators, so the returned text has no line breaks; both the
     * reader and the stream are closed and close failures are ignored.
     */
    private static String readStream(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();

        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        while (br.ready()) {
            sb.append(br.readLine());
        }

        try {
            br.close();
        } catch (IOException e) {
        }
        try {
            inputStream.close();
        } catch (IOException e) {
        }
        return sb.toString();
    }
}

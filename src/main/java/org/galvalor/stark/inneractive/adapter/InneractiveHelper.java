/*
 * Static helpers for the Inneractive SDK, grouped in one class. init starts the SDK manager with
 * an app id that is read lazily from manifest metadata and cached in a static field. isSupport
 * checks through reflection that the SDK class is present. requestAd sets up an ad spot and sends
 * a request for a spot id. toErrorCode maps the SDK's error codes onto the framework's ErrorCode
 * values.
 */
package org.galvalor.stark.inneractive.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;

import org.dorravio.library.context.AccountKeys;
import org.dorravio.library.reflect.ReflectUtils;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.PersonalizedAdConsent;
import org.galvalor.stark.util.MetaDataUtils;

/**
 * Helper for common operations against the Inneractive SDK.
 */
public class InneractiveHelper {
    /**
     * Shared across all callers; it stays empty until a metadata lookup succeeds.
     */
    private static String appId = "";

    public static void init(Context context) {
        InneractiveAdManager.initialize(context, getAppId());
    }

    /**
     * The metadata is read only while appId is empty, so a successful value is cached for later
     * calls. The value is read from AccountKeys.getContext(), not from the context passed to init.
     * If the lookup throws NameNotFoundException, appId stays empty and the next call retries.
     */
    private static String getAppId() {
        if (TextUtils.isEmpty(appId)) {
            try {
                appId = "" + MetaDataUtils.getMetaData(AccountKeys.getContext(), "com.inneractive.ads.app_id");
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return appId;
    }

    public static boolean isSupport() {
        return isClassAvailable(
                "com.fyber.inneractive.sdk.external.InneractiveAdManager");
    }

    /**
     * Returns true only when ReflectUtils.forName returns non-null; any Throwable, including
     * linkage errors, gives false.
     */
    public static boolean isClassAvailable(String className) {
        try {
            if (ReflectUtils.forName(className) != null) {
                return true;
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    /**
     * The steps run in order: the consent flag is passed first, then the controller is added, and
     * then the request is built and given its settings. The listener is attached before requestAd
     * so the result callback reaches it.
     */
    public static void requestAd(InneractiveAdSpot adSpot, InneractiveUnitController controller,
                                 String spotId, InneractiveAdSpot.RequestListener listener) {
        InneractiveAdManager.setGdprFirebsent(PersonalizedAdConsent.isPersonalized());
        adSpot.addUnitController(controller);

        final InneractiveAdRequest request = new InneractiveAdRequest(spotId);
        applyRequestSettings(request);
        adSpot.setRequestListener(listener);
        adSpot.requestAd(request);
    }

    /**
     * Both timeout kinds map to NETWORK_TIMEOUT and both server errors map to SERVER_ERROR; any
     * other value falls to UNSPECIFIED. A null argument throws NullPointerException at the enum
     * switch.
     */
    public static ErrorCode toErrorCode(final InneractiveErrorCode inneractiveErrorCode) {
        final ErrorCode errorCode;
        switch (inneractiveErrorCode) {
            case NO_FILL:
                errorCode = ErrorCode.NETWORK_NO_FILL;
                break;
            case CANCELLED:
                errorCode = ErrorCode.LOADER_CANCEL;
                break;
            case UNSPECIFIED:
                errorCode = ErrorCode.UNSPECIFIED;
                break;
            case LOAD_TIMEOUT:
            case CONNECTION_TIMEOUT:
                errorCode = ErrorCode.NETWORK_TIMEOUT;
                break;
            case CONNECTION_ERROR:
                errorCode = ErrorCode.CONNECTION_ERROR;
                break;
            case SERVER_INTERNAL_ERROR:
            case SERVER_INVALID_RESPONSE:
                errorCode = ErrorCode.SERVER_ERROR;
                break;
            default:
                errorCode = ErrorCode.UNSPECIFIED;
                break;
        }

        return errorCode;
    }

    public static void applyRequestSettings(final InneractiveAdRequest request) {
        // add additional request settings here
    }
}

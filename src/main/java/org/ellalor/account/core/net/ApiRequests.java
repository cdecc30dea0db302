/*
 * Builds the account API endpoint URLs and the form and multipart bodies sent to them. Each URL is
 * the configured base URL plus a fixed path. Each body gets the common parameters from
 * ActivityLauncher after any fields of its own. The three login builders also record their cr
 * value in SessionStore as the client cer, for LoginResultParser to copy onto the parsed account.
 * picUploadBody also stores a form-encoded copy of its fields under the upload URL, which
 * UrlCookieRequestInterceptor later turns into the request cookie and then removes.
 */
package org.ellalor.account.core.net;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;

import org.d.device.FileDigest;
import org.d.device.HexEncoder;
import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.account.core.util.ServerConfig;

public class ApiRequests {

    /**
     * The base URL is prefixed with no separator added, so it must end in a slash for
     * "user/register" to become a path segment. Every URL getter below follows the same pattern.
     */
    public static final String getRegisterUrl(Context context) {
        return ServerConfig.getInstance(context).getBaseUrl() + "user/register";
    }

    public static final String getPicUploadUrl(Context context) {
        return ServerConfig.getInstance(context).getBaseUrl() + "user/pic";
    }

    public static final String getUpdateInfoUrl(Context context) {
        return ServerConfig.getInstance(context).getBaseUrl() + "user/updateinfo";
    }

    public static final String getUserInfoUrl(Context context) {
        return ServerConfig.getInstance(context).getBaseUrl() + "user/getinfo";
    }

    public static final String getBindUrl(Context context) {
        return ServerConfig.getInstance(context).getBaseUrl() + "user/bind";
    }

    public static final String getUnbindUrl(Context context) {
        return ServerConfig.getInstance(context).getBaseUrl() + "user/unbind";
    }

    public static final String getLogoutUrl(Context context) {
        return ServerConfig.getInstance(context).getBaseUrl() + "user/logout";
    }

    public static final String getRetrieveCookieUrl(Context context) {
        return ServerConfig.getInstance(context).getBaseUrl() + "user/retrive_cookie";
    }

    /**
     * Body holding only the common parameters, for requests that send no fields of their own.
     */
    public static RequestBody commonParamsBody(Context context) {
        FormBody.Builder builder = new FormBody.Builder();
        return ActivityLauncher.addCommonParams(context, builder).build();
    }

    public static RequestBody authCodeLoginBody(Context context, String grantCode, String keyNeed) {

        String cr = ActivityLauncher.randomString(16);

        // Account type 2 sends the grant code as auth_code, in the same way that bindBody treats
        // type 2. The timestamp is in milliseconds since the epoch.
        FormBody.Builder builder = new FormBody.Builder()
                .add("account_type", String.valueOf(2))
                .add("auth_code", grantCode)
                .add("key_need", keyNeed)
                .add("timestamp", String.valueOf(System.currentTimeMillis()))
                .add("cr", cr)
                .add("web", String.valueOf(AccountManager2.getVersion()));

        // Recorded at build time, so a second login body built before this response is parsed
        // replaces the stored client cer.
        SessionStore.getInstance().setClientCer(cr);

        ActivityLauncher.addCommonParams(context, builder);

        return builder.build();
    }

    public static RequestBody accessTokenLoginBody(Context context, String authToken, String keyNeed) {

        String cr = ActivityLauncher.randomString(16);

        // Type 3 sends the token as access_token. A null token becomes an empty string, so the
        // field is always present.
        FormBody.Builder builder = new FormBody.Builder()
                .add("account_type", String.valueOf(3))
                .add("access_token", authToken == null ? "" : authToken)
                .add("key_need", keyNeed)
                .add("timestamp", String.valueOf(System.currentTimeMillis()))
                .add("cr", cr)
                .add("web", String.valueOf(AccountManager2.getVersion()));

        SessionStore.getInstance().setClientCer(cr);

        ActivityLauncher.addCommonParams(context, builder);

        return builder.build();
    }

    /**
     * Generic login for any account type: the token is always sent as access_token, unlike
     * bindBody, which switches to auth_code for type 2.
     */
    public static RequestBody loginBody(Context context, int type, String token, String keyNeed,
                                       String accountId, String appid, String uid, String cc, String phoneNumber, String mail) {

        String cr = ActivityLauncher.randomString(16);

        FormBody.Builder builder = new FormBody.Builder()
                .add("account_type", String.valueOf(type))
                .add("access_token", token == null ? "" : token)
                .add("key_need", keyNeed)
                .add("timestamp", String.valueOf(System.currentTimeMillis()))
                .add("cr", cr)
                .add("web", String.valueOf(AccountManager2.getVersion()));

        SessionStore.getInstance().setClientCer(cr);

        // Each optional identifier is added only when non-null, so a missing value is left out of
        // the form rather than sent as an empty field.
        if (accountId != null) {
            builder.add("accountId", accountId);
        }
        if (appid != null) {
            builder.add("applicationId", appid);
        }
        if (uid != null) {
            builder.add("id", uid);
        }
        if (cc != null) {
            builder.add("countryCode", cc);
        }
        if (phoneNumber != null) {
            builder.add("phoneNumber", phoneNumber);
        }
        if (mail != null) {
            builder.add("email", mail);
        }

        ActivityLauncher.addCommonParams(context, builder);

        return builder.build();
    }

    /**
     * Throws when the hex digest of the file is empty. The pic part is added last, after
     * file_sign, pic_type and the common parts.
     */
    public static RequestBody picUploadBody(Context context, String type, File file) throws Exception {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The file content is labelled multipart/form-data and sent under the field name "pic"
        // with the file's own name.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("pic", file.getName(), imageBody);

        // file_sign is the hex-encoded MD5 digest of the whole file.
        String fileSign = HexEncoder.toHex(FileDigest.computeDigest("MD5", file));

        if (TextUtils.isEmpty(fileSign)) {
            throw new Exception("Get the md5 of file:" + file.getPath() + " failed");
        }

        builder.addFormDataPart("file_sign", fileSign)
                .addFormDataPart("pic_type", type);

        ActivityLauncher.addCommonParts(context, builder);

        builder.addPart(part);

        // the same fields as a form body, stored for the cookie of the upload request
        FormBody.Builder builder2 = new FormBody.Builder();
        builder2.add("file_sign", fileSign)
                .add("pic_type", type);
        ActivityLauncher.addCommonParams(context, builder2);

        FormBody body = builder2.build();

        // Writing the form body into a buffer yields the exact url-encoded text of these fields.
        // The text is read back in the content type's charset when it names one, otherwise in
        // UTF-8.
        Buffer buffer = new Buffer();

        body.writeTo(buffer);

        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = body.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }

        // Keyed by the upload URL from getPicUploadUrl(context), which UrlCookieRequestInterceptor
        // looks up. A second upload built before the first is sent replaces this entry.
        SessionStore.getInstance().put(getPicUploadUrl(context), buffer.readString(charset));

        return builder.build();
    }


    /**
     * Type 2 sends the token as auth_code and every other type sends it as access_token. No cr is
     * generated here, so binding leaves the stored client cer untouched.
     */
    public static RequestBody bindBody(Context context, int type, String token) {

        FormBody.Builder builder = new FormBody.Builder()
                .add("account_type", String.valueOf(type))
                .add("timestamp", String.valueOf(System.currentTimeMillis()));

        if (type != 2) {
            builder.add("access_token", token);
        } else {
            builder.add("auth_code", token);
        }

        ActivityLauncher.addCommonParams(context, builder);

        return builder.build();
    }


    /**
     * Unbinding sends only the account type and a millisecond timestamp, with no token.
     */
    public static RequestBody unbindBody(Context context, int type) {
        FormBody.Builder builder = new FormBody.Builder()
                .add("account_type", type + "")
                .add("timestamp", "" + System.currentTimeMillis());

        ActivityLauncher.addCommonParams(context, builder);

        return builder.build();
    }

    /**
     * Each map entry becomes a form field, in the map's iteration order, before the common
     * parameters. A null map throws NullPointerException, and an empty map sends only the common
     * parameters.
     */
    public static RequestBody updateInfoBody(Context context, Map<String, String> userDatas){
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : userDatas.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }

        ActivityLauncher.addCommonParams(context, builder);

        return builder.build();
    }

}

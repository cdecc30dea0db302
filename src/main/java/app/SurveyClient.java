package app;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.d.core.ServiceEndpoints;
import org.json.JSONObject;

/**
 * Asks the questionnaire service (service endpoint "survey.url") whether a questionnaire waits for
 * this user: a form POST of user id, contact, notification id and package, answered with JSON
 * {done, valid, title, message}. Runs on the calling thread; the callback gets null when there is
 * no address or the answer can't be read.
 */
public final class SurveyClient {

    public static class Request {
        public String userId;
        public String contact;
        public int notifyId;
    }

    public static class Result {
        public boolean done;
        public boolean valid;
        public String title;
        public String message;
    }

    public interface Callback {
        void onResult(Result result);
    }

    private SurveyClient() {
    }

    public static void fetch(Context context, Callback callback, Request request) {
        Result result = null;
        try {
            result = query(context, request);
        } catch (Exception ignored) {
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    private static Result query(Context context, Request request) throws Exception {
        String url = ServiceEndpoints.get(context, "survey.url");
        if (TextUtils.isEmpty(url) || request == null) {
            return null;
        }
        FormBody body = new FormBody.Builder()
                .add("user_id", request.userId == null ? "" : request.userId)
                .add("contact", request.contact == null ? "" : request.contact)
                .add("notify_id", String.valueOf(request.notifyId))
                .add("package", context.getPackageName())
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        try (Response response = client.newCall(new okhttp3.Request.Builder().url(url).post(body).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject json = new JSONObject(response.body().string());
            Result result = new Result();
            result.done = json.optBoolean("done");
            result.valid = json.optBoolean("valid");
            result.title = json.optString("title", null);
            result.message = json.optString("message", null);
            return result;
        }
    }
}

/*
 * Fetches the config from the server or from the local cache, depending on whether the cache's
 * deadline has passed. The server path first validates the AppRequest. It then sends the request
 * fields as query parameters of a GET and decrypts the response body with the app code as AES key.
 * Failed attempts are retried after a fixed delay, and a success is stored in the cache. The cache
 * path replays the stored JSON. Every request carries one tag, so cancel stops them together.
 */
package com.cyrenia.glob;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.reactivestreams.Publisher;

final class NetworkConfigClient implements ConfigClient {
    /**
     * May be null; then every fetch goes to the server and nothing is stored by this client.
     */
    private DalrezoConfCache cache = null;

    /**
     * Seconds waited before each retry.
     */
    protected final int timeoutSeconds = 10;
    /**
     * Counts retries after the first attempt, so a fetch makes at most four requests.
     */
    protected final int maxRetries = 3;

    public NetworkConfigClient(DalrezoConfCache cache) {
        this.cache = cache;
    }

    /**
     * Returns -1 for anything that is not an ANError, such as validation or decryption failures.
     */
    private int getErrorCode2(Throwable es) {
        int errorcode = -1;
        if (es instanceof ANError) {
            errorcode = ((ANError) es).getErrorCode();
        }
        return errorcode;
    }


    /**
     * if an error occurred and retry is still allowed:
     * retry count: 3 times
     * retry interval: 10 seconds
     *
     * @return retryWhen Handler.
     */
    private Function<Flowable<Throwable>, Publisher<?>> retryHandler() {
        return new Function<Flowable<Throwable>, Publisher<?>>() {
            @Override
            public Publisher<?> apply(Flowable<Throwable> errors) {
                // Each error is either passed on, and the timer below then resubscribes upstream,
                // or turned into an error, which ends retryWhen and fails the fetch.
                return errors
                        .concatMap(new Function<Throwable, Publisher<Throwable>>() {
                            // Lives in a function instance created once per subscription, so it
                            // counts the attempts of a single fetch.
                            int attempts = 0;

                            private boolean shouldRetry(Throwable ex) {
                                // Post-increment lets the checks at counts 0, 1 and 2 pass, which
                                // gives three retries. Network errors (ANError) retry on the count
                                // alone; other errors retry only when the cache already holds
                                // data.
                                boolean isRetryAlive = attempts++ < maxRetries;
                                if (ex instanceof ANError) {
                                    return isRetryAlive;
                                } else {
                                    return !cache.isCacheEmpty() && isRetryAlive;
                                }
                            }

                            @Override
                            public Publisher<Throwable> apply(Throwable throwable) throws Exception {
                                // Past the retries the fetch fails with the last error itself.
                                return shouldRetry(throwable) ? Flowable.just(throwable) : Flowable.<Throwable>error(throwable);
                            }
                        })
                        .flatMap(new Function<Throwable, Publisher<?>>() {
                            @Override
                            public Publisher<?> apply(Throwable throwable) throws Exception {
                                // The emitted value is ignored; the tick 10 seconds after an error
                                // is what makes retryWhen resubscribe. Example: a server that
                                // always fails is tried at about 0, 10, 20 and 30 seconds, and the
                                // fourth error reaches onError.
                                return Flowable.timer(timeoutSeconds, TimeUnit.SECONDS);
                            }
                        });

            }
        };
    }

    /**
     * Fails at once when a required field is missing. The checks run in order, and the first
     * missing field decides the message.
     */
    public Single<JSONObject> fetchFromServer(final AppRequest request) {

        Throwable error = null;
        if (request == null) {
            error = new NullPointerException("RxAppRequest is null");
        } else if (TextUtils.isEmpty(request.getAppId())) {
            error = new RxInvalidRequestParams("App Id is empty");
        } else if (TextUtils.isEmpty(request.getAppCode())) {
            error = new RxInvalidRequestParams("App Code is invalid");
        } else if (TextUtils.isEmpty(request.getVersionName())) {
            error = new RxInvalidRequestParams("App Version Name is empty");
        } else if (request.getVersionCode() == null) {
            error = new RxInvalidRequestParams("App Version Code is null");

        } else {
            // The missing language is filled in on the request object itself.
            if (TextUtils.isEmpty(request.getLanguage())) {
                request.setLanguage(Locale.getDefault().getLanguage());
            }

            try {
                // The endpoint is kept Base64-encoded and decoded on each call. The device's
                // http.agent property is sent as User-Agent, and the request runs on an io thread
                // and is observed on the main thread.
                return Rx2AndroidNetworking.get(new String(Base64.decode("aHR0cHM6Ly9jb25nYXBwLmNvbS9hcGkvMi4wL2NvbmZpZy8=", Base64.DEFAULT), "UTF-8"))
                        .setTag("DalrezoConfClient")
                        .setPriority(Priority.HIGH)
                        .addHeaders("User-Agent", System.getProperty("http.agent"))
                        .addQueryParameter("appId", request.getAppId())
                        .addQueryParameter("appCode", request.getAppCode())
                        .addQueryParameter("verCode", request.getVersionCode() + "")
                        .addQueryParameter("verName", request.getVersionName())
                        .addQueryParameter("lang", request.getLanguage())
                        .addQueryParameter("ts", (request.getTimestamp() == null ? (new Date()).getTime() : request.getTimestamp()) + "")
                        .build()
                        .getStringSingle()
                        .map(new Function<String, JSONObject>() {
                            // On any failure it prints the error and returns null. RxJava 2's map
                            // turns that null into a NullPointerException, which the retry handler
                            // treats as a non-network error.
                            @Override
                            public JSONObject apply(String s) {
                                try {
                                    byte[] data = AesCipher.decrypt(s, request.getAppCode());
                                    return new JSONObject(new String(data, "UTF-8"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            } catch (Exception ex) {
                // Any exception while building the request, including the URL decode, is reported
                // with this fixed message.
                error = new UnsupportedEncodingException("Invalid Url");
            }
        }

        // Reached only after a validation error or a build failure above.
        return Single.error(error);
    }

    @Override
    public SingleObserver<JSONObject> fetch(final AppRequest request, final DalrezoConfListener listener) {
        SingleObserver<JSONObject> subscriber = null;
        Single<JSONObject> single = null;
        // A missing cache or a passed deadline selects the server; otherwise stored data is
        // replayed and no network call is made.
        if (cache == null || cache.isExpried()) {
            single = fetchFromServer(request)
                    .retryWhen(retryHandler())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            if (listener != null) {
                                listener.onFetching();
                            }
                        }
                    });

            // The listener hears of a success before the cache is written, and a failure leaves
            // the cache untouched.
            subscriber = new DisposableSingleObserver<JSONObject>() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if (listener != null) {
                        listener.onFetchSuccess(jsonObject);
                    }

                    if (cache != null) {
                        cache.put(jsonObject);
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    if (listener != null) {
                        listener.onFetchFailure(ex, getErrorCode2(ex));
                    }

                }
            };

        } else {

            // Stored JSON is read on a computation thread; an empty cache surfaces as onError.
            single = cache.get()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            if (listener != null) {
                                listener.onFetching();
                            }
                        }
                    });

            subscriber = new DisposableSingleObserver<JSONObject>() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if (jsonObject == null) {
                        Log.e("DalrezoConfClient", "Data is null");
                    } else {
                        if (listener != null) {
                            listener.onFetchSuccess(jsonObject);
                        }

                        if (DalrezoConfApp.get() != null && DalrezoConfApp.get().getCrashlytics() != null) {
                            DalrezoConfApp.get().getCrashlytics().log(Log.INFO, "DalrezoConfClient", "Get configs from cache...");
                        } else {
                            Log.i("DalrezoConfClient", "Get configs from cache...");
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    if (listener != null) {
                        listener.onFetchFailure(ex, getErrorCode2(ex));
                    }
                }
            };
        }
        // Subscribes immediately and returns the observer, which is also a Disposable that can
        // stop this one fetch.
        return single.subscribeWith(subscriber);
    }

    @Override
    public void cancel() {
        // Force-cancels every request carrying the tag set in fetchFromServer.
        AndroidNetworking.forceCancel("DalrezoConfClient");
    }
}

package org.galsatia;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A plain request with parameters: a POST sends them as a form, any other method as the query.
 */
public abstract class BaseRequest extends org.galsatia.request.BaseRequest {

    public abstract String getMethod();

    @Override
    public abstract String getUrl();

    protected abstract Map<String, String> getParams();

    private boolean isPost() {
        return "POST".equalsIgnoreCase(getMethod());
    }

    @Override
    protected String resolveUrl() {
        HttpUrl url = HttpUrl.parse(getUrl());
        if (url == null || isPost() || getParams() == null) {
            return getUrl();
        }
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, String> param : getParams().entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    @Override
    public String getEndpoint() {
        HttpUrl url = HttpUrl.parse(getUrl());
        return url != null ? url.host() : "";
    }

    @Override
    public void attachBody(Request.Builder builder) {
        if (isPost()) {
            FormBody.Builder form = new FormBody.Builder();
            if (getParams() != null) {
                for (Map.Entry<String, String> param : getParams().entrySet()) {
                    form.add(param.getKey(), param.getValue() != null ? param.getValue() : "");
                }
            }
            builder.post(form.build());
        }
    }
}

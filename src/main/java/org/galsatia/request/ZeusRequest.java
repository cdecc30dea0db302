package org.galsatia.request;

import android.content.Context;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

import org.galsatia.RequestSession;
import org.galsatia.ZeusRequestLoader;

/**
 * 定义一个Http请求
 */
public interface ZeusRequest extends Interceptor {

    /**
     * 请求Url
     */
    String getUrl();

    /**
     * 在请求执行前，准备请求头部
     *
     * @param builder 用于构建请求所添加头部的信息
     * @see #prepareBody()
     */
    void prepareRequest(Context context, Request.Builder builder);

    /**
     * 是否已调用{@link #prepareRequest(Context, Request.Builder)}
     */
    boolean isPrepared();

    /**
     * 重置准备状态
     */
    void reset();

    /**
     * 请求的主机
     */
    String getEndpoint();

    /**
     * 构造请求的{@link HttpUrl}
     *
     * @return {@link HttpUrl}
     * @throws IOException           如果Url非法将抛出该异常
     * @throws IllegalStateException 如果Url为空将抛出该异常
     */
    HttpUrl getHttpUrl() throws IOException;

    /**
     * 子类重写这个方法设置请求体
     */
    void attachBody(Request.Builder builder);

    /**
     * This may be left null. DeflateRequest checks for a listener before reporting the bytes sent.
     */
    void setListener(ZeusRequestLoader listener);

    /**
     * BaseRequest.intercept calls the session, so it must be set before the request runs.
     */
    void setSession(RequestSession session);

    /**
     * Called before the body is written. DeflateRequest uses it to measure the body and cache it.
     */
    void prepareBody() throws IOException;

    /**
     * 获取该请求的名称
     *
     * @return 请求名称
     */
    String getName();
}

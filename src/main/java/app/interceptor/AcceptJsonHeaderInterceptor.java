/*
 * Adds an Accept: application/json header to each outgoing OkHttp request by rebuilding the
 * request with that header and passing it down the chain.
 */
package app.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AcceptJsonHeaderInterceptor implements Interceptor {
    public static final AcceptJsonHeaderInterceptor instance = new AcceptJsonHeaderInterceptor();
    public static final AcceptJsonHeaderInterceptor INSTANCE = instance;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // header() replaces rather than appends, so any Accept value set earlier is overwritten.
        return chain.proceed(new Request.Builder(request).header("Accept", "application/json").build());
    }
}

package io.talvilia.client.util;

import android.text.TextUtils;

import java.io.IOException;

import io.talvilia.client.navigation.SessionStore;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs every API request with the session's JWT: "Authorization: Bearer <token>"; requests
 * without a session go out unsigned.
 */
public class CommonHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = SessionStore.getToken();
        // A null or empty token leaves the request unsigned.
        if (!TextUtils.isEmpty(token)) {
            // header replaces any Authorization already set instead of adding a second one.
            builder.header("Authorization", "Bearer " + token);
        }
        return chain.proceed(builder.build());
    }
}

package com.garvinix.merchantpay.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garvinix.merchantpay.data.SessionManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service on the server address from SessionManager. The saved auth token is
 * read on every request, so signing in or out needs no rebuild; a changed server address does.
 */
public class ApiClient {

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public static synchronized ApiService getApiService(Context context) {
        Context appContext = context.getApplicationContext();
        String baseUrl = SessionManager.getInstance(appContext).getServerUrl();
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        String token = SessionManager.getInstance(appContext).getAuthToken();
                        Request request = chain.request();
                        if (token != null && !token.isEmpty()) {
                            request = request.newBuilder()
                                    .header("Authorization", "Bearer " + token)
                                    .build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    // The screens' callbacks touch views: results are delivered on the main thread.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit.create(ApiService.class);
    }
}

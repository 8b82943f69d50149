package com.fendatix.common.api;

import com.fendatix.changan.BuildConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit DAOs. The base URL for relative paths is the system property "server.url"
 * (default BuildConfig.SERVER_URL), and every request to one of the hosts the DAOs name in full
 * URLs is sent to that server instead, with the same path and query.
 */
public class ManagerFactory {

    /**
     * Hosts written into absolute @GET/@POST URLs and URLHelper.
     */
    private static final String[] SERVER_HOSTS = {"203.0.113.10", "203.0.113.20", "legacy-api.example",
            "passenger-test.example", "testdrive.example", "trial-service.example", "idasc.webank.com"};

    private static volatile ManagerFactory factory;

    /**
     * The server when the factory was built: the base URL of every DAO.
     */
    private final HttpUrl serverUrl;
    private final OkHttpClient client;
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> managers = new HashMap<>();

    private ManagerFactory() {
        serverUrl = currentServerUrl();
        client = new OkHttpClient.Builder()
                .addInterceptor(new ServerInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = newRetrofit(GsonConverterFactory.create());
    }

    public static ManagerFactory getFactory() {
        if (factory == null) {
            synchronized (ManagerFactory.class) {
                if (factory == null) {
                    factory = new ManagerFactory();
                }
            }
        }
        return factory;
    }

    /**
     * One DAO per interface, shared by every caller.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getManager(Class<T> clazz) {
        Object manager = managers.get(clazz);
        if (manager == null) {
            manager = retrofit.create(clazz);
            managers.put(clazz, manager);
        }
        return (T) manager;
    }

    /**
     * A new DAO whose bodies are converted by the given factory.
     */
    public <T> T getManager(Class<T> clazz, Converter.Factory converterFactory) {
        return newRetrofit(converterFactory).create(clazz);
    }

    private static HttpUrl currentServerUrl() {
        return HttpUrl.parse(System.getProperty("server.url", BuildConfig.SERVER_URL));
    }

    private Retrofit newRetrofit(Converter.Factory converterFactory) {
        return new Retrofit.Builder()
                .baseUrl(serverUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(converterFactory)
                .build();
    }

    /**
     * Points requests for the named hosts, and for the base URL, at the server named by
     * "server.url" now (it may have moved since the factory was built); scheme, host and port
     * change, path and query stay.
     */
    private class ServerInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();
            if (isServerHost(url)) {
                HttpUrl server = currentServerUrl();
                HttpUrl target = url.newBuilder()
                        .scheme(server.scheme())
                        .host(server.host())
                        .port(server.port())
                        .build();
                request = request.newBuilder().url(target).build();
            }
            return chain.proceed(request);
        }

        private boolean isServerHost(HttpUrl url) {
            for (String host : SERVER_HOSTS) {
                if (host.equals(url.host())) {
                    return true;
                }
            }
            return url.host().equals(serverUrl.host()) && url.port() == serverUrl.port();
        }
    }
}

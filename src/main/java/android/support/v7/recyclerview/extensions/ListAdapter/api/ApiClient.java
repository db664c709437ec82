package android.support.v7.recyclerview.extensions.ListAdapter.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's HTTP client: one OkHttpClient, and the Retrofit service of the statistics server.
 * Server addresses are settings: system property elf.api.url (statistics; default elf.server, else
 * http://localhost:8080/) and elf.user.url (user login; default the statistics address).
 */
public class ApiClient {

    public static final String PROPERTY = "elf.api.url";
    public static final String USER_PROPERTY = "elf.user.url";

    public static String baseUrl = System.getProperty(PROPERTY, System.getProperty("elf.server", "http://localhost:8080/"));
    public static String userUrl = System.getProperty(USER_PROPERTY, baseUrl);

    private static volatile ApiClient instance;

    private final OkHttpClient httpClient;
    private ApiService apiService;

    private ApiClient() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public static ApiService getApiService() {
        ApiClient client = getInstance();
        synchronized (client) {
            if (client.apiService == null) {
                client.apiService = new Retrofit.Builder()
                        .client(client.httpClient)
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                        .create(ApiService.class);
            }
            return client.apiService;
        }
    }
}

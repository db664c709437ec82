/*
 * Keeps the logged-in user, role id, cookie string and session id in one lazily created instance.
 * The constructor restores the saved user and cookies from CleanRecordStore and the auto-login
 * flag from preferences, then builds a Retrofit UserApiService on ApiClient's OkHttp client.
 * updateCookie and loadCookies both pull the session id out of cookie text, and autoLogin clears
 * the stored session before logging in again with the saved user uuid, storing any returned user
 * through setUserInfo.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.clean;

import android.text.TextUtils;

import com.torrafen.elf.base.BaseResponse;
import com.torrafen.elf.bean.request.LoginUserRequest;
import com.torrafen.elf.bean.response.UserInfo;
import com.torrafen.elf.utils.PreferenceHelper;

import java.util.HashSet;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;

import android.support.v7.recyclerview.extensions.ListAdapter.account.UserApiService;
import android.support.v7.recyclerview.extensions.ListAdapter.api.ApiClient;
import android.support.v7.recyclerview.extensions.ListAdapter.converter.ResponseConverterFactory;
import android.support.v7.recyclerview.extensions.ListAdapter.store.CleanRecordStore;

public class SessionManager {
    private static SessionManager instance;

    private UserInfo userInfo;

    private int roleId = 0;
    private String sessionId = "";
    private String cookie = "";

    private UserApiService apiService;

    private boolean autoLoginEnabled;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * applyUserInfo with false writes the restored user back to the store and sets roleId without
     * rewriting the auto-login preference; the preference read that follows then overrides
     * autoLoginEnabled.
     */
    private SessionManager() {
        UserInfo saved = CleanRecordStore.getUserInfo();
        applyUserInfo(saved, false);

        autoLoginEnabled = PreferenceHelper.getDefault().getBoolean("canautoLogin", true);
        loadCookies();
        initApiService();
    }

    /**
     * Joins the stored cookie values in set iteration order with no separator, then takes the
     * first ';'-separated piece containing SHAREJSESSIONID= and removes the key. Example:
     * {"a=1;SHAREJSESSIONID=xyz"} gives cookie "a=1;SHAREJSESSIONID=xyz" and sessionId "xyz". If
     * no piece has the key, sessionId is the whole joined string; a null set leaves both cookie
     * and sessionId at "".
     */
    private void loadCookies() {
        HashSet<String> cookieSet = (HashSet<String>) CleanRecordStore.getCookies();
        String cookieStr = "";

        if (cookieSet != null) {
            for (String value : cookieSet) {
                cookieStr += value;
            }
            cookie = cookieStr;

            String[] cookies = cookieStr.split(";");
            if (cookies.length > 0) {
                String key = "SHAREJSESSIONID=";
                for (String item : cookies) {
                    if (item.contains(key)) {
                        cookieStr = item.replace(key, "");
                        break;
                    }
                }
            }
        }

        this.sessionId = cookieStr;
    }

    /**
     * Unlike loadCookies, a cookie without SHAREJSESSIONID= keeps the previous sessionId, and a
     * null or empty argument changes nothing. Spaces after ';' stay, so "a=1; SHAREJSESSIONID=xyz"
     * gives " xyz".
     */
    public void updateCookie(String newCookie) {
        if (TextUtils.isEmpty(newCookie)) {
            return;
        }
        cookie = newCookie;

        String newSessionId = sessionId;
        String[] cookies = newCookie.split(";");
        if (cookies.length > 0) {
            String key = "SHAREJSESSIONID=";
            for (String item : cookies) {
                if (item.contains(key)) {
                    newSessionId = item.replace(key, "");
                    break;
                }
            }
        }
        sessionId = newSessionId;
    }

    public void setUserInfo(UserInfo userInfo) {
        applyUserInfo(userInfo, true);
    }

    /**
     * Saves the user, including null, to CleanRecordStore on every call; forceAutoLogin only
     * decides whether the preference is rewritten to true.
     */
    public void applyUserInfo(UserInfo userInfo, boolean forceAutoLogin) {
        this.userInfo = userInfo;
        CleanRecordStore.saveUserInfo(userInfo);
        if (userInfo != null) {
            roleId = userInfo.getRoleId();
            autoLoginEnabled = true;
            if (forceAutoLogin) {
                PreferenceHelper.getDefault().put("canautoLogin", true);
            }
        } else {
            roleId = 0;
        }
    }

    public void resetRoleId() {
        roleId = 0;
    }

    public String getCookie() {
        return cookie;
    }

    /**
     * Replaces apiService on each call; autoLogin uses whichever service was built last.
     */
    public void initApiService() {
        OkHttpClient httpClient = ApiClient.getInstance().getHttpClient();

        apiService = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(ApiClient.userUrl)
                .addConverterFactory(ResponseConverterFactory.create())
                .build()
                .create(UserApiService.class);
    }

    /**
     * Runs the login request synchronously with execute(), blocking the calling thread. The old
     * cookies and session id are cleared before the request, so they stay empty if it fails.
     * Returns true only for code "200" with non-null data; any exception, including one from a
     * null body, is printed and yields false.
     */
    public boolean autoLogin() {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserUuid())) {
            return false;
        }

        CleanRecordStore.saveCookies(new HashSet<>());
        cookie = "";
        sessionId = "";

        LoginUserRequest loginRequest = new LoginUserRequest();
        loginRequest.setUserUuid(userInfo.getUserUuid());

        try {
            Response<BaseResponse<UserInfo>> response = apiService.loginUser(loginRequest).execute();
            if (response.body().getCode().equals("200") && response.body().getData() != null) {
                setUserInfo(response.body().getData());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}

package android.support.v7.recyclerview.extensions.ListAdapter.account;

import com.torrafen.elf.base.BaseResponse;
import com.torrafen.elf.bean.request.LoginUserRequest;
import com.torrafen.elf.bean.response.UserInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * User server: login by user uuid.
 */
public interface UserApiService {

    @POST("user/login")
    Call<BaseResponse<UserInfo>> loginUser(@Body LoginUserRequest request);
}

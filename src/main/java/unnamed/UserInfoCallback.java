/*
 * Receives either the user info together with its access token, or an error string.
 */
package unnamed;

import com.privetix.usercenter.login.entity.UCUserInfo;

public interface UserInfoCallback {

    void onSuccess(UCUserInfo userInfo, String accessToken);

    void onError(String error);

}

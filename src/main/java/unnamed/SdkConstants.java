/*
 * Shared SDK constants. LoginSession uses ACCESS_TOKEN_KEY and TAG_KEY as MMKV keys, so renaming
 * either leaves previously stored values unread.
 */
package unnamed;

public class SdkConstants {

    public static final String BASE_URL = "https://usercenter.example/";

    public static final String BASIC_INFO_TABLE = "bs_privetix_basic_info";

    // 本地存储的Key都以bs_开头
    public static final String ACCESS_TOKEN_KEY = "bs_accessToken";
    public static final String TAG_KEY = "bs_tag";

    public static final String DEVICE_ID_KEY = "bs_device_id";
    public static final String DEVICE_MARK_KEY = "bs_device_mark";

}

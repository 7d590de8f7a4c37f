/*
 * Holds the HTTP endpoint addresses for the account SDK as public string fields, each built by
 * appending a path to baseUrl. getInstance hands out a shared instance, and switchEnvironment
 * stores a sandbox flag and reassigns baseUrl and the goplay/sdk endpoint fields. Callers read the
 * fields directly, so a value copied out earlier keeps its old address.
 */
package unnamed;

public class ApiUrls3 {
    private static ApiUrls3 instance;

    private boolean isSandbox = false;

    /**
     * Field initializers run top to bottom, so baseUrl must stay declared above the endpoint
     * fields; if it were moved below them, each address would begin with "null".
     */
    public String baseUrl = "https://api.example/";

    // API端点URL
    public String tagUrl = baseUrl + "goplay/sdk/get_tag";
    public String autoRegisterUrl = baseUrl + "goplay/sdk/auto_register";
    public String autoLoginUrl = baseUrl + "goplay/sdk/auto_login";
    public String imTokenUrl = baseUrl + "goplay/sdk/get_im_token";
    public String bindAccountUrl = baseUrl + "goplay/sdk/bind_privetix";
    public String accountInfoUrl = baseUrl + "goplay/sdk/get_privetix_info";
    public String regainAccountUrl = baseUrl + "goplay/sdk/regain_accout";
    public String sendUmsUrl = baseUrl + "goplay/sdk/send_ums";
    public String bindPhoneUrl = baseUrl + "goplay/sdk/bind_phone";
    public String bindPhoneInfoUrl = baseUrl + "goplay/sdk/get_bind_phone_info";
    public String checkBindPhoneUrl = baseUrl + "goplay/sdk/check_bind_phone";
    public String confirmLoginUrl = baseUrl + "goplay/sdk/confirm_login";
    /**
     * Uses the lieyou path and is not reassigned in switchEnvironment, so it keeps this initial
     * value.
     */
    public String switchAccountUrl = baseUrl + "lieyou/sdk/switch_account";

    public ApiUrls3() {
        isSandbox = false;
       }

    /**
     * Lazily creates one shared instance; synchronized so two first calls cannot both create it.
     * The constructor is public, so objects made with new are separate from this one.
     */
    public static synchronized ApiUrls3 getInstance() {
        if (instance == null) {
            instance = new ApiUrls3();
        }
        return instance;
    }

    /**
     * 设置沙盒标记并重建接口地址
     * @param useSandbox 沙盒标记
     */
    public void switchEnvironment(boolean useSandbox) {
        isSandbox = useSandbox;
        // Reassigned first because every endpoint assignment below concatenates onto it.
        baseUrl = "https://api.example/";

        // 构建URL路径
        tagUrl = baseUrl + "goplay/sdk/get_tag";
        autoRegisterUrl = baseUrl + "goplay/sdk/auto_register";
        autoLoginUrl = baseUrl + "goplay/sdk/auto_login";
        imTokenUrl = baseUrl + "goplay/sdk/get_im_token";
        bindAccountUrl = baseUrl + "goplay/sdk/bind_privetix";
        accountInfoUrl = baseUrl + "goplay/sdk/get_privetix_info";
        regainAccountUrl = baseUrl + "goplay/sdk/regain_accout";
        sendUmsUrl = baseUrl + "goplay/sdk/send_ums";
        bindPhoneUrl = baseUrl + "goplay/sdk/bind_phone";
        bindPhoneInfoUrl = baseUrl + "goplay/sdk/get_bind_phone_info";
        checkBindPhoneUrl = baseUrl + "goplay/sdk/check_bind_phone";
        confirmLoginUrl = baseUrl + "goplay/sdk/confirm_login";
    }
}

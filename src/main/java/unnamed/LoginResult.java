/*
 * Holds a login outcome either as a string code with an optional message or as a boolean ok flag,
 * depending on which constructor is used.
 */
package unnamed;

/**
 * 登录结果
 */

public class LoginResult {

    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_FAIL = "fail";

    private String code;
    private String message;

    /**
     * Stays false unless the boolean constructor or setOk sets it, so both string constructors
     * yield a not-ok result.
     */
    private boolean isOk;

    public LoginResult(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public LoginResult(boolean isOk) {
        this.isOk = isOk;
    }

    public LoginResult(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isOk() {
            return isOk;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

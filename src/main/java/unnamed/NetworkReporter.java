/*
 * Turns failed HTTP exchanges seen by a network monitor into error reports. install places a
 * NetworkReportListener in NetworkMonitor.listener. Its onUpload filters each exchange, applies a
 * rate limit, and gathers device, network, cookie and exchange details into one parameter map.
 * Then, as two report-config switches allow, it tracks the event and posts it to the report
 * endpoint, and sends a plain-text alert to a chat robot webhook.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.privetix.netmonitorsdk.entity.APUploadNetEntity;
import com.privetix.skeleton.manager.NetworkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app监控网络上报
 */
public class NetworkReporter {
    /**
     * Webhook targets for the alert: sendDingTalkAlert uses the secondary one when the debug flag
     * is on and the primary one otherwise.
     */
    private static final String ROBOT_URL_PRIMARY = "https://oapi.dingtalk.com/robot/send?access_token=YOUR_DINGTALK_TOKEN_A";
    private static final String ROBOT_URL_SECONDARY = "https://oapi.dingtalk.com/robot/send?access_token=YOUR_DINGTALK_TOKEN_B";
    /**
     * Prefix that isReportUrl matches, so requests made by the alert itself are never reported
     * again.
     */
    private static final String DINGTALK_BASE_URL = "https://oapi.dingtalk.com";

    /**
     * Replaces any listener already set on NetworkMonitor. Each call builds a new listener whose
     * rate-limit counters start at zero.
     */
    public static void install(Context context) {
        NetworkCallback listener = new NetworkReportListener(context);
        NetworkMonitor.listener = listener;
    }

    static class NetworkReportListener implements NetworkCallback {
        private BaseApi mBaseApi;
        /**
         * Once five sends land inside the window, further reports are dropped for this many
         * milliseconds.
         */
        private static final int SLEEP_DURATION_MS = 5000;
        private static final int WINDOW_MS = 1000;
        private static final int MAX_SENDS_PER_WINDOW = 5;
        /**
         * mSendCount counts sends since the last reset. mLastSendTime holds the time of the last
         * send, or the moment a sleep began. mSleeping marks the drop period.
         */
        private int mSendCount;
        private long mLastSendTime;
        private boolean mSleeping;
        private Context context;
        public NetworkReportListener(Context context){
            this.context = context;
        }

        @Override
        public void onUpload(APUploadNetEntity entity) {
            // Skips null entries, a missing status, status "200", calls to the reporting endpoints
            // themselves, and times when the device is offline. Only the exact string "200" is
            // excluded, so any other status is reported. Excluding the report URLs stops a failed
            // report from triggering another report.
            if (entity == null || TextUtils.isEmpty(entity.getRsp_status())||TextUtils.equals(entity.getRsp_status(), "200") || isReportUrl(entity.getReq_url()) || !NetworkManager.getInstance().isNetworkAvailable()) {
                return;
            }
            long now = System.currentTimeMillis();
            // While sleeping, every event is dropped until 5000 ms have passed since the sleep
            // began.
            if (mSleeping && now - mLastSendTime <= SLEEP_DURATION_MS) {
                Log.e("TAG", "当前处于睡眠时间：已睡眠 " + (now - mLastSendTime));
                return;
            }

            // The window runs from the last send, not the first one. Example: sends at 0, 100,
            // 200, 300 and 400 ms bring the count to 5. An event at 500 ms is dropped and starts a
            // sleep. Events up to 5500 ms are dropped. An event at 5600 ms passes both checks,
            // resets the count and is sent.
            if (now - mLastSendTime > WINDOW_MS) {
                Log.e("TAG", "间隔时间超过一秒，重新计数");
                mSendCount = 0;
                mSleeping = false;
            }

            // Reaching the limit drops the current event too and restarts the timer at now.
            if (now - mLastSendTime <= WINDOW_MS && mSendCount >= MAX_SENDS_PER_WINDOW) {
                Log.e("TAG", "在 " + WINDOW_MS + " 内发送了 " + MAX_SENDS_PER_WINDOW + " 次，睡眠 " + SLEEP_DURATION_MS);
                mSendCount = 0;
                mSleeping = true;
                mLastSendTime = now;
                return;
            }

            // The send is counted before the report is built, whatever the config switches decide
            // later.
            mLastSendTime = now;
            mSendCount++;
            Log.e("TAG", "正常发送统计，当前 " + WINDOW_MS + " 内发送了" + mSendCount);

            String bid = AppComponents.getInstance().getAppState().getBid();
            String network = NetworkTypeProvider.getNetworkType(context);
            String totalMemory = MemoryInfoProvider.getTotalMemory(context);
            String availableMemory = MemoryInfoProvider.getAvailableMemory(context);
            String wifiDns = NetworkManager.getInstance().getWifiDns();
            String localDns = NetworkManager.getInstance().getLocalDns();
            String wifiIp = NetworkManager.getInstance().getWifiIp();
            String localIp = NetworkManager.getInstance().getLocalIp();
            String netIp = entity.getDevice_ip();
            String statusCode = TextUtils.isEmpty(entity.getRsp_status()) ? "-1" : entity.getRsp_status();

            String cookies = collectCookies();

            // 创建上报参数
            Map<String, Object> params = ReportParams.newParams();
            // Every null value becomes an empty string. postReport relies on this when it reads
            // the lengths of reqBody, rspHeader and rspBody.
            params.put("bid", bid==null ? "" : bid);
            params.put("phoneModel", Build.MANUFACTURER + " " + Build.MODEL);
            params.put("memory", "总内存：" + totalMemory + ", 可用内存：" + availableMemory);
            params.put("networkType", network==null ? "" : network);
            params.put("wifiDns", wifiDns==null ? "" : wifiDns);
            params.put("localDns", localDns==null ? "" : localDns);
            params.put("wifiIp", wifiIp==null ? "" : wifiIp);
            params.put("localIp", localIp==null ? "" : localIp);
            params.put("netIp", netIp==null ? "" : netIp);
            params.put("serverIp", entity.getReq_ip()==null ? "" : entity.getReq_ip());
            params.put("reqTime", entity.getReq_time()==null ? "" : entity.getReq_time());
            params.put("url", entity.getReq_url()==null ? "" : entity.getReq_url());
            params.put("reqHeader", entity.getReq_header()==null ? "" : entity.getReq_header());
            params.put("cookies", cookies);
            params.put("reqBody", entity.getReq_body()==null ? "" : entity.getReq_body());
            params.put("reqTimeConsuming", entity.getRsp_time()==null ? "" : entity.getRsp_time());
            params.put("statusCode", statusCode);
            params.put("rspHeader", entity.getRsp_header()==null ? "" : entity.getRsp_header());
            params.put("rspBody", entity.getRsp_body()==null ? "" : entity.getRsp_body());
            params.put("isTimeOut", entity.getIs_timeout()==null ? "" : entity.getIs_timeout());
            params.put("timeOut", entity.getTimeout()==null ? "" : entity.getTimeout());
            // 初始化网络客户端
            if (mBaseApi == null) {
                mBaseApi = new BaseApi(AppComponents.getInstance().getHttpClient(), AppComponents.getInstance().getHttpConfig());
            }

            // 埋点上报
            if (AppComponents.getInstance().getReportConfig().isNetReportEnabled()) {
                ReportParams.track("errorEvent", params);
                postReport(params);
            }

            // 钉钉上报
            if (AppComponents.getInstance().getReportConfig().isDingTalkAlertEnabled()) {
                sendDingTalkAlert(entity);
            }
        }

        /**
         * Writes each cookie as one line of the form name=value; expires=..; path=..; domain=..,
         * ending in a newline. Returns an empty string when the provider gives null or an empty
         * list.
         */
        private String collectCookies() {
            List<CookieEntry> cookieList = CookieProvider.getCookies();
            String cookies = "";

            if (cookieList != null && cookieList.size() > 0) {
                StringBuilder cookieBuilder = new StringBuilder();
                for (CookieEntry cookie : cookieList) {
                    cookieBuilder.append(cookie.getName()).append("=").append(cookie.getValue())
                            .append("; expires=").append(cookie.getExpiresAt())
                            .append("; path=").append(cookie.getPath())
                            .append("; domain=").append(cookie.getDomain())
                            .append("\n");
                }
                cookies = cookieBuilder.toString();
            }
            return cookies;
        }

        /**
         * Matches by prefix, so query strings on these endpoints still match. A null or empty url
         * never matches.
         */
        private boolean isReportUrl(String url) {
            return !TextUtils.isEmpty(url) &&
                    (url.startsWith(DINGTALK_BASE_URL) ||
                            url.startsWith("http://api.app.example/api/base/request_network_report") ||
                            url.startsWith("http://api.app.example/api/heartbeat/keep"));
        }

        /**
         * Posts only when the request body, response header or response body is longer than 200
         * characters; a shorter report is only tracked. Every map entry is copied, and a sign is
         * added that is computed from the status code joined with a fixed suffix.
         */
        private void postReport(Map<String, Object> params) {
            String reqBody = (String) params.get("reqBody");
            String rspHeader = (String) params.get("rspHeader");
            String rspBody = (String) params.get("rspBody");
            if (reqBody.length() > 200 || rspHeader.length() > 200 || rspBody.length() > 200) {
                HttpParams httpParams = mBaseApi.createParams();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    httpParams.put(entry.getKey(), entry.getValue());
                }
                httpParams.put("sign", RequestSigner.sign((String)params.get("statusCode") + "#SIGN_SALT"));
                mBaseApi.post("http://api.app.example/api/base/request_network_report", httpParams).execute();
            }

        }

        /**
         * Builds the JSON body {"msgtype":"text","text":{"content":...}} with a JSON Content-Type
         * header, then posts it to the webhook chosen by the debug flag. If a JSONException
         * occurs, it is printed and the alert is skipped.
         */
        private void sendDingTalkAlert(APUploadNetEntity entity) {
            try {
                JSONObject json = new JSONObject();
                json.put("msgtype", "text");
                JSONObject content = new JSONObject();
                content.put("content", buildAlertText(entity));
                json.put("text", content);
                String jsonParams = json.toString();


                List<HttpHeader> headers = new ArrayList<>();
                HttpHeader header = new HttpHeaderPair("Content-Type", "application/json");
                headers.add(header);
                if (BuildConfigFlags.debug.isEnabled()){
                    mBaseApi.postJson(ROBOT_URL_SECONDARY, headers, jsonParams).execute();
                }else {
                    mBaseApi.postJson(ROBOT_URL_PRIMARY, headers, jsonParams).execute();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Five lines of text: URL, post body, request time, status, and a platform line. Null
         * fields appear as "null" through string concatenation.
         */
        private String buildAlertText(APUploadNetEntity entity) {
            return "错误链接：" + entity.getReq_url() + "\n" +
                    "post参数：" + entity.getReq_body() + "\n" +
                    "请求时间：" + entity.getReq_time() + "\n" +
                    "响应码：" + entity.getRsp_status() + "\n" +
                    "平台：Android";
        }

    }

}

package unnamed;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnetec.base.http.utils.HttpConfig;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the API classes: posts form parameters with headers through the config's client.
 *
 * The server answers with a JSON object {"code": int, "message": string, "data": any}. Code 0 is
 * success and request() emits the data as JSON text (a string token arrives as "\"abc\"", read
 * back with JsonUtil.fromJson); any other code, a non-2xx status or an answer that is not such an
 * object fails the request with an ApiError carrying that code (e.g. 40001: the account was
 * logged in elsewhere). requestResult() emits the whole answer for callers that read the code
 * themselves. Requests run on the io scheduler when subscribed.
 */
public class BaseApi {
    protected Context context;
    protected HttpConfig config;
    private final OkHttpClient client;

    /**
     * A null config stands for the shared one that HttpClientManager stores.
     */
    public BaseApi(Context context, HttpConfig config) {
        this.context = context;
        this.config = config != null ? config : AppComponents.getInstance().getHttpConfig();
        this.client = HttpClient.clientFor(this.config);
    }

    public HttpParams newParams() {
        return new HttpParams();
    }

    public Observable<String> request(String url, List<HttpHeader> headers, HttpParams params) {
        return requestResult(url, headers, params).map(BaseApi::readData);
    }

    public Observable<String> requestResult(String url, List<HttpHeader> headers, HttpParams params) {
        return Observable.fromCallable(() -> execute(url, headers, params)).subscribeOn(Schedulers.io());
    }

    private String execute(String url, List<HttpHeader> headers, HttpParams params) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.getParams().entrySet()) {
                body.addEncoded(param.getKey(), param.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        if (headers != null) {
            for (HttpHeader header : headers) {
                request.addHeader(header.getName(), header.getValue() == null ? "" : header.getValue());
            }
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new ApiError("HTTP " + response.code(), "", response.code());
            }
            return response.body() == null ? "" : response.body().string();
        }
    }

    /**
     * The data of a success answer as JSON text ("null" when it has none); an ApiError otherwise.
     */
    static String readData(String answer) {
        JsonObject result;
        try {
            result = JsonParser.parseString(answer).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError("bad answer", answer, -1);
        }
        JsonElement code = result.get("code");
        JsonElement message = result.get("message");
        JsonElement data = result.get("data");
        String dataText = data == null ? "null" : data.toString();
        if (code == null || !code.isJsonPrimitive()) {
            throw new ApiError("bad answer", answer, -1);
        }
        if (code.getAsInt() != 0) {
            throw new ApiError(message == null || message.isJsonNull() ? "" : message.getAsString(), dataText, code.getAsInt());
        }
        return dataText;
    }
}

/*
 * Checks how BaseApi requests reach a local Backend and what they return. setUp gives each test a
 * fresh Backend that the app is pointed at, plus a new BaseApi, and tearDown stops that Backend.
 * The first helper blocks on a request's first emission, and the failure helper returns the error
 * that blocking call throws. The tests cover where a request goes and what it carries, how server
 * codes turn into error codes, and what changes a request signature.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valnetec.base.http.utils.HttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import io.reactivex.Observable;

/**
 * The rules requests rest on: where a request goes, what it carries, how answers and failures
 * come back, and request signing.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private Backend backend;
    private BaseApi api;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(0);
        backend.pointAppHere();
        HttpConfig config = new HttpClient.Builder().build();
        api = new BaseApi(AppComponents.get().getContext(), config);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String first(Observable<String> request) {
        // The 10-second timeout makes a request that never answers fail the test instead of
        // hanging it.
        return request.timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    private static Throwable failure(Observable<String> request) {
        try {
            first(request);
        } catch (Throwable e) {
            return e;
        }
        // fail sits outside the try, so its AssertionError is not caught and returned as if it
        // were the request's failure; the return after it is there only for the compiler.
        fail("request succeeded");
        return null;
    }

    @Test
    public void requestGoesToTheSetAddressWithItsHeadersAndParams() {
        // The route joins host, path, one header and two params with "|", so one answer checks all
        // five at once.
        backend.route("/api/echo", call -> call.host + "|" + call.path + "|" + call.header("apatdc")
                + "|" + call.param("phoneModel") + "|" + call.param("note"));
        List<HttpHeader> headers = new ArrayList<>();
        headers.add(new HttpHeaderPair("apatdc", "device-1"));
        // The expected values show that "%2B" reaches the server as "+" and "+" as a space, while
        // "&" and "=" in a value arrive intact and do not split the params.
        HttpParams params = api.newParams().put("phoneModel", "Mi%2B9+Pro").put("note", "a&b=c");

        String answer = first(api.request("https://api.example/api/echo", headers, params));

        // The answer is a JSON document, so it is parsed to a String before comparing.
        assertEquals("api.example|/api/echo|device-1|Mi+9 Pro|a&b=c", JsonUtil.fromJson(answer, String.class));
    }

    @Test
    public void failuresCarryTheServerCodeOrMinusOne() {
        backend.route("/api/kicked", call -> {
            throw new Backend.Failure(40001, "请重新登录");
        });
        Throwable kicked = failure(api.request("http://api.companion.example/api/kicked", null, api.newParams()));
        assertEquals(40001, JsonUtil.getErrorCode(kicked));
        assertEquals("请重新登录", kicked.getMessage());

        // A path with no route fails with the HTTP status 404 as its error code.
        assertEquals(404, JsonUtil.getErrorCode(failure(api.request("http://api.companion.example/api/none", null, null))));

        backend.route("/api/empty", call -> null);
        // A route that returns null succeeds, and the request emits the text "null".
        assertEquals("null", first(api.request("http://api.companion.example/api/empty", null, null)));
        // requestResult emits the whole result even when the server fails it, so the code can be
        // read from the parsed box.
        ResultBox<String> whole = JsonUtil.parseResult(first(api.requestResult("http://api.companion.example/api/kicked", null, null)), String.class);
        assertEquals(40001, whole.code);

        // Once the Backend is stopped, no server answers, and the error code falls back to -1.
        backend.stop();
        assertEquals(-1, JsonUtil.getErrorCode(failure(api.request("http://api.companion.example/api/empty", null, null))));
    }

    @Test
    public void signatureDependsOnPairsAndAppKeyNotOrder() {
        LoginSession.getInstance().init(AppComponents.get().getContext(), "1", "key-a", "100");
        Map<String, String> one = new HashMap<>();
        one.put("serviceId", "1");
        one.put("mobile", "13800000000");
        one.put("umsCode", "123456");
        Map<String, String> other = new java.util.LinkedHashMap<>();
        other.put("umsCode", "123456");
        other.put("mobile", "13800000000");
        other.put("serviceId", "1");
        String signature = RequestSigner.sign(one, true);
        // A signature is 32 lowercase hex characters.
        assertTrue(signature.matches("[0-9a-f]{32}"));
        // A HashMap and a LinkedHashMap filled in opposite orders give the same signature, so pair
        // order does not matter.
        assertEquals(signature, RequestSigner.sign(other, true));

        other.put("umsCode", "123457");
        assertNotEquals(signature, RequestSigner.sign(other, true));
        // Changing the boolean flag alone, with the same pairs and key, also gives a different
        // signature.
        assertNotEquals(signature, RequestSigner.sign(one, false));
        LoginSession.getInstance().init(AppComponents.get().getContext(), "1", "key-b", "100");
        assertNotEquals(signature, RequestSigner.sign(one, true));
    }
}

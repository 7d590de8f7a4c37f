package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Where the IM server is: its host, or the address that the host setting of HttpClient
 * (backend.hosts) gives for it or for every host.
 */
final class ImConfig {
    static final String HOST = "im.coco.example";

    private ImConfig() {
    }

    static String serverUrl() {
        Map<String, List<String>> hosts = HttpClient.readHostSetting();
        List<String> address = hosts.containsKey(HOST) ? hosts.get(HOST) : hosts.get(HttpClient.ANY_HOST);
        return address == null ? "https://" + HOST + "/" : "http://" + address.get(0) + "/";
    }
}

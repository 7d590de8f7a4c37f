/*
 * Shows a WebView with JavaScript on, loading a URL that comes from the creation arguments or
 * later from loadUrl(). The url field keeps a URL set before the view exists, so onViewCreated can
 * load it once the WebView is built.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.midezo.lieyou.pwb.R;

/**
 * The rank page: a web page from the home config's URL ("baseUrl").
 */
public class RankWebFragment extends BaseFragment {
    private String url;

    public static RankWebFragment newInstance(Bundle bundle) {
        RankWebFragment fragment = new RankWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_rank_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = view.findViewById(R.id.wv_rank);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        // A URL already set through loadUrl() wins over the argument and is loaded again when the
        // view is rebuilt.
        if (url == null && getArguments() != null) {
            url = getArguments().getString("baseUrl");
        }
        // An empty or missing URL leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void loadUrl(String url) {
        this.url = url;
        View view = getView();
        if (view != null && !TextUtils.isEmpty(url)) {
            ((WebView) view.findViewById(R.id.wv_rank)).loadUrl(url);
        }
    }
}

/*
 * Opens a web page inside the app. It inflates the layout, binds the views, and titles the toolbar
 * from the "title" extra. It then loads the "url" extra into the WebView and hides the loading
 * spinner once the page finishes.
 */
package welvazo.axptech.com.activityPackage;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import welvazo.axptech.com.R;
import welvazo.axptech.com.utilPackage.CommonMethods;

/**
 * Shows the page given as the "url" extra under the "title" extra, with a spinner until it has
 * loaded.
 */
public class WebViewActivity extends ParentActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolbarText)
    TextView toolbarTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Binding has to come after setContentView, because it looks up the annotated views in the
        // inflated layout; until then the fields are null.
        ButterKnife.bind(this);
        CommonMethods.setupToolbar(this, toolbar, getIntent().getStringExtra("title"), toolbarTextView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The spinner stays visible from creation until the first onPageFinished call
                // hides it; later page loads inside the WebView never show it again.
                progress.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

/*
 * Connects the web view screen's toolbar, loading indicator, web view and title text to views in a
 * layout, and clears them on unbind, which throws if it is called twice.
 */
package welvazo.axptech.com.activityPackage;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import welvazo.axptech.com.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // The field is named toolbarTextView but is looked up by the toolbarText id, so the layout
        // must define that id.
        target.toolbarTextView = Utils.findRequiredViewAsType(source, R.id.toolbarText, "field 'toolbarTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.progress = null;
        target.webView = null;
        target.toolbarTextView = null;
    }
}

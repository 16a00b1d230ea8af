/*
 * Shows a web page inside a fragment, loading the URL passed in the "url" argument into a WebView
 * from the fragment_websetting layout. onCreateView configures the WebView, enables cookies, then
 * calls loadUrl. That method installs a client that keeps link navigation inside the view and
 * shows a progress dialog while loading. The WebView reference is a static field shared by all
 * instances. onDestroyView clears it only when it still points at this fragment's own view.
 */
package info.myapp.allemailaccess;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebviewFragment extends Fragment {
    /**
     * Static, so the most recent onCreateView overwrites it for every instance.
     */
    static WebView webView;
    String url;
    /**
     * The client is installed before the load starts, so the first page already gets the progress
     * dialog and in-view navigation.
     */
    private void loadUrl(String url ) {
        webView.setWebViewClient(new WebViewClient() {
            // Created lazily on the first resource load and never reset to null, so each client
            // shows at most one dialog, and later navigations show none.
            ProgressDialog progressDialog;
            // Loading the URL in the same view and returning true keeps links inside this WebView
            // instead of handing them to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onLoadResource( WebView view, String url )
            {
                if (progressDialog == null)
                {
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage(getString(R.string.loading));
                    progressDialog.show();
                }
            }
            @Override
            public void onPageFinished(WebView view, String url) {

                // If the page finishes before any resource was loaded, progressDialog is still
                // null; the catch absorbs that exception and any dismissal failure.
                try
                {
                    if (progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                }catch (Exception exception)
                {
                    exception.printStackTrace();
                }

            }
        });

        // this will load the url of the website
        webView.loadUrl(url);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Set the layout file as fragment_websetting
        // This will let the fragment UI appear
        // on the screen
        View myFragmentView
                = inflater.inflate(R.layout.fragment_websetting,
                container, false);
        Bundle arguments = this.getArguments();
        // Requires the fragment to be created with an arguments bundle; a null bundle throws here.
        url = arguments.getString("url");
        webView = myFragmentView.findViewById(R.id.webs);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setBuiltInZoomControls(false);
        // File URLs may not read other files or cross-origin content.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.canGoBack();
        webView.goBack();

        CookieSyncManager.createInstance(getContext());
        // Cookies are enabled before loadUrl, so the first response can already store them.
        CookieManager.getInstance().setAcceptCookie(true);
        loadUrl(url);
        // Return the View for the fragment
        return myFragmentView;
    }

    @Override
    public void onDestroyView() {
        // Compares by identity, so destroying an older instance does not clear a WebView that a
        // newer instance has since assigned.
        if (getView() != null && webView == getView().findViewById(R.id.webs)) {
            webView = null;
        }
        super.onDestroyView();
    }
}

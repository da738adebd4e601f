/*
 * Robolectric test that launches the activity and checks that its bridge's web view opened the
 * local origin and that the bridge's local server returns the bundled page for the root URL.
 */
package app.jalteno.mobile;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsBridgeServingBundledPage() throws Exception {
        // Set before the activity is built, so setup runs with this web view package already
        // reported as current.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "130";
        ShadowWebView.setCurrentWebViewPackage(webView);
        var bridge = Robolectric.buildActivity(MainActivity.class).setup().get().getBridge();
        assertEquals("https://localhost", bridge.getWebView().getUrl());
        // A dynamic proxy answers getUrl with the root URL and every other call with an empty map,
        // such as the headers.
        var request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { WebResourceRequest.class },
            (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://localhost/") : Map.of());
        var page = new String(bridge.getLocalServer().shouldInterceptRequest(request).getData().readAllBytes());
        assertTrue(page.contains("<body>Mobile</body>"));
    }
}

package com.fenridor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebResourceRequest;
import androidx.core.content.FileProvider;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.Scanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void startsOnTheBundledPageWithCameraCapture() {
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.android.webview";
    webView.versionName = "120";
    // Registered before the activity is built, so anything asking for the current WebView package
    // during setup finds one.
    ShadowWebView.setCurrentWebViewPackage(webView);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals("https://localhost", shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
    // Only getUrl is answered meaningfully; every other call on the proxy returns an empty map.
    WebResourceRequest root = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {WebResourceRequest.class},
        (request, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://localhost/") : Map.of());
    // Only the response's first line is read, so this checks that an HTML page is served, not its
    // contents.
    assertEquals("<!DOCTYPE html>", new Scanner(activity.getBridge().getLocalServer().shouldInterceptRequest(root).getData()).nextLine());
    assertEquals("Fenridor", activity.getString(R.string.app_name));

    // The expected URI's "pictures" segment stands for the external Pictures directory.
    File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg");
    assertEquals("content://com.fenridor.app.fileprovider/pictures/photo.jpg",
        FileProvider.getUriForFile(activity, "com.fenridor.app.fileprovider", photo).toString());
  }
}

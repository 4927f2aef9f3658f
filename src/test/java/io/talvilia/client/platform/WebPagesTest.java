/*
 * Tests the app's web screens, with two shadows registered by the Config annotation to run
 * PdfRenderer without its native engine. ShadowPdfRenderer counts page objects in the document
 * bytes, and ShadowPdfPage reports a fixed size and records the last rendered index in a static
 * field. web, loaded and newsPage reach a screen's WebView shadow, simulate a page finishing with
 * a title, and open the news page from home. The tests send bridge messages with pageSends, then
 * check loaded URLs, evaluated scripts, started intents and dialogs.
 */
package io.talvilia.client.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.talvilia.client.R;
import io.talvilia.client.module.Util.activity.WebActivity;
import io.talvilia.client.module.activitys.JavaScriptWebActivity;
import io.talvilia.client.module.main.activity.LocationDocumentsActivity;
import io.talvilia.client.module.main.activity.MainNewActivity;
import io.talvilia.client.navigation.Navigator;
import io.talvilia.client.navigation.SessionStore;

/** Web pages with the app's bridge, plain web pages, documents, and sharing a page. */
@Config(shadows = {WebPagesTest.ShadowPdfRenderer.class, WebPagesTest.ShadowPdfPage.class})
public class WebPagesTest extends PlatformTestBase {

    /** PdfRenderer's native PDF engine does not run here: this one counts the document's pages. */
    @Implements(PdfRenderer.class)
    public static class ShadowPdfRenderer {
        /**
         * The renderer this shadow belongs to, passed on to each Page it opens.
         */
        @RealObject PdfRenderer real;
        /**
         * Count of page objects found by the constructor, returned by getPageCount.
         */
        int pages;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            // Reads the descriptor into a buffer sized from its stat size.
            byte[] pdf = new byte[(int) input.getStatSize()];
            try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
                in.read(pdf);
            }
            // ISO-8859-1 maps each byte to one char, so binary bytes cannot break the match. The
            // word boundary and the lookahead count /Type /Page and not /Type /Pages, so the
            // document below, with one Pages node and two Page objects, gives pages = 2.
            Matcher page = Pattern.compile("/Type\\s*/Page\\b(?!s)").matcher(new String(pdf, StandardCharsets.ISO_8859_1));
            while (page.find()) pages++;
            // Bytes without any page object fail construction with an IOException, as an
            // unreadable file would.
            if (pages == 0) throw new IOException("not a PDF");
        }

        @Implementation protected int getPageCount() { return pages; }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // Builds the Page through its constructor, so the page shadow's constructor records
            // the index.
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class, from(PdfRenderer.class, real), from(int.class, index));
        }

        @Implementation protected void close() { }
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPdfPage {
        /**
         * Static, so the test reads it without holding a page object. The value -1 means no page
         * has been rendered yet.
         */
        static int rendered = -1;
        int index;

        @Implementation protected void __constructor__(PdfRenderer renderer, int index) { this.index = index; }
        @Implementation protected int getWidth() { return 612; }
        @Implementation protected int getHeight() { return 792; }
        /**
         * Only the index is recorded; the bitmap is left untouched.
         */
        @Implementation protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) { rendered = index; }
        @Implementation protected void close() { }
    }

    // Filled by findViewsWithText, which appends the matching views to it.
    private final ArrayList<View> rows = new ArrayList<>();

    private static ShadowWebView web(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView));
    }

    /** The page finishes loading and reports its title. */
    private static void loaded(Activity page, String title) {
        WebView view = page.findViewById(R.id.webView);
        // Calls the chrome client's onReceivedTitle directly, as a WebView would once the page
        // reports its title.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title);
    }

    private JavaScriptWebActivity newsPage(MainNewActivity main) {
        main.findViewById(R.id.more_news_information).performClick();
        return next(JavaScriptWebActivity.class);
    }

    @Test
    public void newsFromHomeLeadsToDetailsThatAreSharedBySms() throws Exception {
        MainNewActivity main = signIn("13800000001");
        String jwt = SessionStore.getUserModel().user.jwt_token;
        JavaScriptWebActivity news = newsPage(main);
        // The first load carries the source, the space id and the session token as query
        // parameters.
        assertEquals("https://web.portal.example/user/news/?source=app&space_id=6&talvilia_app_token=" + jwt, web(news).getLastLoadedUrl());
        loaded(news, "Community news");
        assertTrue(shows(news.getWindow().getDecorView(), "Community news"));
        // Once the title arrives, the screen passes the token to the page by loading a javascript
        // URL that sets window.user_token.
        assertEquals("javascript:window.user_token='" + jwt + "';1", web(news).getLastLoadedUrl());

        // newsGoToPage opens its url in a new bridge screen. There only the space id is appended
        // and no token is present.
        pageSends(news, "{\"type\":\"newsGoToPage\",\"url\":\"https://web.portal.example/user/news/1\"}");
        JavaScriptWebActivity details = next(JavaScriptWebActivity.class);
        assertEquals("https://web.portal.example/user/news/1?space_id=6", web(details).getLastLoadedUrl());
        loaded(details, "New quiet zone opens");
        details.findViewById(R.id.title_right_img_icon).performClick();
        GridView targets = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_gridview);
        // populateItems fills the grid's children before the click, since no layout pass has
        // created them.
        shadowOf(targets).populateItems();
        // Position 2 is expected to be SMS. Its intent's sms_body holds the sharer's name, the
        // text and the page URL run together.
        targets.performItemClick(targets.getChildAt(2), 2, 2);
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals("Aino Virtanen shared a news itemhttps://web.portal.example/user/news/1?space_id=6", sms.getStringExtra("sms_body"));
    }

    @Test
    public void bridgeAnswersThePageOpensMapsAndOutsidePagesGetNoToken() throws Exception {
        MainNewActivity main = signIn("13800000001");
        JavaScriptWebActivity news = newsPage(main);
        pageSends(news, "{\"type\":\"networkInfo\"}");
        // The networkInfo reply arrives as an evaluated call to KBBridge._message with handleData
        // and a JSON string holding a dotted ip. Its quotes are escaped once inside the script and
        // again in the regex.
        assertTrue(web(news).getLastEvaluatedJavascript().matches("window\\.KBBridge&&KBBridge\\._message\\(\"handleData\",\".*\\\\\"ip\\\\\":\\\\\"[0-9.]+\\\\\".*"));

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing this maps package makes it an option in the dialog that gotoClientMap opens.
        shadowOf(app.getPackageManager()).installPackage(amap);
        pageSends(news, "{\"type\":\"gotoClientMap\",\"data\":{\"latitude\":\"60.1699\",\"longitude\":\"24.9384\"}}");
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rows, "Amap", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        Intent navigate = shadowOf(app).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigate.getPackage());
        // The navigation data must carry the message's latitude and longitude as lat and lon.
        assertTrue(navigate.getDataString().contains("&lat=60.1699&lon=24.9384"));

        // redirectUrl opens an outside address in a new bridge screen, which loads it unchanged.
        pageSends(news, "{\"type\":\"redirectUrl\",\"url\":\"https://elsewhere.example/offer\"}");
        JavaScriptWebActivity outside = next(JavaScriptWebActivity.class);
        loaded(outside, "Offer");
        assertEquals("https://elsewhere.example/offer", web(outside).getLastLoadedUrl());
        // A link followed from the news page leads elsewhere: that page's messages reach no handler.
        WebView view = news.findViewById(R.id.webView);
        // Simulates the news view starting to load another site; after that its messages must
        // start nothing.
        web(news).getWebViewClient().onPageStarted(view, "https://tracker.example/landing", null);
        pageSends(news, "{\"type\":\"newsGoToPage\",\"url\":\"/1\"}");
        assertNull(shadowOf(app).getNextStartedActivity());

        Navigator.openWeb(main, "www.example.com/site", "Example site");
        WebActivity site = next(WebActivity.class);
        assertEquals("http://www.example.com/site", shadowOf((WebView) site.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(shows(site.getWindow().getDecorView(), "Example site"));
    }

    @Test
    public void documentIsDownloadedAndItsFirstPageShown() throws Exception {
        // A minimal document with a Pages node and two Page objects, so the renderer shadow counts
        // 2.
        String pdf = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n4 0 obj << /Type /Page /Parent 2 0 R >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n";
        String url = serve("house-rules.pdf", pdf.getBytes(StandardCharsets.ISO_8859_1), "application/pdf");
        // Nothing in the app opens this screen; it is started as its intent extras say.
        Activity document = start(new Intent(app, LocationDocumentsActivity.class).putExtra("url", url));
        // Page 0 must reach render, and the progress bar must be hidden once it has.
        waitFor(() -> ShadowPdfPage.rendered == 0);
        assertEquals(View.GONE, document.findViewById(R.id.progress_bar).getVisibility());
    }
}

/*
 * Runs the start screen under Robolectric and checks its layout and each web view's page load and
 * scroll loop. The shadow, registered in the Config annotation, gives every WebView here content
 * height 50 at scale 2, so page end lies at 100 px. The tests fire page-finished by hand and
 * advance the main looper in 100 ms steps, reading scrollY after each run.
 */
package com.renvavo.smar4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.renvavo.smar4.Config.mConfig;
import com.renvavo.smar4.web.RTXAdsView_Right;
import com.renvavo.smar4.web.RTXWebView_SportsBanner;

import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.PageShadow.class)
public class MainActivityTest {

    /** Gives each page what the browser engine would: 50 CSS px at scale 2, so 100 view px. */
    @Implements(WebView.class)
    public static class PageShadow extends ShadowWebView {
        @Implementation
        protected int getContentHeight() {
            return 50;
        }

        @Implementation
        protected float getScale() {
            return 2f;
        }
    }

    private LinearLayout content;

    @Before
    public void start() {
        // setup drives the activity through create, start and resume. The layout passed to
        // setContentView becomes the content frame's first child.
        ViewGroup root = Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(android.R.id.content);
        content = (LinearLayout) root.getChildAt(0);
    }

    @Test
    public void showsSportsBannerWithAdsPanelAtItsRight() {
        assertEquals(2, content.getChildCount());
        assertEquals(LinearLayout.HORIZONTAL, content.getOrientation());
        assertTrue(content.getChildAt(0) instanceof RTXWebView_SportsBanner);
        assertTrue(content.getChildAt(1) instanceof RTXAdsView_Right);
    }

    @Test
    public void sportsBannerLoadsAndScrollsToPageEnd() {
        checkLoadsAndScrolls((WebView) content.getChildAt(0), "/api/sport2.php");
    }

    @Test
    public void adsPanelLoadsAndScrollsToPageEnd() {
        checkLoadsAndScrolls((WebView) content.getChildAt(1), "/api/adview_2.php");
    }

    @Test
    public void stopScrollingHaltsScroll() {
        RTXWebView_SportsBanner banner = (RTXWebView_SportsBanner) content.getChildAt(0);
        RTXAdsView_Right ads = (RTXAdsView_Right) content.getChildAt(1);
        checkStops(banner, banner::stopScrolling);
        checkStops(ads, ads::stopScrolling);
    }

    private static void checkLoadsAndScrolls(WebView view, String path) {
        // No page-finished call has run yet, so the URL must be requested while the view is built,
        // as the base URL plus the path.
        assertEquals(mConfig.mApiUrl + path, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        finishPage(view);
        steps(10);
        // Ten steps give 10, so each 100 ms step moves the view one pixel.
        assertEquals(10, view.getScrollY());
        finishPage(view); // while it scrolls: no second loop
        steps(10);
        // Two loops would move the view 2 px per step, giving 30 here rather than 20.
        assertEquals(20, view.getScrollY());
        steps(200);
        // Another 200 steps would reach 220, but the scroll stops at page end.
        assertEquals(100, view.getScrollY()); // scrollY + height 0 meets 50 x 2
        view.scrollTo(0, 0);
        finishPage(view); // a later page scrolls again
        steps(5);
        assertEquals(5, view.getScrollY());
    }

    private static void checkStops(WebView view, Runnable stopScrolling) {
        stopScrolling.run(); // nothing scrolls yet
        finishPage(view);
        stopScrolling.run(); // before the first step
        steps(10);
        // Stopping before the first step keeps the view at 0 through ten steps.
        assertEquals(0, view.getScrollY());
        finishPage(view);
        steps(5);
        stopScrolling.run();
        steps(10);
        // Five steps reach 5, and the stop holds the view there through ten more.
        assertEquals(5, view.getScrollY());
    }

    private static void finishPage(WebView view) {
        // Stands in for the browser engine by calling the client the view set, with the view's
        // current URL.
        shadowOf(view).getWebViewClient().onPageFinished(view, view.getUrl());
    }

    /** Lets the main looper run for the given number of 100 ms scroll steps. */
    private static void steps(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}

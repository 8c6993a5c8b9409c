/*
 * Loads a page from a fixed path under the configured API base into a transparent,
 * JavaScript-enabled web view. Once loading finishes, the view scrolls down one pixel at a time
 * until its end is in view. init runs from each constructor and installs the page-finished hook
 * before calling loadUrl. A chain started by scrollToBottom reposts itself on the handler while
 * content remains below, and stopScrolling cancels it and clears the shared flag.
 */
package com.renvavo.smar4.web;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvavo.smar4.Config.mConfig;

public class RTXWebView_SportsBanner extends WebView {

    private static final int SCROLL_DELAY = 100;
    private static final String DEFAULT_URL = mConfig.mApiUrl +"/api/sport2.php";
    private Handler handler;
    /**
     * Set while a step is pending and cleared at the bottom or on stop, so scrollToBottom can
     * start a new chain afterward.
     */
    private boolean isScrolling = false;

    public RTXWebView_SportsBanner(Context context) {
        super(context);
        init();

    }

    public RTXWebView_SportsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RTXWebView_SportsBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }



    private void init() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                scrollToBottom();
            }
        });

        setBackgroundColor(Color.TRANSPARENT);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);

        loadUrl(DEFAULT_URL);
    }


    public void scrollToBottom() {

        if (!isScrolling) {
            handler = new Handler();

            isScrolling = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getScrollY() + getHeight() < (int) (getContentHeight() * getScale())) {
                        scrollBy(0, 1);
                        handler.postDelayed(this, SCROLL_DELAY);
                    } else {
                        isScrolling = false;
                    }
                }
            }, SCROLL_DELAY);
        }
    }


    public void stopScrolling() {
        if (isScrolling) {
            if (handler != null) {
                // A null token removes every pending message on this handler, including the next
                // step.
                handler.removeCallbacksAndMessages(null);
            }
            isScrolling = false;
        }
    }
}

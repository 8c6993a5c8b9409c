/*
 * Shows a page built from the configured API base plus a fixed path in a transparent web view that
 * creeps downward by itself. Each constructor calls init, which sets up the client, rendering and
 * JavaScript, then starts loading. When the page finishes, scrollToBottom begins a repeating
 * one-pixel step. The loop and stopScrolling share the handler and the isScrolling flag.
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

public class RTXAdsView_Right extends WebView {

    /**
     * Milliseconds between one-pixel steps, giving roughly 10 pixels per second.
     */
    private static final int SCROLL_DELAY = 100;
    private static final String DEFAULT_URL = mConfig.mApiUrl +"/api/adview_2.php";
    private Handler handler;
    private boolean isScrolling = false;



    public RTXAdsView_Right(Context context) {
        super(context);
        init();

    }

    public RTXAdsView_Right(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public RTXAdsView_Right(Context context, AttributeSet attrs, int defStyleAttr) {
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

        // Skips starting when a chain is already queued, so a repeated page-finished callback does
        // not double the speed.
        if (!isScrolling) {
            handler = new Handler();

            isScrolling = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Content height is multiplied by the scale to get view pixels; with 1000 at
                    // scale 2, stepping stops once scrollY plus height reaches 2000.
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
                handler.removeCallbacksAndMessages(null);
            }
            isScrolling = false;
        }
    }
}

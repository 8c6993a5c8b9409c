/*
 * Builds the start screen in code as one horizontal row holding the sports banner and then the ads
 * panel.
 */
package com.renvavo.smar4;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.renvavo.smar4.web.RTXAdsView_Right;
import com.renvavo.smar4.web.RTXWebView_SportsBanner;

/** The start: the sports banner, with the ads panel at its right. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Zero width with weight 1 on both children makes them share the row's width half and half
        // and fill its height.
        layout.addView(new RTXWebView_SportsBanner(this),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        layout.addView(new RTXAdsView_Right(this),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        setContentView(layout);
    }
}

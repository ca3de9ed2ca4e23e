/*
 * Robolectric tests of the shop screen, which loads a shop page for a goods id into a WebView and
 * offers back, forward and close buttons. Each test launches the screen with the goods_link and
 * goods_id extras and polls the WebView shadow's last loaded URL. The first test follows a link
 * through the page's WebViewClient. It then checks that buy_left and buy_right move back and
 * forward and are hidden when there is nothing in that direction, and that buy_back finishes with
 * RESULT_OK.
 */
package com.meltavex.j.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;

import com.meltavex.j.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuyGoodsActivityTest extends StandInSupport {

    @Test
    public void browsesTheShopWithPreviousNextAndBack() throws Exception {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("356938035643809"); // the shop address carries it
        // the extras DetailActivity's buy link sends
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyGoodsActivity.class)
                .putExtra("goods_link", server.baseUrl() + "click/url?gid=2001").putExtra("goods_id", 2001L);
        BuyGoodsActivity shop = Robolectric.buildActivity(BuyGoodsActivity.class, intent).setup().get();
        WebView web = (WebView) shop.findViewById(R.id.buy_mywebview);
        String first = server.baseUrl() + "shop?gid=2001&ttid=";
        // String.valueOf turns a null last URL, seen before any load, into "null", so the poll
        // keeps waiting instead of throwing.
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(first));
        // The first page has no history behind it, so the back arrow is hidden.
        assertEquals(View.INVISIBLE, shop.findViewById(R.id.buy_left).getVisibility());

        String next = server.baseUrl() + "shop?gid=2002";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next); // a link tapped on the page
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        // After a tapped link there is nothing ahead, so the forward arrow is hidden.
        assertEquals(View.INVISIBLE, shop.findViewById(R.id.buy_right).getVisibility());
        shop.findViewById(R.id.buy_left).performClick();
        // startsWith is used because the first address carries more query after ttid=.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(first));
        shop.findViewById(R.id.buy_right).performClick();
        assertEquals(next, shadowOf(web).getLastLoadedUrl());

        // Closing the shop finishes it with RESULT_OK for the screen that started it for a result.
        shop.findViewById(R.id.buy_back).performClick();
        assertTrue(shop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
    }

    @Test
    public void opensTheShopOnADeviceWithoutAPhoneId() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyGoodsActivity.class)
                .putExtra("goods_link", server.baseUrl() + "click/url?gid=2001").putExtra("goods_id", 2001L);
        WebView web = (WebView) Robolectric.buildActivity(BuyGoodsActivity.class, intent).setup().get().findViewById(R.id.buy_mywebview);
        // No device id is set here; the page still loads, and its address ends with the sid value
        // the test pins.
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("&sid=t000000000000000"));
    }
}

/*
 * Checks the red count in TextHelper's bought-count text and the two ToastUtils styles: showToast
 * reuses one Toast and swaps its text, while showShortToast makes a new Toast on every call.
 */
package com.ralnevio.yichengweiquan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.ralnevio.yichengweiquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextAndToastTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void buyNumTextColoursTheNumberRed() {
        SpannableStringBuilder text = TextHelper.buildBuyNumText(context, 12);
        assertEquals("已有12人购买", text.toString());
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, span.getForegroundColor());
        // The count "12" follows two characters, so it spans 2 (inclusive) to 4 (exclusive).
        assertEquals(2, text.getSpanStart(span));
        assertEquals(4, text.getSpanEnd(span));
    }

    @Test
    public void showToastReusesOneToastWithTheNewText() {
        ToastUtils.showToast(context, "第一条");
        Toast first = ShadowToast.getLatestToast();
        ToastUtils.showToastRes(context, R.string.app_name);
        // The same Toast object comes back after a second call with a string resource, so the
        // first text was replaced rather than a second toast made.
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals(context.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortToastsAreNewEachTime() {
        ToastUtils.showShortToast(context, "第一条");
        Toast first = ShadowToast.getLatestToast();
        ToastUtils.showShortToastRes(context, R.string.app_name);
        // A different Toast object on each call shows that the short variants don't share an
        // instance.
        assertNotSame(first, ShadowToast.getLatestToast());
        assertEquals(context.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
    }
}

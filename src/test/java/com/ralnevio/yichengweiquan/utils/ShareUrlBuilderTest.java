/*
 * Pins the exact URLs ShareUrlBuilder makes for shop, news, luck-money and one-yuan pages, and how
 * it appends the login code or AppConfig.URL_SUFFIX to a given URL, with and without a user.
 */
package com.ralnevio.yichengweiquan.utils;

import static org.junit.Assert.assertEquals;

import com.ralnevio.yichengweiquan.config.AppConfig;
import com.ralnevio.yichengweiquan.data.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareUrlBuilderTest {
    static final String SUFFIX = AppConfig.URL_SUFFIX;

    @Test
    public void shopLinkCarriesTheInvitersEncodedId() {
        // After the item id comes SUFFIX, then the inviter's scode, then SUFFIX again. dTEwMDE is
        // the encoding the test expects for u1001.
        assertEquals(AppConfig.BASE_URL + "wweb_8/shop.php?accid=187&id=42" + SUFFIX + "&scode=dTEwMDE" + SUFFIX,
                ShareUrlBuilder.buildShopUrl("42", "u1001"));
    }

    @Test
    public void linksWithoutAnInviter() {
        // An empty inviter adds no scode, yet the second SUFFIX still follows, so the URL ends in
        // SUFFIX twice.
        assertEquals(AppConfig.BASE_URL + "wweb_8/news.php?accid=187&id=7" + SUFFIX + SUFFIX,
                ShareUrlBuilder.buildNewsUrl("7", ""));
        // A null inviter gives an empty string here, not a URL.
        assertEquals("", ShareUrlBuilder.buildMyLuckMoneysUrl(null));
    }

    @Test
    public void oneYuanDetailPutsGoodsAndTermInTheirPlaces() {
        assertEquals(AppConfig.BASE_URL + "wweb_8/1yuan_products_detail.php?accid=187&pid=11&tid=22" + SUFFIX + SUFFIX,
                ShareUrlBuilder.buildOneYuanDetailUrl("11", "22", null));
    }

    @Test
    public void appendCallsWithAndWithoutAUser() {
        LoginBean user = new LoginBean();
        user.id = "u1001";
        String url = "http://example.invalid/p?x=1";
        // appendLoginCode always adds SUFFIX, with scode before it when there is a user.
        // appendSuffixIfNoLogin adds SUFFIX only when the user is null and leaves the URL as it is
        // otherwise.
        assertEquals(url + "&scode=dTEwMDE" + SUFFIX, ShareUrlBuilder.appendLoginCode(url, user));
        assertEquals(url + SUFFIX, ShareUrlBuilder.appendLoginCode(url, null));
        assertEquals(url, ShareUrlBuilder.appendSuffixIfNoLogin(url, user));
        assertEquals(url + SUFFIX, ShareUrlBuilder.appendSuffixIfNoLogin(url, null));
    }
}

/*
 * Builds the links placed in shared content. Most builders fill one of the private URL templates
 * with an item id through String.format. When an inviting user's id is present, they append
 * "&scode=" followed by that id passed through ScodeEncoder.encode. Every template builder ends
 * its result with AppConfig.URL_SUFFIX, apart from the empty string buildMyLuckMoneysUrl returns
 * for a missing id. Two helpers instead take an existing URL together with the logged-in user's
 * LoginBean. All methods are static and keep no state.
 */
package com.ralnevio.yichengweiquan.utils;

import com.ralnevio.yichengweiquan.config.AppConfig;
import com.ralnevio.yichengweiquan.data.LoginBean;

/**
 * URL分享链接广播的链接中包含各自业务模块的id，添加标记含义如下：
 * 【scode】为分享用户id经编码后的字符串
 */
public class ShareUrlBuilder {
    /**
     * 已登录时在链接后附加当前用户的scode
     */
    public static String appendLoginCode(String url, LoginBean userData) {
        // A user counts as logged in only when the bean is non-null and its id is non-empty. For
        // url "a?b=1", a logged-in user gets "a?b=1&scode=" plus the encoded id plus the suffix;
        // otherwise the result is "a?b=1" plus the suffix.
        if (userData != null && !StringUtils.isEmpty(userData.id)) {
            String scode = ScodeEncoder.encode(userData.id);
            url = url + "&scode=" + scode+ AppConfig.URL_SUFFIX;
        }else {
            url = url + AppConfig.URL_SUFFIX;
        }

        return url;
    }

    /**
     * 未登录时附加链接后缀
     */
    public static String appendSuffixIfNoLogin(String url, LoginBean userData) {
        // This is the opposite test to appendLoginCode: a logged-in user's URL is returned
        // unchanged, with neither scode nor suffix added.
        if (userData == null || StringUtils.isEmpty(userData.id)) {
            url = url + AppConfig.URL_SUFFIX;
        }
        return url;
    }

    /**
     * 店铺页面分享的链接记录用户邀请的用户id
     */
    public static String buildShopUrl(String shopId, String inviteUserId) {
        // With no inviter, the result is the filled template plus the suffix. String.format writes
        // a null shopId as the text "null".
        if (StringUtils.isEmpty(inviteUserId)) {
            return String.format(shopUrl, shopId) + AppConfig.URL_SUFFIX;
        }
        return String.format(shopUrl, shopId) + "&scode=" + ScodeEncoder.encode(inviteUserId) + AppConfig.URL_SUFFIX;
    }

    /**
     * 外卖店铺页面分享的链接记录用户邀请的用户id
     */
    public static String buildOutShopUrl(String shopId, String inviteUserId) {
        // Same shape as buildShopUrl, but uses the out-shop template.
        if (StringUtils.isEmpty(inviteUserId)) {
            return String.format(outShopUrl, shopId) + AppConfig.URL_SUFFIX;
        }
        return String.format(outShopUrl, shopId) + "&scode=" + ScodeEncoder.encode(inviteUserId) + AppConfig.URL_SUFFIX;
    }

    /**
     * 论坛详情页面分享的链接记录用户邀请的用户id
     */
    public static String buildBbsDetailUrl(String postId, String inviteUserId) {
        // Same shape, using the forum detail template filled with postId.
        if (StringUtils.isEmpty(inviteUserId)) {
            return String.format(bbsDetailUrl, postId) + AppConfig.URL_SUFFIX;
        }
        return String.format(bbsDetailUrl, postId) + "&scode=" + ScodeEncoder.encode(inviteUserId) + AppConfig.URL_SUFFIX;
    }

    /**
     * 二手页面分享的链接记录用户邀请的用户id
     */
    public static String buildUsedItemUrl(String postId, String inviteUserId) {
        // Same shape, using the second-hand item template.
        if (StringUtils.isEmpty(inviteUserId)) {
            return String.format(usedItemUrl, postId) + AppConfig.URL_SUFFIX;
        }
        return String.format(usedItemUrl, postId) + "&scode=" + ScodeEncoder.encode(inviteUserId) + AppConfig.URL_SUFFIX;
    }

    /**
     * 房产页面分享的链接记录用户邀请的用户id
     */
    public static String buildHouseUrl(String houseId, String inviteUserId) {
        // Same shape, using the house template filled with houseId.
        if (StringUtils.isEmpty(inviteUserId)) {
            return String.format(houseUrl, houseId) + AppConfig.URL_SUFFIX;
        }
        return String.format(houseUrl, houseId) + "&scode=" + ScodeEncoder.encode(inviteUserId) + AppConfig.URL_SUFFIX;
    }

    /**
     * 资讯页面分享的链接记录用户邀请的用户id
     */
    public static String buildNewsUrl(String postId, String inviteUserId) {
        // Same shape, using the news template.
        if (StringUtils.isEmpty(inviteUserId)) {
            return String.format(newsUrl, postId) + AppConfig.URL_SUFFIX;
        }
        return String.format(newsUrl, postId) + "&scode=" + ScodeEncoder.encode(inviteUserId) + AppConfig.URL_SUFFIX;
    }

    /**
     * 商品详情页面分享的链接记录用户邀请的用户id
     */
    public static String buildProductUrl(String productId, String inviteUserId) {
        // Same shape, using the product template filled with productId.
        if (StringUtils.isEmpty(inviteUserId)) {
            return String.format(productUrl, productId) + AppConfig.URL_SUFFIX;
        }
        return String.format(productUrl, productId) + "&scode=" + ScodeEncoder.encode(inviteUserId) + AppConfig.URL_SUFFIX;
    }

    /**
     * 招聘详情分享的链接记录用户邀请的用户id
     */
    public static String buildJobDetailUrl(String jobId, String inviteUserId) {
        // Same shape, using the job detail template.
        if (StringUtils.isEmpty(inviteUserId)) {
            return String.format(jobDetailUrl, jobId) + AppConfig.URL_SUFFIX;
        }
        return String.format(jobDetailUrl, jobId) + "&scode=" + ScodeEncoder.encode(inviteUserId) + AppConfig.URL_SUFFIX;
    }

    /**
     * 便民详情分享的链接记录用户邀请的用户id
     */
    public static String buildYellowPagesUrl(String itemId, String inviteUserId) {
        // Same shape, using the yellow pages template filled with itemId.
        if (StringUtils.isEmpty(inviteUserId)) {
            return String.format(yellowPagesUrl, itemId) + AppConfig.URL_SUFFIX;
        }
        return String.format(yellowPagesUrl, itemId) + "&scode=" + ScodeEncoder.encode(inviteUserId) + AppConfig.URL_SUFFIX;
    }

    /**
     * 一元购物详情分享的链接记录用户邀请的用户id
     */
    public static String buildOneYuanDetailUrl(String goodsId, String termId, String inviteUserId) {
        // The template uses positional specifiers, so goodsId fills pid through %1$s and termId
        // fills tid through %2$s.
        if (StringUtils.isEmpty(inviteUserId)) {
            return String.format(oneYuanDetailUrl, goodsId, termId) + AppConfig.URL_SUFFIX;
        }
        return String.format(oneYuanDetailUrl, goodsId, termId) + "&scode=" + ScodeEncoder.encode(inviteUserId) + AppConfig.URL_SUFFIX;
    }

    /**
     * 一元购物详情评论分享的链接记录用户邀请的用户id
     */
    public static String buildOneYuanCommentUrl(String id, String inviteUserId) {
        // Same shape, using the one-yuan comment template filled with id.
        if (StringUtils.isEmpty(inviteUserId)) {
            return String.format(oneYuanCommentUrl, id) + AppConfig.URL_SUFFIX;
        }
        return String.format(oneYuanCommentUrl, id) + "&scode=" + ScodeEncoder.encode(inviteUserId) + AppConfig.URL_SUFFIX;
    }

    /**
     * 红包分享的链接记录用户邀请的用户id
     */
    public static String buildLuckMoneyDetailUrl(String goodsId, String inviteUserId) {
        // Same shape, using the lucky money detail template filled with goodsId.
        if (StringUtils.isEmpty(inviteUserId)) {
            return String.format(luckMoneyDetailUrl, goodsId) + AppConfig.URL_SUFFIX;
        }
        return String.format(luckMoneyDetailUrl, goodsId) + "&scode=" + ScodeEncoder.encode(inviteUserId) + AppConfig.URL_SUFFIX;
    }

    /**
     * 我的红包分享的链接记录用户邀请的用户id
     */
    public static String buildMyLuckMoneysUrl( String inviteUserId) {
        // A missing user id gives an empty string rather than a link. Otherwise the same id fills
        // uid in the template and is also encoded as scode.
        if (StringUtils.isEmpty(inviteUserId)) {
            return "" ;
        }
        return String.format(myLuckMoneysUrl, inviteUserId) + "&scode=" + ScodeEncoder.encode(inviteUserId) + AppConfig.URL_SUFFIX;
    }

    /**
     * The templates are built once, at class load, from AppConfig.BASE_URL, a page path, a fixed
     * accid and a %s slot for the id. Static initialisation finishes before any builder above can
     * run, so declaring them after the methods is fine. BASE_URL and URL_SUFFIX become part of the
     * format string, so String.format would read any '%' in them as a specifier.
     */
    private static final String outShopUrl = AppConfig.BASE_URL + "wweb_8/outshop.php?accid=187&id=%s" + AppConfig.URL_SUFFIX;
    private static final String shopUrl = AppConfig.BASE_URL + "wweb_8/shop.php?accid=187&id=%s" + AppConfig.URL_SUFFIX;
    private static final String bbsDetailUrl = AppConfig.BASE_URL + "wweb_8/bbs_detail.php?accid=187&id=%s" + AppConfig.URL_SUFFIX;
    private static final String usedItemUrl = AppConfig.BASE_URL + "wweb_8/useditem.php?accid=187&id=%s" + AppConfig.URL_SUFFIX;
    private static final String houseUrl = AppConfig.BASE_URL + "wweb_8/house.php?accid=187&id=%s" + AppConfig.URL_SUFFIX;
    private static final String newsUrl = AppConfig.BASE_URL + "wweb_8/news.php?accid=187&id=%s" + AppConfig.URL_SUFFIX;
    private static final String productUrl = AppConfig.BASE_URL + "wweb_8/product.php?accid=187&id=%s";
    private static final String yellowPagesUrl = AppConfig.BASE_URL + "wweb_8/yellow.php?accid=187&id=%s" + AppConfig.URL_SUFFIX;
    private static final String oneYuanDetailUrl = AppConfig.BASE_URL + "wweb_8/1yuan_products_detail.php?accid=187&pid=%1$s&tid=%2$s" + AppConfig.URL_SUFFIX;
    private static final String oneYuanCommentUrl = AppConfig.BASE_URL + "wweb_8/1yuan_products_comment.php?accid=187&id=%s" + AppConfig.URL_SUFFIX;
    private static final String luckMoneyDetailUrl = AppConfig.BASE_URL + "wweb_8/luck_moneys_detail.php?accid=187&id=%s" + AppConfig.URL_SUFFIX;
    private static final String myLuckMoneysUrl = AppConfig.BASE_URL + "wweb_8/myluck_moneys.php?accid=187&uid=%s" + AppConfig.URL_SUFFIX;
    private static final String jobDetailUrl = AppConfig.BASE_URL + "wweb_8/job_detail.php?accid=187&id=%s" + AppConfig.URL_SUFFIX;
    private static final String dynamicUrl = AppConfig.BASE_URL + "wweb_8/dynamic.php?accid=187&id=%s" + AppConfig.URL_SUFFIX;
}

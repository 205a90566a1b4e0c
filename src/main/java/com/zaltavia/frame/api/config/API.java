/*
 * Collects the fixed URLs the app talks to: backend hosts for Retrofit calls, third-party API
 * hosts and web page addresses. URL_HOST is the base URL of the shared Retrofit instance, and
 * URL_HOST_1 prefixes the absolute paths in CommonService. Every field is a compile-time constant,
 * including those joined to WEB_URL with +. Their values are therefore copied into each class that
 * uses them at build time, so a change here needs those classes rebuilt as well.
 */
package com.zaltavia.frame.api.config;

/**
 * url
 */

public class API {
    //    互联网接口（食谱）
    public static final String URL_HOST = "https://food.backend.example";
    /**
     * Written out in full instead of being built from URL_HOST, so changing URL_HOST leaves this
     * page and the next one on the old host.
     */
    public static final String URL_TERMS_FOR_USAGE = "https://food.backend.example/termsOfUse";
    public static final String URL_REGISTRATION_PROTOCOL = "https://food.backend.example/protocolRegistration";
    //    上传接口
    public static final String URL_HOST_IMG = "https://upload.portal.example/";
    //    互联网接口（有用)
    public static final String URL_HOST_1 = "https://api.portal.example";
    //    游戏接口
    public static final String URL_HOST_GAME = "http://game.partner.example";
    //    新闻接口
    public static final String URL_NEWS_HOST = "http://news.backend.example";
    //    视频
    public static final String URL_VIDEO_HOST = "https://video.partner.example";
    //    吉速
    public static final String URL_BOX_JISU_HOST = "https://api.jisuapi.com";
    //    优玩
    public static final String URL_YOUWAN_HOST = "https://yuwanapi.xinliangxiang.com";
    //    多宝箱
    public static final String URL_MXLEMON_HOST = "https://www.boxsite.example";
    //    精品美食
    public static final String URL_FINE_FOOD = "https://video.partner.example";
    //    星座运势 每日星座
    public static final String URL_CONSTELLATION_DAYASTRO = "https://xw.qq.com/api/getdata/key?key=dayastro";
    //   万年历首页
    public static final String URL_ALMANAC_TODAY_INFO = "http://v.juhe.cn/laohuangli";
    //    网页
    public static final String WEB_URL = "http://web.portal.example";
    /**
     * 注销、C端用于登录后展示协议
     */
    public static final String USERAGREEMENT_URL = WEB_URL + "/userAgreement";
    /**
     * 隐私政策
     */
    public static final String PRIVACYPOLICY_URL = WEB_URL + "/privacyPolicy";

    public static final String CIRCLE_URL = WEB_URL + "/circle";
    public static final String ARTICLE_URL = WEB_URL + "/article";
    public static final String WITHDRAW_URL = WEB_URL + "/withdraw";

    /**
     * 激活边框
     */
    public static final String CARD_URL = WEB_URL + "/ci";
    public static final String MSG1_URL = WEB_URL + "/msg1";
    public static final String MSG2_URL = WEB_URL + "/msg2";
    /**
     * 积分提现
     */
    public static final String WITHDRAW2_URL = WEB_URL + "/withdraw2";
    /**
     * 分享赚钱
     */
    public static final String WITHDRAW3_URL = WEB_URL + "/withdraw3";
    /**
     * 气泡
     */
    public static final String WITHDRAW4_URL = WEB_URL + "/withdraw4";
    /**
     * 分享收益记录
     */
    public static final String WITHDRAWLOGS_URL = WEB_URL + "/withdrawLogs";
    /**
     * 碎片
     */
    public static final String DEBRIS_URL = WEB_URL + "/gp";
    //    活动
    /**
     * 邀请好友
     */
    public static final String INVITATION_URL = "http://web.portal.example";
    /**
     * INVITATION_URL just above holds the same text as WEB_URL but as a separate literal, so it
     * does not follow edits to WEB_URL. MY1_URL and MY2_URL do follow such edits.
     */
    public static final String MY1_URL = WEB_URL + "/my1";
    public static final String MY2_URL = WEB_URL + "/my2";
    /**
     * 关于我们
     */
    public static final String ABOUT_US_URL = WEB_URL + "/au";


}

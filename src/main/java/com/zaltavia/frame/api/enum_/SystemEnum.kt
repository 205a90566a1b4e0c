/*
 * Maps each listed Android app to a string id and a display name. Each constant carries its three
 * values as constructor properties, and no lookup helpers are declared, so callers search the
 * constants themselves, for example through values(). Enum constants are process-wide singletons,
 * so any state they hold is shared by every caller.
 */
package com.zaltavia.frame.api.enum_

/**
 * The properties are var, so assigning one changes it for every caller in the process. The code
 * enforces no uniqueness on id or packgName. Ids run in declaration order, so each id is its
 * ordinal plus one, as a string: CAIPU has ordinal 0 and id "1", and QJZ has ordinal 44 and id
 * "45".
 */
enum class SystemEnum constructor(var id: String, var app_name: String,var packgName: String) {
    CAIPU("1", "今日菜谱app","com.zaltavia.cp"),
    KKZ("2", "看看赚app","com.yj.kankanzhuan"),
    YWZ("3", "阅文赚app","com.yj.yuewenzhuan"),
    YYQ("4", "阅有钱app","com.yj.yueyouqian"),
    YK("5", "有看app","com.lxtp.youkan"),
    YZ("6", "有赚app","com.lxtp.youzhuan"),
    ZQB("7", "赚钱帮app","com.yj.zhuanqianbang"),
    XZ("8", "闲赚app","com.jlj.xianzhuan"),
    TJZ("9", "淘兼职app","com.wanyu.tjz"),
    ZZB("10", "掌赚宝app","com.lemon.handzb"),
    YW("11", "有玩app","com.douzigame.verddz"),
    YXJL("12", "游戏精灵app","com.ruiqugames.killstar"),
    HBKD("13", "红包口袋app","com.abcsp.dgmnq"),
    ZQK("14", "赚钱咖app","com.xmrun.pandarun"),
    YXJL2("15", "游戏精灵app2","com.ybgreate.wdyy.nt1"),
    HBKD2("16", "红包口袋app2","com.satellite.wifimaster"),
    LSDD("17", "铃声叮叮app","com.ybgreate.wdyy.xz"),
    PIA1("18", "pia神奇app1","com.ybgreate.wdyy.nt"),
    LDL("19", "来电了app","com.hlx.kuaiyou"),
    PIA2("20", "pia神器app2","com.all.wifiassistant"),
    PIA3("21", "pia神器app3","com.syn.universalwifi"),
    WIFIMMQ("22", "WiFi密码器app","com.syn.wifi"),
    XKWY("23", "星空物语app","com.hongguan.jjlrxkwy.w6kw"),
    XZMNQ("24", "星战模拟器app","com.ybgreate.wdyy.xz2"),
    XQ("25", "象棋app","com.fb.chinese.jchess"),
    MLBBGL("26", "魔力宝贝归来app","com.yofijoy.mlbbgl"),
    JJXLD("27", "救救小老弟app","com.modooplay.pullhimout"),
    JJLCG("28", "姐姐来猜歌app","com.maoligame.jjlcg"),
    WIFIJSGJ("29", "WiFi极速管家app","com.zhishang.wifiButler"),
    CNSLM("30", "彩泥史莱姆app","com.ybgreate.wdyy.udid.cn1"),
    MMY("31", "摸摸鱼app","com.playgame.havefun"),
    KXZH("32", "开心召唤app","cn.huidukeji.kaixinzhaohuan"),
    SCZH("33", "赛车之魂app","com.ccoolgame.sczh.toutiao"),
    RNMNQ("34", "软泥模拟器app","com.fire.colormm.dongxintt"),
    HXDDZ("35", "欢喜斗地主app","com.qileyx.ddz.hxddz"),
    JCXQ("36", "精彩象棋app","com.game.zhoubotong.chess.happy1"),
    BYDZZ3D("37", "捕鱼大作战3Dapp","com.tuyoo.fish3d.jinritoutiao"),
    BYDSJ("38", "捕鱼大世界app","com.shiyi.by3d"),
    XQDS("39", "象棋大师app","com.lywx.yjjd.xqdy"),
    DTDDZ("40", "大唐斗地主app","com.ixianlai.jinmahjong"),
    TTXXX("41", "天天消星星app","com.xg06.ttxxx"),
    PPBY("42", "泡泡捕鱼app","com.yiyougames.paopao"),
    TTDDZ("43", "天天斗地主app","com.zengame.ttddzfkb.p777you"),
    HCYTF("44", "合成与塔防app","com.daxiang.hcytf2.zhise"),
    /**
     * Inserting a constant mid-list shifts later ordinals and breaks that id-to-ordinal match.
     */
    QJZ("45", "趣兼职app","com.tahui.qjz");

}

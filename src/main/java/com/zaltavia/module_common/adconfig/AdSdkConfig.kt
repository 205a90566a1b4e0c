/*
 * Chooses the ad-SDK identifiers for the running app and starts the ad SDK with them. initAdSdk
 * reads the app id from ConfigManager and walks a chain of SystemEnum ids. For the matching app it
 * loads six values from string resources and one hard-coded package-name label; an id that matches
 * nothing leaves all seven empty. The method then writes the label back into ConfigManager and
 * settles the gdt id against a value kept in SPUtils. It calls AdSdkInitHelper.init only when both
 * csj values are non-empty, so the branch chosen at the top decides both what is stored and
 * whether the SDK starts.
 */
package com.zaltavia.module_common.adconfig

import android.app.Application
import android.text.TextUtils
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.api.enum_.SystemEnum
import com.zaltavia.module_ad.utils.AdSdkInitHelper
import com.zaltavia.module_common.R
import com.zaltavia.utils.ResUtils
import com.zaltavia.utils.Utils
import com.zaltavia.utils.sp.SPUtils

/**
 * A stateless singleton with no fields, so every call to initAdSdk recomputes everything from
 * ConfigManager, resources and SPUtils. Calling it a second time repeats the ConfigManager write
 * and, if the csj check passes again, the AdSdkInitHelper.init call with whatever values are
 * current at that moment.
 */
object AdSdkConfig {
    /**
     * Must run only after ConfigManager can report the app id, because that id alone picks the
     * branch. It also relies on ResUtils for resource strings and on Utils.getApplication for the
     * Application handed to the SDK, so whatever those helpers need must already be set up when
     * this is called.
     */
    fun initAdSdk() {
        // The seven vals are declared without initializers, and Kotlin's definite-assignment check
        // forces each branch below, including the final else, to assign every one of them exactly
        // once. A new app branch that forgets a field, or assigns one twice, fails to compile
        // instead of carrying a stale or missing value into the shared tail.
        val csj_appid: String
        val csj_appname: String
        val gdt_appid: String
        val app_package_name: String
        val sigmob_appid: String
        val sigmob_appkey: String
        val ruishi_appid: String
        // Read once and then compared with == in each else-if, so the chain is a linear search:
        // reaching the last listed app means every earlier id is tested first. If two SystemEnum
        // entries carried the same id, only the earlier branch could ever be taken and the later
        // one would be dead.
        val appId = ConfigManager.getAppId()
        // The first match wins. No branch returns early, so control always drops to the shared
        // tail after the chain, which uses whatever this branch assigned.
        if (appId == SystemEnum.CAIPU.id) {
            // Each branch reads from string resources whose names share one prefix per app (cp_
            // here). Changing an app's ids therefore means editing resource values rather than
            // this method. A resource whose value is empty flows through as an empty string and is
            // judged later by the emptiness checks.
            csj_appid = ResUtils.getString(R.string.cp_csj_appid)
            csj_appname = ResUtils.getString(R.string.cp_csj_appname)
            gdt_appid = ResUtils.getString(R.string.cp_gdt_appid)
            // app_package_name is the only field taken from a string literal rather than a
            // resource. It goes to ConfigManager below but is never passed to
            // AdSdkInitHelper.init.
            app_package_name = "jinricaipu"
            // sigmob_appid and sigmob_appkey come from two separate resources per app and are
            // forwarded as a pair; nothing in this method checks that both are set together.
            sigmob_appid = ResUtils.getString(R.string.cp_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.cp_sigmob_appkey)
            // ruishi_appid is forwarded to init unchecked, so an empty value here still reaches
            // AdSdkInitHelper whenever both csj values are set.
            ruishi_appid = ResUtils.getString(R.string.cp_ruishi_appid)
        } else if (appId == SystemEnum.KKZ.id) {
            // Example: if getAppId returns SystemEnum.KKZ.id, the CAIPU test fails and this branch
            // runs. It loads the seven kkz_ values, ConfigManager receives "KanKanZhuan", and init
            // runs only if kkz_csj_appid and kkz_csj_appname are both non-empty.
            csj_appid = ResUtils.getString(R.string.kkz_csj_appid)
            csj_appname = ResUtils.getString(R.string.kkz_csj_appname)
            gdt_appid = ResUtils.getString(R.string.kkz_gdt_appid)
            app_package_name = "KanKanZhuan"
            sigmob_appid = ResUtils.getString(R.string.kkz_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.kkz_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.kkz_ruishi_appid)
        } else if (appId == SystemEnum.YWZ.id) {
            csj_appid = ResUtils.getString(R.string.ywz_csj_appid)
            csj_appname = ResUtils.getString(R.string.ywz_csj_appname)
            // gdt_appid is kept here only as a candidate. The value actually handed to the SDK is
            // newGdt_appid, computed after the chain, so an empty ywz_gdt_appid does not end up as
            // an empty gdt argument.
            gdt_appid = ResUtils.getString(R.string.ywz_gdt_appid)
            app_package_name = "YuWenZhuan"
            sigmob_appid = ResUtils.getString(R.string.ywz_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.ywz_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.ywz_ruishi_appid)
        } else if (appId == SystemEnum.YYQ.id) {
            csj_appid = ResUtils.getString(R.string.yyq_csj_appid)
            csj_appname = ResUtils.getString(R.string.yyq_csj_appname)
            gdt_appid = ResUtils.getString(R.string.yyq_gdt_appid)
            app_package_name = "YueYouQian"
            sigmob_appid = ResUtils.getString(R.string.yyq_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.yyq_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.yyq_ruishi_appid)
        } else if (appId == SystemEnum.YK.id) {
            csj_appid = ResUtils.getString(R.string.yk_csj_appid)
            csj_appname = ResUtils.getString(R.string.yk_csj_appname)
            gdt_appid = ResUtils.getString(R.string.yk_gdt_appid)
            app_package_name = "YouKan"
            sigmob_appid = ResUtils.getString(R.string.yk_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.yk_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.yk_ruishi_appid)
        } else if (appId == SystemEnum.YZ.id) {
            csj_appid = ResUtils.getString(R.string.yz_csj_appid)
            csj_appname = ResUtils.getString(R.string.yz_csj_appname)
            gdt_appid = ResUtils.getString(R.string.yz_gdt_appid)
            app_package_name = "YouZhuan"
            sigmob_appid = ResUtils.getString(R.string.yz_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.yz_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.yz_ruishi_appid)
        } else if (appId == SystemEnum.ZQB.id) {
            // zqb_gdt_appid is also the default passed to the SPUtils lookup after the chain. It
            // is therefore read on every call whichever branch ran, and for this app both reads
            // name the same resource.
            csj_appid = ResUtils.getString(R.string.zqb_csj_appid)
            csj_appname = ResUtils.getString(R.string.zqb_csj_appname)
            gdt_appid = ResUtils.getString(R.string.zqb_gdt_appid)
            app_package_name = "ZhuanQianBang"
            sigmob_appid = ResUtils.getString(R.string.zqb_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.zqb_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.zqb_ruishi_appid)
        } else if (appId == SystemEnum.XZ.id) {
            csj_appid = ResUtils.getString(R.string.xz_csj_appid)
            csj_appname = ResUtils.getString(R.string.xz_csj_appname)
            gdt_appid = ResUtils.getString(R.string.xz_gdt_appid)
            app_package_name = "XianZhuan"
            sigmob_appid = ResUtils.getString(R.string.xz_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.xz_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.xz_ruishi_appid)
        } else if (appId == SystemEnum.TJZ.id) {
            csj_appid = ResUtils.getString(R.string.tjz_csj_appid)
            csj_appname = ResUtils.getString(R.string.tjz_csj_appname)
            gdt_appid = ResUtils.getString(R.string.tjz_gdt_appid)
            app_package_name = "TaoJianZhi"
            sigmob_appid = ResUtils.getString(R.string.tjz_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.tjz_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.tjz_ruishi_appid)
        } else if (appId == SystemEnum.ZZB.id) {
            // Every branch references resource names that must exist in the module's R class.
            // Removing a resource such as zzb_csj_appid breaks compilation here rather than
            // failing at run time.
            csj_appid = ResUtils.getString(R.string.zzb_csj_appid)
            csj_appname = ResUtils.getString(R.string.zzb_csj_appname)
            gdt_appid = ResUtils.getString(R.string.zzb_gdt_appid)
            app_package_name = "ZhangZhuanBao"
            sigmob_appid = ResUtils.getString(R.string.zzb_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.zzb_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.zzb_ruishi_appid)
        } else if (appId == SystemEnum.YW.id) {
            csj_appid = ResUtils.getString(R.string.yw_csj_appid)
            csj_appname = ResUtils.getString(R.string.yw_csj_appname)
            gdt_appid = ResUtils.getString(R.string.yw_gdt_appid)
            app_package_name = "YouWan"
            sigmob_appid = ResUtils.getString(R.string.yw_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.yw_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.yw_ruishi_appid)
        } else if (appId == SystemEnum.YXJL.id) {
            csj_appid = ResUtils.getString(R.string.yxjl_csj_appid)
            csj_appname = ResUtils.getString(R.string.yxjl_csj_appname)
            gdt_appid = ResUtils.getString(R.string.yxjl_gdt_appid)
            app_package_name = "YouXiJingLing"
            sigmob_appid = ResUtils.getString(R.string.yxjl_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.yxjl_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.yxjl_ruishi_appid)
        } else if (appId == SystemEnum.HBKD.id) {
            csj_appid = ResUtils.getString(R.string.hbkd_csj_appid)
            csj_appname = ResUtils.getString(R.string.hbkd_csj_appname)
            gdt_appid = ResUtils.getString(R.string.hbkd_gdt_appid)
            app_package_name = "HongBaoKouDai"
            sigmob_appid = ResUtils.getString(R.string.hbkd_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.hbkd_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.hbkd_ruishi_appid)
        } else if (appId == SystemEnum.ZQK.id) {
            csj_appid = ResUtils.getString(R.string.zqk_csj_appid)
            csj_appname = ResUtils.getString(R.string.zqk_csj_appname)
            gdt_appid = ResUtils.getString(R.string.zqk_gdt_appid)
            app_package_name = "ZhuanQianKa"
            sigmob_appid = ResUtils.getString(R.string.zqk_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.zqk_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.zqk_ruishi_appid)
        } else if (appId == SystemEnum.YXJL2.id) {
            // YXJL2 has its own yxjl2_ resource set and its own label, so it resolves
            // independently of the YXJL branch above even though the names overlap; editing one
            // set has no effect on the other.
            csj_appid = ResUtils.getString(R.string.yxjl2_csj_appid)
            csj_appname = ResUtils.getString(R.string.yxjl2_csj_appname)
            gdt_appid = ResUtils.getString(R.string.yxjl2_gdt_appid)
            app_package_name = "YouXiJingLing2"
            sigmob_appid = ResUtils.getString(R.string.yxjl2_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.yxjl2_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.yxjl2_ruishi_appid)
        } else if (appId == SystemEnum.HBKD2.id) {
            // HBKD2 is likewise separate from HBKD, with its own hbkd2_ resources and the label
            // "HongBaoKouDai2".
            csj_appid = ResUtils.getString(R.string.hbkd2_csj_appid)
            csj_appname = ResUtils.getString(R.string.hbkd2_csj_appname)
            gdt_appid = ResUtils.getString(R.string.hbkd2_gdt_appid)
            app_package_name = "HongBaoKouDai2"
            sigmob_appid = ResUtils.getString(R.string.hbkd2_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.hbkd2_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.hbkd2_ruishi_appid)
        } else if (appId == SystemEnum.LSDD.id) {
            csj_appid = ResUtils.getString(R.string.lsdd_csj_appid)
            csj_appname = ResUtils.getString(R.string.lsdd_csj_appname)
            gdt_appid = ResUtils.getString(R.string.lsdd_gdt_appid)
            app_package_name = "LingShengDingDing"
            sigmob_appid = ResUtils.getString(R.string.lsdd_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.lsdd_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.lsdd_ruishi_appid)
        } else if (appId == SystemEnum.PIA1.id) {
            // PIA1, PIA2 and PIA3 are three distinct branches, each with its own resources and
            // label. Adding another app needs a SystemEnum entry, a full resource set and a branch
            // that assigns all seven fields.
            csj_appid = ResUtils.getString(R.string.pia1_csj_appid)
            csj_appname = ResUtils.getString(R.string.pia1_csj_appname)
            gdt_appid = ResUtils.getString(R.string.pia1_gdt_appid)
            app_package_name = "Pia1"
            sigmob_appid = ResUtils.getString(R.string.pia1_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.pia1_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.pia1_ruishi_appid)
        } else if (appId == SystemEnum.LDL.id) {
            csj_appid = ResUtils.getString(R.string.ldl_csj_appid)
            csj_appname = ResUtils.getString(R.string.ldl_csj_appname)
            gdt_appid = ResUtils.getString(R.string.ldl_gdt_appid)
            app_package_name = "LaiDianLe"
            sigmob_appid = ResUtils.getString(R.string.ldl_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.ldl_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.ldl_ruishi_appid)
        } else if (appId == SystemEnum.PIA2.id) {
            csj_appid = ResUtils.getString(R.string.pia2_csj_appid)
            csj_appname = ResUtils.getString(R.string.pia2_csj_appname)
            gdt_appid = ResUtils.getString(R.string.pia2_gdt_appid)
            app_package_name = "Pia2"
            sigmob_appid = ResUtils.getString(R.string.pia2_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.pia2_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.pia2_ruishi_appid)
        } else if (appId == SystemEnum.PIA3.id) {
            csj_appid = ResUtils.getString(R.string.pia3_csj_appid)
            csj_appname = ResUtils.getString(R.string.pia3_csj_appname)
            gdt_appid = ResUtils.getString(R.string.pia3_gdt_appid)
            app_package_name = "Pia3"
            sigmob_appid = ResUtils.getString(R.string.pia3_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.pia3_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.pia3_ruishi_appid)
        } else if (appId == SystemEnum.WIFIMMQ.id) {
            // The labels are not read anywhere else in this method; "Wifimmq" only reaches
            // ConfigManager.setApp_package_name.
            csj_appid = ResUtils.getString(R.string.wifimmq_csj_appid)
            csj_appname = ResUtils.getString(R.string.wifimmq_csj_appname)
            gdt_appid = ResUtils.getString(R.string.wifimmq_gdt_appid)
            app_package_name = "Wifimmq"
            sigmob_appid = ResUtils.getString(R.string.wifimmq_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.wifimmq_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.wifimmq_ruishi_appid)
        } else if (appId == SystemEnum.XKWY.id) {
            csj_appid = ResUtils.getString(R.string.xkwy_csj_appid)
            csj_appname = ResUtils.getString(R.string.xkwy_csj_appname)
            gdt_appid = ResUtils.getString(R.string.xkwy_gdt_appid)
            app_package_name = "Xkwy"
            sigmob_appid = ResUtils.getString(R.string.xkwy_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.xkwy_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.xkwy_ruishi_appid)
        } else if (appId == SystemEnum.XZMNQ.id) {
            csj_appid = ResUtils.getString(R.string.xzmnq_csj_appid)
            csj_appname = ResUtils.getString(R.string.xzmnq_csj_appname)
            gdt_appid = ResUtils.getString(R.string.xzmnq_gdt_appid)
            app_package_name = "Xzmnq"
            sigmob_appid = ResUtils.getString(R.string.xzmnq_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.xzmnq_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.xzmnq_ruishi_appid)
        } else if (appId == SystemEnum.XQ.id) {
            csj_appid = ResUtils.getString(R.string.xq_csj_appid)
            csj_appname = ResUtils.getString(R.string.xq_csj_appname)
            gdt_appid = ResUtils.getString(R.string.xq_gdt_appid)
            app_package_name = "Xq"
            sigmob_appid = ResUtils.getString(R.string.xq_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.xq_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.xq_ruishi_appid)
        } else if (appId == SystemEnum.MLBBGL.id) {
            csj_appid = ResUtils.getString(R.string.mlbbgl_csj_appid)
            csj_appname = ResUtils.getString(R.string.mlbbgl_csj_appname)
            gdt_appid = ResUtils.getString(R.string.mlbbgl_gdt_appid)
            app_package_name = "Mlbbgl"
            sigmob_appid = ResUtils.getString(R.string.mlbbgl_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.mlbbgl_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.mlbbgl_ruishi_appid)
        } else if (appId == SystemEnum.JJXLD.id) {
            csj_appid = ResUtils.getString(R.string.jjxld_csj_appid)
            csj_appname = ResUtils.getString(R.string.jjxld_csj_appname)
            gdt_appid = ResUtils.getString(R.string.jjxld_gdt_appid)
            app_package_name = "Jjxld"
            sigmob_appid = ResUtils.getString(R.string.jjxld_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.jjxld_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.jjxld_ruishi_appid)
        } else if (appId == SystemEnum.JJLCG.id) {
            csj_appid = ResUtils.getString(R.string.jjlcg_csj_appid)
            csj_appname = ResUtils.getString(R.string.jjlcg_csj_appname)
            gdt_appid = ResUtils.getString(R.string.jjlcg_gdt_appid)
            app_package_name = "Jjlcg"
            sigmob_appid = ResUtils.getString(R.string.jjlcg_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.jjlcg_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.jjlcg_ruishi_appid)
        } else if (appId == SystemEnum.WIFIJSGJ.id) {
            csj_appid = ResUtils.getString(R.string.wifijsgj_csj_appid)
            csj_appname = ResUtils.getString(R.string.wifijsgj_csj_appname)
            gdt_appid = ResUtils.getString(R.string.wifijsgj_gdt_appid)
            app_package_name = "Wifijsgj"
            sigmob_appid = ResUtils.getString(R.string.wifijsgj_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.wifijsgj_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.wifijsgj_ruishi_appid)
        } else if (appId == SystemEnum.CNSLM.id) {
            csj_appid = ResUtils.getString(R.string.cnslm_csj_appid)
            csj_appname = ResUtils.getString(R.string.cnslm_csj_appname)
            gdt_appid = ResUtils.getString(R.string.cnslm_gdt_appid)
            app_package_name = "Cnslm"
            sigmob_appid = ResUtils.getString(R.string.cnslm_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.cnslm_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.cnslm_ruishi_appid)
        } else if (appId == SystemEnum.MMY.id) {
            // Branch order has no meaning beyond first match. Moving a branch changes only how
            // many comparisons precede it, unless two ids collide.
            csj_appid = ResUtils.getString(R.string.mmy_csj_appid)
            csj_appname = ResUtils.getString(R.string.mmy_csj_appname)
            gdt_appid = ResUtils.getString(R.string.mmy_gdt_appid)
            app_package_name = "Mmy"
            sigmob_appid = ResUtils.getString(R.string.mmy_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.mmy_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.mmy_ruishi_appid)
        } else if (appId == SystemEnum.KXZH.id) {
            csj_appid = ResUtils.getString(R.string.kxzh_csj_appid)
            csj_appname = ResUtils.getString(R.string.kxzh_csj_appname)
            gdt_appid = ResUtils.getString(R.string.kxzh_gdt_appid)
            app_package_name = "Kxzh"
            sigmob_appid = ResUtils.getString(R.string.kxzh_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.kxzh_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.kxzh_ruishi_appid)
        } else if (appId == SystemEnum.SCZH.id) {
            csj_appid = ResUtils.getString(R.string.sczh_csj_appid)
            csj_appname = ResUtils.getString(R.string.sczh_csj_appname)
            gdt_appid = ResUtils.getString(R.string.sczh_gdt_appid)
            app_package_name = "Sczh"
            sigmob_appid = ResUtils.getString(R.string.sczh_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.sczh_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.sczh_ruishi_appid)
        } else if (appId == SystemEnum.RNMNQ.id) {
            csj_appid = ResUtils.getString(R.string.rnmnq_csj_appid)
            csj_appname = ResUtils.getString(R.string.rnmnq_csj_appname)
            gdt_appid = ResUtils.getString(R.string.rnmnq_gdt_appid)
            app_package_name = "Rnmnq"
            sigmob_appid = ResUtils.getString(R.string.rnmnq_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.rnmnq_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.rnmnq_ruishi_appid)
        } else if (appId == SystemEnum.HXDDZ.id) {
            csj_appid = ResUtils.getString(R.string.hxddz_csj_appid)
            csj_appname = ResUtils.getString(R.string.hxddz_csj_appname)
            gdt_appid = ResUtils.getString(R.string.hxddz_gdt_appid)
            app_package_name = "Hxddz"
            sigmob_appid = ResUtils.getString(R.string.hxddz_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.hxddz_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.hxddz_ruishi_appid)
        } else if (appId == SystemEnum.JCXQ.id) {
            csj_appid = ResUtils.getString(R.string.jcxq_csj_appid)
            csj_appname = ResUtils.getString(R.string.jcxq_csj_appname)
            gdt_appid = ResUtils.getString(R.string.jcxq_gdt_appid)
            app_package_name = "Jcxq"
            sigmob_appid = ResUtils.getString(R.string.jcxq_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.jcxq_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.jcxq_ruishi_appid)
        } else if (appId == SystemEnum.BYDZZ3D.id) {
            csj_appid = ResUtils.getString(R.string.bydzz3d_csj_appid)
            csj_appname = ResUtils.getString(R.string.bydzz3d_csj_appname)
            gdt_appid = ResUtils.getString(R.string.bydzz3d_gdt_appid)
            app_package_name = "Bydzz3d"
            sigmob_appid = ResUtils.getString(R.string.bydzz3d_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.bydzz3d_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.bydzz3d_ruishi_appid)
        } else if (appId == SystemEnum.BYDSJ.id) {
            csj_appid = ResUtils.getString(R.string.bydsj_csj_appid)
            csj_appname = ResUtils.getString(R.string.bydsj_csj_appname)
            gdt_appid = ResUtils.getString(R.string.bydsj_gdt_appid)
            app_package_name = "Bydsj"
            sigmob_appid = ResUtils.getString(R.string.bydsj_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.bydsj_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.bydsj_ruishi_appid)
        } else if (appId == SystemEnum.XQDS.id) {
            csj_appid = ResUtils.getString(R.string.xqds_csj_appid)
            csj_appname = ResUtils.getString(R.string.xqds_csj_appname)
            gdt_appid = ResUtils.getString(R.string.xqds_gdt_appid)
            app_package_name = "Xqds"
            sigmob_appid = ResUtils.getString(R.string.xqds_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.xqds_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.xqds_ruishi_appid)
        } else if (appId == SystemEnum.DTDDZ.id) {
            csj_appid = ResUtils.getString(R.string.dtddz_csj_appid)
            csj_appname = ResUtils.getString(R.string.dtddz_csj_appname)
            gdt_appid = ResUtils.getString(R.string.dtddz_gdt_appid)
            app_package_name = "Dtddz"
            sigmob_appid = ResUtils.getString(R.string.dtddz_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.dtddz_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.dtddz_ruishi_appid)
        } else if (appId == SystemEnum.TTXXX.id) {
            csj_appid = ResUtils.getString(R.string.ttxxx_csj_appid)
            csj_appname = ResUtils.getString(R.string.ttxxx_csj_appname)
            gdt_appid = ResUtils.getString(R.string.ttxxx_gdt_appid)
            app_package_name = "Ttxxx"
            sigmob_appid = ResUtils.getString(R.string.ttxxx_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.ttxxx_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.ttxxx_ruishi_appid)
        } else if (appId == SystemEnum.PPBY.id) {
            csj_appid = ResUtils.getString(R.string.ppby_csj_appid)
            csj_appname = ResUtils.getString(R.string.ppby_csj_appname)
            gdt_appid = ResUtils.getString(R.string.ppby_gdt_appid)
            app_package_name = "Ppby"
            sigmob_appid = ResUtils.getString(R.string.ppby_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.ppby_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.ppby_ruishi_appid)
        } else if (appId == SystemEnum.TTDDZ.id) {
            csj_appid = ResUtils.getString(R.string.ttddz_csj_appid)
            csj_appname = ResUtils.getString(R.string.ttddz_csj_appname)
            gdt_appid = ResUtils.getString(R.string.ttddz_gdt_appid)
            app_package_name = "Ttddz"
            sigmob_appid = ResUtils.getString(R.string.ttddz_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.ttddz_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.ttddz_ruishi_appid)
        } else if (appId == SystemEnum.HCYTF.id) {
            csj_appid = ResUtils.getString(R.string.hcytf_csj_appid)
            csj_appname = ResUtils.getString(R.string.hcytf_csj_appname)
            gdt_appid = ResUtils.getString(R.string.hcytf_gdt_appid)
            app_package_name = "Hcytf"
            sigmob_appid = ResUtils.getString(R.string.hcytf_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.hcytf_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.hcytf_ruishi_appid)
        } else if (appId == SystemEnum.QJZ.id) {
            // This is the last listed app. Any id not matched by now falls into the else branch,
            // which leaves every value empty.
            csj_appid = ResUtils.getString(R.string.qjz_csj_appid)
            csj_appname = ResUtils.getString(R.string.qjz_csj_appname)
            gdt_appid = ResUtils.getString(R.string.qjz_gdt_appid)
            app_package_name = "Qjz"
            sigmob_appid = ResUtils.getString(R.string.qjz_sigmob_appid)
            sigmob_appkey = ResUtils.getString(R.string.qjz_sigmob_appkey)
            ruishi_appid = ResUtils.getString(R.string.qjz_ruishi_appid)
        } else {
            csj_appid = ""
            csj_appname = ""
            gdt_appid = ""
            app_package_name = ""
            sigmob_appid = ""
            sigmob_appkey = ""
            ruishi_appid = ""
        }
        // Runs before the init check and independently of it, so ConfigManager's package name is
        // overwritten on every call, including the else case. Any later reader sees the label of
        // the branch that matched.
        ConfigManager.setApp_package_name(app_package_name)
        // without a GDT id for this app, fall back to the stored one
        var newGdt_appid = SPUtils.getInstance().get("key_gdt_appid", ResUtils.getString(R.string.zqb_gdt_appid))
        // A branch value replaces the stored or default one only when it is non-empty. When
        // gdt_appid is "", newGdt_appid keeps what SPUtils returned.
        if (gdt_appid.isNotEmpty()) {
            newGdt_appid = gdt_appid
        }
        // Only the two csj values gate the call; the gdt, sigmob and ruishi values may be empty
        // and are still forwarded. TextUtils.isEmpty also treats null as empty, but these vals are
        // declared as non-null String.
        if (!TextUtils.isEmpty(csj_appid) && !TextUtils.isEmpty(csj_appname)) {
            // The arguments are positional: csj id, csj name, resolved gdt id, sigmob id, sigmob
            // key, ruishi id, after the Application from Utils. Because every one of them here is
            // a String, two swapped arguments would not be caught by the compiler. The resolved
            // newGdt_appid is passed, not the branch's raw gdt_appid.
            AdSdkInitHelper.init(Utils.getApplication(), csj_appid, csj_appname, newGdt_appid, sigmob_appid, sigmob_appkey, ruishi_appid)
        }
    }
}

/*
 * Builds and drives a seven-day sign-in dialog: showSignDialog inflates the layout, and
 * bindSignRules paints one slot per rule from the server's SignInfoData and then auto-taps the
 * most relevant day. Tapping a day points the shared bottom button (tvSign) at startSignFlow,
 * which stores the attempt in the object's public fields and loads a staged reward video. When a
 * video stage completes after onStage1Ready has fired, an AccountNewDialog is shown with signDays
 * and signNote, and its completion calls submitSign, which posts the signed request and hands the
 * result to SignObserver. A rule's status (0 to 4) alone decides each slot's look and which click
 * handler it gets.
 */
package com.zaltavia.module_mine.sign

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.SignInfoData
import com.zaltavia.frame.api.dto.SignReq
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.audio.ActivityManager
import com.zaltavia.frame.common.extensions.VideoRewardToastHelper
import com.zaltavia.frame.common.report.ReportHelper
import com.zaltavia.module_ad.loader.ExpressAdLoader
import com.zaltavia.module_ad.loader.RewardVideoLoader
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.view.R
import com.zaltavia.view.dialog.AccountNewDialog
import com.zaltavia.view.dialog.LoadingDialog
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * A Kotlin object, so the service and the four sign-attempt fields below are shared by every
 * dialog the process opens; a second attempt overwrites the first one's fields.
 */
object SignDialogHelper {

    /**
     * Created once, when the object is first touched, and reused by every submitSign call.
     */
    private val commonService = RetrofitManager.getInstance().getmRetrofit()
        .create(CommonService::class.java)

    /**
     * Written by startSignFlow with the tapped day's status as text, for example "4"; reset on
     * each new attempt.
     */
    var signCode = ""
    /**
     * Always set to 1 by the shown callers of startSignFlow, and read when AccountNewDialog is
     * shown.
     */
    var signDays = 0
    /**
     * The tapped rule's note, read later when AccountNewDialog is shown after a video stage
     * completes.
     */
    var signNote = ""
    /**
     * Gate for the reward dialog: startSignFlow sets it to false, only onStage1Ready sets it to
     * true, and each onStageNComplete shows AccountNewDialog only while it is true.
     */
    var rewardPending = false

    /**
     * Entry point: builds a modal AlertDialog around the dialog_sign layout and binds all seven
     * days to the given data before showing it.
     */
    @SuppressLint("SetTextI18n")
    fun showSignDialog(context: Context, data: SignInfoData.BusData) {
        // Uses the AccountDialogStyle theme from the view module's resources rather than the
        // context's default dialog theme.
        val dialog = AlertDialog.Builder(context, R.style.AccountDialogStyle).create()
        // Inflated with no parent, so any layout params on the root in XML are dropped; the size
        // comes from the setLayout call below.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_sign, null)
        // Binding runs before show() so the auto-tap at the end of bindSignRules has already set
        // the bottom button text and listener when the dialog first appears.
        bindSignRules(dialog, view, data)
        // With both touch-outside and back cancel turned off, this file closes the dialog only
        // through tvGiveUpSign's dismiss listener.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setView(view)
        // Wrap-content on both axes, so the dialog is sized by the inflated content.
        dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Paints the header, then each of the seven rule slots by status, then simulates a tap on the
     * first status-4 day, or failing that the first status-3 day, or else shows a "nothing to
     * sign" notice.
     */
    @SuppressLint("SetTextI18n")
    private fun bindSignRules(
        dialog: AlertDialog,
        view: View,
        data: SignInfoData.BusData
    ) {
        // ===== 获取所有 View 引用 =====
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        // Text for the running count of signed days and the days left, filled below.
        val tvDaySum = view.findViewById<TextView>(R.id.tv_day_sum)

        // Days 1 to 6 each have a background container that takes the clicks, a main amount text,
        // a secondary amount text, a reward icon and a foreground overlay icon.
        val llFirstBg = view.findViewById<LinearLayout>(R.id.ll_first_bg)
        val tvFirstAmount = view.findViewById<TextView>(R.id.tv_first_amount)
        val tvFirstAmount1 = view.findViewById<TextView>(R.id.tv_first_amount1)
        val ivFirst = view.findViewById<ImageView>(R.id.iv_first)
        val ivFirstFore = view.findViewById<ImageView>(R.id.iv_first_fore)

        val llSecondBg = view.findViewById<LinearLayout>(R.id.ll_second_bg)
        val tvSecondAmount = view.findViewById<TextView>(R.id.tv_second_amount)
        val tvSecondAmount1 = view.findViewById<TextView>(R.id.tv_second_amount1)
        val ivSecond = view.findViewById<ImageView>(R.id.iv_second)
        val ivSecondFore = view.findViewById<ImageView>(R.id.iv_second_fore)

        val llThirdBg = view.findViewById<LinearLayout>(R.id.ll_third_bg)
        val tvThirdAmount = view.findViewById<TextView>(R.id.tv_third_amount)
        val tvThirdAmount1 = view.findViewById<TextView>(R.id.tv_third_amount1)
        val ivThird = view.findViewById<ImageView>(R.id.iv_third)
        val ivThirdFore = view.findViewById<ImageView>(R.id.iv_third_fore)

        val llFourthBg = view.findViewById<LinearLayout>(R.id.ll_fourth_bg)
        val tvFourthAmount = view.findViewById<TextView>(R.id.tv_fourth_amount)
        val tvFourthAmount1 = view.findViewById<TextView>(R.id.tv_fourth_amount1)
        val ivFourth = view.findViewById<ImageView>(R.id.iv_fourth)
        val ivFourthFore = view.findViewById<ImageView>(R.id.iv_fourth_fore)

        val llFifthBg = view.findViewById<LinearLayout>(R.id.ll_fifth_bg)
        val tvFifthAmount = view.findViewById<TextView>(R.id.tv_fifth_amount)
        val tvFifthAmount1 = view.findViewById<TextView>(R.id.tv_fifth_amount1)
        val ivFifth = view.findViewById<ImageView>(R.id.iv_fifth)
        val ivFifthFore = view.findViewById<ImageView>(R.id.iv_fifth_fore)

        val llSixthBg = view.findViewById<LinearLayout>(R.id.ll_sixth_bg)
        val tvSixthAmount = view.findViewById<TextView>(R.id.tv_sixth_amount)
        val tvSixthAmount1 = view.findViewById<TextView>(R.id.tv_sixth_amount1)
        val ivSixth = view.findViewById<ImageView>(R.id.iv_sixth)
        val ivSixthFore = view.findViewById<ImageView>(R.id.iv_sixth_fore)

        // Day 7 has only a container, one amount text and an icon; the status switch for day 7
        // changes only its background and click handler.
        val llSeventhBg = view.findViewById<LinearLayout>(R.id.ll_seventh_bg)
        val tvSeventhAmount = view.findViewById<TextView>(R.id.tv_seventh_amount)
        val ivSeventh = view.findViewById<ImageView>(R.id.iv_seventh)

        // Bottom area: tvNoCanSign is a notice shown when no sign action is available, and
        // flCanSign wraps tvSign, the button that starts the sign flow; exactly one of the two is
        // made visible.
        val tvNoCanSign = view.findViewById<TextView>(R.id.tv_no_can_sign)
        val flCanSign = view.findViewById<FrameLayout>(R.id.fl_can_sign)
        val tvSign = view.findViewById<TextView>(R.id.tv_sign)
        val tvGiveUpSign = view.findViewById<TextView>(R.id.tv_give_up_sign)

        // ===== 顶部文案 =====
        tvTitle.text = "连续签到7天最高赚${data.continuitySevenDayAmount}元"
        // Reads "you have signed in for continuity_day days, keep going for balance_day more days
        // to claim the sign-in bonus"; for example 3 and 4 give "您已签到3天，再坚持4天领取签到福利".
        tvDaySum.text = "您已签到${data.continuity_day}天，再坚持${data.balance_day}天领取签到福利"

        // ===== 返回按钮 =====
        tvGiveUpSign.setOnClickListener { dialog.dismiss() }

        // ===== 绑定7天规则 =====
        val rules = data.rules
        // Requires at least seven rules: a shorter list throws IndexOutOfBoundsException here,
        // before anything is drawn. Extra rules get no slot, but the auto-tap loops below still
        // scan them.
        val rule1 = rules[0]; val rule2 = rules[1]; val rule3 = rules[2]
        val rule4 = rules[3]; val rule5 = rules[4]; val rule6 = rules[5]
        val rule7 = rules[6]

        // Day 7 shows "up to 20 yuan, guaranteed X", with X as coins when is_coin is 1 and as yuan
        // otherwise; for example amount "0.5" with is_coin 0 gives "最高20元 保底0.5元". This text does
        // not depend on status.
        tvSeventhAmount.text = if (rule7.is_coin == 1)
            "最高20元 保底${rule7.amount}金币" else "最高20元 保底${rule7.amount}元"

        // ===== 第1天 =====
        when (rule1.status) {
            // Status 0: white card with the unclaimed coin or red-packet icon, no overlay and a
            // no-op click; any status outside 0 to 4 matches no branch and leaves the layout
            // defaults.
            0 -> {
                llFirstBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvFirstAmount1.text = ""
                ivFirstFore.visibility = View.GONE
                if (rule1.is_coin == 1) {
                    Glide.with(ivFirst).load(R.drawable.dialog_sign_coin).into(ivFirst)
                    tvFirstAmount.text = "${rule1.amount}金币"
                } else {
                    Glide.with(ivFirst).load(R.drawable.dialog_sign_red_package).into(ivFirst)
                    tvFirstAmount.text = "${rule1.amount}元"
                }
                // The empty listener makes the card clickable but does nothing, so tapping it
                // leaves the bottom button as it was.
                llFirstBg.setOnClickListener { _ -> }
            }
            // Status 1: gray card with the already-claimed icon; it is not clickable, and a tap on
            // it never changes tvSign.
            1 -> {
                llFirstBg.setBackgroundResource(R.drawable.shape_sign_gray_bg)
                ivFirstFore.visibility = View.GONE
                if (rule1.is_coin == 1) {
                    Glide.with(ivFirst).load(R.drawable.dialog_signed_coin).into(ivFirst)
                    tvFirstAmount.text = "${rule1.amount}金币"
                    tvFirstAmount1.text = ""
                } else {
                    Glide.with(ivFirst).load(R.drawable.dialog_signed_money).into(ivFirst)
                    tvFirstAmount.text = "${rule1.amount}元"
                    // For a cash reward the secondary text shows the bare amount, for example
                    // "0.3", next to "0.3元"; for coins it is cleared.
                    tvFirstAmount1.text = rule1.amount
                }
                // No listener is set in this branch, so an auto-tap on this card would do nothing.
                llFirstBg.isClickable = false
            }
            // Status 2 is drawn exactly like status 1; the two differ only in the closing notice
            // text chosen from day 6.
            2 -> {
                llFirstBg.setBackgroundResource(R.drawable.shape_sign_gray_bg)
                ivFirstFore.visibility = View.GONE
                if (rule1.is_coin == 1) {
                    Glide.with(ivFirst).load(R.drawable.dialog_signed_coin).into(ivFirst)
                    tvFirstAmount.text = "${rule1.amount}金币"
                    tvFirstAmount1.text = ""
                } else {
                    Glide.with(ivFirst).load(R.drawable.dialog_signed_money).into(ivFirst)
                    tvFirstAmount.text = "${rule1.amount}元"
                    tvFirstAmount1.text = rule1.amount
                }
                llFirstBg.isClickable = false
            }
            // Status 3 on day 1: white card with the overlay icon visible, and a tap routes to
            // firstClickListener, since there is no earlier day to compare with.
            3 -> {
                llFirstBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvFirstAmount1.text = ""
                ivFirstFore.visibility = View.VISIBLE
                if (rule1.is_coin == 1) {
                    Glide.with(ivFirst).load(R.drawable.dialog_sign_coin).into(ivFirst)
                    tvFirstAmount.text = "${rule1.amount}金币"
                } else {
                    Glide.with(ivFirst).load(R.drawable.dialog_sign_red_package).into(ivFirst)
                    tvFirstAmount.text = "${rule1.amount}元"
                }
                llFirstBg.setOnClickListener {
                    firstClickListener(
                        llFirstBg, flCanSign, tvNoCanSign, tvSign, tvGiveUpSign,
                        rule1, dialog, view
                    )
                }
            }
            // Status 4 on day 1: plain white card whose tap goes to advanceSignClickListener with
            // day 2 as the next day and null as the previous day, because day 1 has none.
            4 -> {
                llFirstBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvFirstAmount1.text = ""
                ivFirstFore.visibility = View.GONE
                if (rule1.is_coin == 1) {
                    Glide.with(ivFirst).load(R.drawable.dialog_sign_coin).into(ivFirst)
                    tvFirstAmount.text = "${rule1.amount}金币"
                } else {
                    Glide.with(ivFirst).load(R.drawable.dialog_sign_red_package).into(ivFirst)
                    tvFirstAmount.text = "${rule1.amount}元"
                }
                llFirstBg.setOnClickListener {
                    advanceSignClickListener(
                        llFirstBg, rule2, llSecondBg, flCanSign, tvNoCanSign, tvSign, tvGiveUpSign,
                        rule1, null, dialog, view
                    )
                }
            }
        }

        // ===== 第2天 =====
        when (rule2.status) {
            // Day 2 follows the same five-way layout as day 1; only the click wiring for statuses
            // 3 and 4 refers to the neighbouring days.
            0 -> {
                llSecondBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvSecondAmount1.text = ""
                ivSecondFore.visibility = View.GONE
                if (rule2.is_coin == 1) {
                    Glide.with(ivSecond).load(R.drawable.dialog_sign_coin).into(ivSecond)
                    tvSecondAmount.text = "${rule2.amount}金币"
                } else {
                    Glide.with(ivSecond).load(R.drawable.dialog_sign_red_package).into(ivSecond)
                    tvSecondAmount.text = "${rule2.amount}元"
                }
                llSecondBg.setOnClickListener { _ -> }
            }
            1 -> {
                llSecondBg.setBackgroundResource(R.drawable.shape_sign_gray_bg)
                ivSecondFore.visibility = View.GONE
                if (rule2.is_coin == 1) {
                    Glide.with(ivSecond).load(R.drawable.dialog_signed_coin).into(ivSecond)
                    tvSecondAmount.text = "${rule2.amount}金币"
                    tvSecondAmount1.text = ""
                } else {
                    Glide.with(ivSecond).load(R.drawable.dialog_signed_money).into(ivSecond)
                    tvSecondAmount.text = "${rule2.amount}元"
                    tvSecondAmount1.text = rule2.amount
                }
                llSecondBg.isClickable = false
            }
            2 -> {
                llSecondBg.setBackgroundResource(R.drawable.shape_sign_gray_bg)
                ivSecondFore.visibility = View.GONE
                if (rule2.is_coin == 1) {
                    Glide.with(ivSecond).load(R.drawable.dialog_signed_coin).into(ivSecond)
                    tvSecondAmount.text = "${rule2.amount}金币"
                    tvSecondAmount1.text = ""
                } else {
                    Glide.with(ivSecond).load(R.drawable.dialog_signed_money).into(ivSecond)
                    tvSecondAmount.text = "${rule2.amount}元"
                    tvSecondAmount1.text = rule2.amount
                }
                llSecondBg.isClickable = false
            }
            // Status 3 passes day 1 as the previous rule, so day 1's status picks the "sign
            // again", "sign" or "make-up sign" wording in signClickListener.
            3 -> {
                llSecondBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvSecondAmount1.text = ""
                ivSecondFore.visibility = View.VISIBLE
                if (rule2.is_coin == 1) {
                    Glide.with(ivSecond).load(R.drawable.dialog_sign_coin).into(ivSecond)
                    tvSecondAmount.text = "${rule2.amount}金币"
                } else {
                    Glide.with(ivSecond).load(R.drawable.dialog_sign_red_package).into(ivSecond)
                    tvSecondAmount.text = "${rule2.amount}元"
                }
                llSecondBg.setOnClickListener {
                    signClickListener(
                        llSecondBg, rule1, llFirstBg, flCanSign, tvNoCanSign, tvSign, tvGiveUpSign,
                        rule2, dialog, view
                    )
                }
            }
            // Status 4 passes day 3 as the next rule and day 1 as the previous rule.
            4 -> {
                llSecondBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvSecondAmount1.text = ""
                ivSecondFore.visibility = View.GONE
                if (rule2.is_coin == 1) {
                    Glide.with(ivSecond).load(R.drawable.dialog_sign_coin).into(ivSecond)
                    tvSecondAmount.text = "${rule2.amount}金币"
                } else {
                    Glide.with(ivSecond).load(R.drawable.dialog_sign_red_package).into(ivSecond)
                    tvSecondAmount.text = "${rule2.amount}元"
                }
                llSecondBg.setOnClickListener {
                    advanceSignClickListener(
                        llSecondBg, rule3, llThirdBg, flCanSign, tvNoCanSign, tvSign, tvGiveUpSign,
                        rule2, rule1, dialog, view
                    )
                }
            }
        }

        // ===== 第3天 =====
        when (rule3.status) {
            // Day 3: same layout as the earlier days, with day 2 as its previous day and day 4 as
            // its next day.
            0 -> {
                llThirdBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvThirdAmount1.text = ""
                ivThirdFore.visibility = View.GONE
                if (rule3.is_coin == 1) {
                    Glide.with(ivThird).load(R.drawable.dialog_sign_coin).into(ivThird)
                    tvThirdAmount.text = "${rule3.amount}金币"
                } else {
                    Glide.with(ivThird).load(R.drawable.dialog_sign_red_package).into(ivThird)
                    tvThirdAmount.text = "${rule3.amount}元"
                }
                llThirdBg.setOnClickListener { _ -> }
            }
            1 -> {
                llThirdBg.setBackgroundResource(R.drawable.shape_sign_gray_bg)
                ivThirdFore.visibility = View.GONE
                if (rule3.is_coin == 1) {
                    Glide.with(ivThird).load(R.drawable.dialog_signed_coin).into(ivThird)
                    tvThirdAmount.text = "${rule3.amount}金币"
                    tvThirdAmount1.text = ""
                } else {
                    Glide.with(ivThird).load(R.drawable.dialog_signed_money).into(ivThird)
                    tvThirdAmount.text = "${rule3.amount}元"
                    tvThirdAmount1.text = rule3.amount
                }
                llThirdBg.isClickable = false
            }
            2 -> {
                llThirdBg.setBackgroundResource(R.drawable.shape_sign_gray_bg)
                ivThirdFore.visibility = View.GONE
                if (rule3.is_coin == 1) {
                    Glide.with(ivThird).load(R.drawable.dialog_signed_coin).into(ivThird)
                    tvThirdAmount.text = "${rule3.amount}金币"
                    tvThirdAmount1.text = ""
                } else {
                    Glide.with(ivThird).load(R.drawable.dialog_signed_money).into(ivThird)
                    tvThirdAmount.text = "${rule3.amount}元"
                    tvThirdAmount1.text = rule3.amount
                }
                llThirdBg.isClickable = false
            }
            3 -> {
                llThirdBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvThirdAmount1.text = ""
                ivThirdFore.visibility = View.VISIBLE
                if (rule3.is_coin == 1) {
                    Glide.with(ivThird).load(R.drawable.dialog_sign_coin).into(ivThird)
                    tvThirdAmount.text = "${rule3.amount}金币"
                } else {
                    Glide.with(ivThird).load(R.drawable.dialog_sign_red_package).into(ivThird)
                    tvThirdAmount.text = "${rule3.amount}元"
                }
                // For example, if day 2 has status 2, tapping this card makes tvSign read "补签领取…"
                // (make-up sign to claim).
                llThirdBg.setOnClickListener {
                    signClickListener(
                        llThirdBg, rule2, llSecondBg, flCanSign, tvNoCanSign, tvSign, tvGiveUpSign,
                        rule3, dialog, view
                    )
                }
            }
            4 -> {
                llThirdBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvThirdAmount1.text = ""
                ivThirdFore.visibility = View.GONE
                if (rule3.is_coin == 1) {
                    Glide.with(ivThird).load(R.drawable.dialog_sign_coin).into(ivThird)
                    tvThirdAmount.text = "${rule3.amount}金币"
                } else {
                    Glide.with(ivThird).load(R.drawable.dialog_sign_red_package).into(ivThird)
                    tvThirdAmount.text = "${rule3.amount}元"
                }
                llThirdBg.setOnClickListener {
                    advanceSignClickListener(
                        llThirdBg, rule4, llFourthBg, flCanSign, tvNoCanSign, tvSign, tvGiveUpSign,
                        rule3, rule2, dialog, view
                    )
                }
            }
        }

        // ===== 第4天 =====
        when (rule4.status) {
            // Day 4: same layout, wired to day 3 as its previous day and day 5 as its next day.
            0 -> {
                llFourthBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvFourthAmount1.text = ""
                ivFourthFore.visibility = View.GONE
                if (rule4.is_coin == 1) {
                    Glide.with(ivFourth).load(R.drawable.dialog_sign_coin).into(ivFourth)
                    tvFourthAmount.text = "${rule4.amount}金币"
                } else {
                    Glide.with(ivFourth).load(R.drawable.dialog_sign_red_package).into(ivFourth)
                    tvFourthAmount.text = "${rule4.amount}元"
                }
                llFourthBg.setOnClickListener { _ -> }
            }
            1 -> {
                llFourthBg.setBackgroundResource(R.drawable.shape_sign_gray_bg)
                ivFourthFore.visibility = View.GONE
                if (rule4.is_coin == 1) {
                    Glide.with(ivFourth).load(R.drawable.dialog_signed_coin).into(ivFourth)
                    tvFourthAmount.text = "${rule4.amount}金币"
                    tvFourthAmount1.text = ""
                } else {
                    Glide.with(ivFourth).load(R.drawable.dialog_signed_money).into(ivFourth)
                    tvFourthAmount.text = "${rule4.amount}元"
                    tvFourthAmount1.text = rule4.amount
                }
                llFourthBg.isClickable = false
            }
            2 -> {
                llFourthBg.setBackgroundResource(R.drawable.shape_sign_gray_bg)
                ivFourthFore.visibility = View.GONE
                if (rule4.is_coin == 1) {
                    Glide.with(ivFourth).load(R.drawable.dialog_signed_coin).into(ivFourth)
                    tvFourthAmount.text = "${rule4.amount}金币"
                    tvFourthAmount1.text = ""
                } else {
                    Glide.with(ivFourth).load(R.drawable.dialog_signed_money).into(ivFourth)
                    tvFourthAmount.text = "${rule4.amount}元"
                    tvFourthAmount1.text = rule4.amount
                }
                llFourthBg.isClickable = false
            }
            3 -> {
                llFourthBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvFourthAmount1.text = ""
                ivFourthFore.visibility = View.VISIBLE
                if (rule4.is_coin == 1) {
                    Glide.with(ivFourth).load(R.drawable.dialog_sign_coin).into(ivFourth)
                    tvFourthAmount.text = "${rule4.amount}金币"
                } else {
                    Glide.with(ivFourth).load(R.drawable.dialog_sign_red_package).into(ivFourth)
                    tvFourthAmount.text = "${rule4.amount}元"
                }
                llFourthBg.setOnClickListener {
                    signClickListener(
                        llFourthBg, rule3, llThirdBg, flCanSign, tvNoCanSign, tvSign, tvGiveUpSign,
                        rule4, dialog, view
                    )
                }
            }
            4 -> {
                llFourthBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvFourthAmount1.text = ""
                ivFourthFore.visibility = View.GONE
                if (rule4.is_coin == 1) {
                    Glide.with(ivFourth).load(R.drawable.dialog_sign_coin).into(ivFourth)
                    tvFourthAmount.text = "${rule4.amount}金币"
                } else {
                    Glide.with(ivFourth).load(R.drawable.dialog_sign_red_package).into(ivFourth)
                    tvFourthAmount.text = "${rule4.amount}元"
                }
                llFourthBg.setOnClickListener {
                    advanceSignClickListener(
                        llFourthBg, rule5, llFifthBg, flCanSign, tvNoCanSign, tvSign, tvGiveUpSign,
                        rule4, rule3, dialog, view
                    )
                }
            }
        }

        // ===== 第5天 =====
        when (rule5.status) {
            // Day 5: same layout, wired to day 4 as its previous day and day 6 as its next day.
            0 -> {
                llFifthBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvFifthAmount1.text = ""
                ivFifthFore.visibility = View.GONE
                if (rule5.is_coin == 1) {
                    Glide.with(ivFifth).load(R.drawable.dialog_sign_coin).into(ivFifth)
                    tvFifthAmount.text = "${rule5.amount}金币"
                } else {
                    Glide.with(ivFifth).load(R.drawable.dialog_sign_red_package).into(ivFifth)
                    tvFifthAmount.text = "${rule5.amount}元"
                }
                llFifthBg.setOnClickListener { _ -> }
            }
            1 -> {
                llFifthBg.setBackgroundResource(R.drawable.shape_sign_gray_bg)
                ivFifthFore.visibility = View.GONE
                if (rule5.is_coin == 1) {
                    Glide.with(ivFifth).load(R.drawable.dialog_signed_coin).into(ivFifth)
                    tvFifthAmount.text = "${rule5.amount}金币"
                    tvFifthAmount1.text = ""
                } else {
                    Glide.with(ivFifth).load(R.drawable.dialog_signed_money).into(ivFifth)
                    tvFifthAmount.text = "${rule5.amount}元"
                    tvFifthAmount1.text = rule5.amount
                }
                llFifthBg.isClickable = false
            }
            2 -> {
                llFifthBg.setBackgroundResource(R.drawable.shape_sign_gray_bg)
                ivFifthFore.visibility = View.GONE
                if (rule5.is_coin == 1) {
                    Glide.with(ivFifth).load(R.drawable.dialog_signed_coin).into(ivFifth)
                    tvFifthAmount.text = "${rule5.amount}金币"
                    tvFifthAmount1.text = ""
                } else {
                    Glide.with(ivFifth).load(R.drawable.dialog_signed_money).into(ivFifth)
                    tvFifthAmount.text = "${rule5.amount}元"
                    tvFifthAmount1.text = rule5.amount
                }
                llFifthBg.isClickable = false
            }
            3 -> {
                llFifthBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvFifthAmount1.text = ""
                ivFifthFore.visibility = View.VISIBLE
                if (rule5.is_coin == 1) {
                    Glide.with(ivFifth).load(R.drawable.dialog_sign_coin).into(ivFifth)
                    tvFifthAmount.text = "${rule5.amount}金币"
                } else {
                    Glide.with(ivFifth).load(R.drawable.dialog_sign_red_package).into(ivFifth)
                    tvFifthAmount.text = "${rule5.amount}元"
                }
                llFifthBg.setOnClickListener {
                    signClickListener(
                        llFifthBg, rule4, llFourthBg, flCanSign, tvNoCanSign, tvSign, tvGiveUpSign,
                        rule5, dialog, view
                    )
                }
            }
            4 -> {
                llFifthBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvFifthAmount1.text = ""
                ivFifthFore.visibility = View.GONE
                if (rule5.is_coin == 1) {
                    Glide.with(ivFifth).load(R.drawable.dialog_sign_coin).into(ivFifth)
                    tvFifthAmount.text = "${rule5.amount}金币"
                } else {
                    Glide.with(ivFifth).load(R.drawable.dialog_sign_red_package).into(ivFifth)
                    tvFifthAmount.text = "${rule5.amount}元"
                }
                llFifthBg.setOnClickListener {
                    advanceSignClickListener(
                        llFifthBg, rule6, llSixthBg, flCanSign, tvNoCanSign, tvSign, tvGiveUpSign,
                        rule5, rule4, dialog, view
                    )
                }
            }
        }

        // ===== 第6天 =====
        when (rule6.status) {
            // Day 6: same layout, wired to day 5 as its previous day and day 7 as its next day.
            // This day's status also picks the closing notice text when no day is signable.
            0 -> {
                llSixthBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvSixthAmount1.text = ""
                ivSixthFore.visibility = View.GONE
                if (rule6.is_coin == 1) {
                    Glide.with(ivSixth).load(R.drawable.dialog_sign_coin).into(ivSixth)
                    tvSixthAmount.text = "${rule6.amount}金币"
                } else {
                    Glide.with(ivSixth).load(R.drawable.dialog_sign_red_package).into(ivSixth)
                    tvSixthAmount.text = "${rule6.amount}元"
                }
                llSixthBg.setOnClickListener { _ -> }
            }
            1 -> {
                llSixthBg.setBackgroundResource(R.drawable.shape_sign_gray_bg)
                ivSixthFore.visibility = View.GONE
                if (rule6.is_coin == 1) {
                    Glide.with(ivSixth).load(R.drawable.dialog_signed_coin).into(ivSixth)
                    tvSixthAmount.text = "${rule6.amount}金币"
                    tvSixthAmount1.text = ""
                } else {
                    Glide.with(ivSixth).load(R.drawable.dialog_signed_money).into(ivSixth)
                    tvSixthAmount.text = "${rule6.amount}元"
                    tvSixthAmount1.text = rule6.amount
                }
                llSixthBg.isClickable = false
            }
            2 -> {
                llSixthBg.setBackgroundResource(R.drawable.shape_sign_gray_bg)
                ivSixthFore.visibility = View.GONE
                if (rule6.is_coin == 1) {
                    Glide.with(ivSixth).load(R.drawable.dialog_signed_coin).into(ivSixth)
                    tvSixthAmount.text = "${rule6.amount}金币"
                    tvSixthAmount1.text = ""
                } else {
                    Glide.with(ivSixth).load(R.drawable.dialog_signed_money).into(ivSixth)
                    tvSixthAmount.text = "${rule6.amount}元"
                    tvSixthAmount1.text = rule6.amount
                }
                llSixthBg.isClickable = false
            }
            3 -> {
                llSixthBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvSixthAmount1.text = ""
                ivSixthFore.visibility = View.VISIBLE
                if (rule6.is_coin == 1) {
                    Glide.with(ivSixth).load(R.drawable.dialog_sign_coin).into(ivSixth)
                    tvSixthAmount.text = "${rule6.amount}金币"
                } else {
                    Glide.with(ivSixth).load(R.drawable.dialog_sign_red_package).into(ivSixth)
                    tvSixthAmount.text = "${rule6.amount}元"
                }
                llSixthBg.setOnClickListener {
                    signClickListener(
                        llSixthBg, rule5, llFifthBg, flCanSign, tvNoCanSign, tvSign, tvGiveUpSign,
                        rule6, dialog, view
                    )
                }
            }
            4 -> {
                llSixthBg.setBackgroundResource(R.drawable.shape_sign_white)
                tvSixthAmount1.text = ""
                ivSixthFore.visibility = View.GONE
                if (rule6.is_coin == 1) {
                    Glide.with(ivSixth).load(R.drawable.dialog_sign_coin).into(ivSixth)
                    tvSixthAmount.text = "${rule6.amount}金币"
                } else {
                    Glide.with(ivSixth).load(R.drawable.dialog_sign_red_package).into(ivSixth)
                    tvSixthAmount.text = "${rule6.amount}元"
                }
                llSixthBg.setOnClickListener {
                    advanceSignClickListener(
                        llSixthBg, rule7, llSeventhBg, flCanSign, tvNoCanSign, tvSign, tvGiveUpSign,
                        rule6, rule5, dialog, view
                    )
                }
            }
        }

        // ===== 第7天（特殊处理）=====
        when (rule7.status) {
            // Day 7 keeps its icon and the amount text set above for every status; only the
            // background and the click handler vary here.
            0 -> {
                llSeventhBg.setBackgroundResource(R.drawable.shape_sign_white)
                llSeventhBg.setOnClickListener { _ -> }
            }
            1 -> {
                llSeventhBg.setBackgroundResource(R.drawable.shape_sign_gray_bg)
                llSeventhBg.isClickable = false
            }
            2 -> {
                llSeventhBg.setBackgroundResource(R.drawable.shape_sign_gray_bg)
                llSeventhBg.isClickable = false
            }
            // Status 3 on day 7 uses the shared make-up handler with day 6 as the previous day.
            3 -> {
                llSeventhBg.setBackgroundResource(R.drawable.shape_sign_white)
                llSeventhBg.setOnClickListener {
                    signClickListener(
                        llSeventhBg, rule6, llSixthBg, flCanSign, tvNoCanSign, tvSign, tvGiveUpSign,
                        rule7, dialog, view
                    )
                }
            }
            // Status 4 on day 7 uses seventhClickListener, which sets the fixed 20-yuan wording
            // instead of the rule amount.
            4 -> {
                llSeventhBg.setBackgroundResource(R.drawable.shape_sign_white)
                llSeventhBg.setOnClickListener {
                    seventhClickListener(
                        llSeventhBg, flCanSign, tvNoCanSign, tvSign, tvGiveUpSign,
                        rule7, rule6, dialog, view
                    )
                }
            }
        }

        // ===== 自动点击规则 =====
        // 优先级：status=4 > status=3
        for (i in rules.indices) {
            // The first pass looks for status 4. For statuses [1,1,2,4,0,0,0], index 3 matches and
            // the day 4 card is tapped, which runs its advanceSignClickListener and sets tvSign.
            if (rules[i].status == 4) {
                when (i) {
                    0 -> llFirstBg.performClick()
                    1 -> llSecondBg.performClick()
                    2 -> llThirdBg.performClick()
                    3 -> llFourthBg.performClick()
                    4 -> llFifthBg.performClick()
                    5 -> llSixthBg.performClick()
                    6 -> llSeventhBg.performClick()
                }
                // Returning here skips the status-3 pass and the closing notice, so a status-4 day
                // always wins over any status-3 day.
                return
            }
        }
        // The second pass runs only when no rule has status 4. For statuses [1,2,3,0,0,0,0] it
        // taps day 3, whose previous day has status 2, so the button reads as a make-up sign.
        for (i in rules.indices) {
            if (rules[i].status == 3) {
                // An index of 7 or above matches no branch, but the loop still returns, so the
                // closing notice is not shown in that case.
                when (i) {
                    0 -> llFirstBg.performClick()
                    1 -> llSecondBg.performClick()
                    2 -> llThirdBg.performClick()
                    3 -> llFourthBg.performClick()
                    4 -> llFifthBg.performClick()
                    5 -> llSixthBg.performClick()
                    6 -> llSeventhBg.performClick()
                }
                return
            }
        }

        // 没有可签到的日期，按第6天的状态显示提示
        if (rule6.status == 1) tvNoCanSign.text = "今日已签到"
        // Reached only when no rule has status 3 or 4. Day 6 status 1 gives "signed in today" and
        // status 2 gives "signed in early"; any other status keeps the notice's layout text.
        if (rule6.status == 2) tvNoCanSign.text = "已提前签到"
        // Hides the sign button and shows the notice instead, the reverse of what the click
        // handlers do.
        flCanSign.visibility = View.GONE
        tvNoCanSign.visibility = View.VISIBLE
        // Relabels the dismiss control "返回" (back), as each click handler also does.
        tvGiveUpSign.text = "返回"
    }

    // ===== 第1天点击 =====
    private fun firstClickListener(
        llFirstBg: LinearLayout,
        flCanSign: FrameLayout,
        tvNoCanSign: TextView,
        tvSign: TextView,
        tvGiveUpSign: TextView,
        rule1: SignInfoData.Rules,
        dialog: AlertDialog,
        view: View
    ) {
        // Button text is "sign in to claim" with the amount in coins or yuan; for example amount
        // "1" with is_coin 1 gives "签到领取1金币".
        tvSign.text = if (rule1.is_coin == 1)
            "签到领取${rule1.amount}金币" else "签到领取${rule1.amount}元"
        llFirstBg.setBackgroundResource(R.drawable.shape_sign_white)
        // Sets the notice text to "today can be signed", even though the notice is hidden on the
        // next lines.
        tvNoCanSign.text = "今日可签到"
        flCanSign.visibility = View.VISIBLE
        tvNoCanSign.visibility = View.GONE
        tvGiveUpSign.text = "返回"
        // Replaces any earlier tvSign listener, so the bottom button always signs for the last day
        // that was tapped or auto-tapped.
        tvSign.setOnClickListener {
            // Passes the day's status as the sign code, and always 1 as the day count.
            startSignFlow(dialog, view, rule1.status.toString(), 1, rule1.note)
        }
    }

    // ===== 第2~7天点击（status=3，关联前一天）=====
    private fun signClickListener(
        llCurrentBg: LinearLayout,
        previousRule: SignInfoData.Rules,
        llPreviousBg: LinearLayout,
        flCanSign: FrameLayout,
        tvNoCanSign: TextView,
        tvSign: TextView,
        tvGiveUpSign: TextView,
        rule: SignInfoData.Rules,
        dialog: AlertDialog,
        view: View
    ) {
        // The wording follows the previous day's status: 1 gives "再次签到领取" (sign again), 3 or 4
        // gives "签到领取" (sign), and anything else, including 0 and 2, gives "补签领取" (make-up sign);
        // for example previous status 2 with amount "0.3" in yuan gives "补签领取0.3元".
        tvSign.text = when (previousRule.status) {
            1 -> if (rule.is_coin == 1)
                "再次签到领取${rule.amount}金币" else "再次签到领取${rule.amount}元"
            4, 3 -> if (rule.is_coin == 1)
                "签到领取${rule.amount}金币" else "签到领取${rule.amount}元"
            else -> if (rule.is_coin == 1)
                "补签领取${rule.amount}金币" else "补签领取${rule.amount}元"
        }
        llCurrentBg.setBackgroundResource(R.drawable.shape_sign_white)
        // Sets the notice text to "补签" (make-up sign), but the notice is hidden two lines later
        // while the button is shown.
        tvNoCanSign.text = "补签"
        flCanSign.visibility = View.VISIBLE
        tvNoCanSign.visibility = View.GONE
        tvGiveUpSign.text = "返回"
        tvSign.setOnClickListener {
            // The code sent is this day's own status, not the previous day's, so a status-3 day
            // submits code "3".
            startSignFlow(dialog, view, rule.status.toString(), 1, rule.note)
        }
    }

    // ===== 第1~6天点击（status=4，关联后一天）=====
    private fun advanceSignClickListener(
        llCurrentBg: LinearLayout,
        nextRule: SignInfoData.Rules,
        llNextBg: LinearLayout,
        flCanSign: FrameLayout,
        tvNoCanSign: TextView,
        tvSign: TextView,
        tvGiveUpSign: TextView,
        rule: SignInfoData.Rules,
        previousRule: SignInfoData.Rules?,
        dialog: AlertDialog,
        view: View
    ) {
        // For a status-4 day the text is always plain "sign to claim" with this day's amount,
        // whatever the neighbouring days hold.
        tvSign.text = if (rule.is_coin == 1)
            "签到领取${rule.amount}金币" else "签到领取${rule.amount}元"
        llCurrentBg.setBackgroundResource(R.drawable.shape_sign_white)
        tvNoCanSign.text = "今日可签到"
        flCanSign.visibility = View.VISIBLE
        tvNoCanSign.visibility = View.GONE
        tvGiveUpSign.text = "返回"
        tvSign.setOnClickListener {
            // The code sent is this day's status, "4" for every caller of this handler shown here.
            startSignFlow(dialog, view, rule.status.toString(), 1, rule.note)
        }
    }

    // ===== 第7天点击 =====
    private fun seventhClickListener(
        llSeventhBg: LinearLayout,
        flCanSign: FrameLayout,
        tvNoCanSign: TextView,
        tvSign: TextView,
        tvGiveUpSign: TextView,
        rule7: SignInfoData.Rules,
        rule6: SignInfoData.Rules,
        dialog: AlertDialog,
        view: View
    ) {
        // Fixed text "sign in early to get a 20-yuan red packet", independent of rule7.amount.
        // Unlike the other handlers, this one leaves the tvNoCanSign and tvGiveUpSign text
        // untouched.
        tvSign.text = "提前签到获20元红包"
        llSeventhBg.setBackgroundResource(R.drawable.shape_sign_white)
        flCanSign.visibility = View.VISIBLE
        tvNoCanSign.visibility = View.GONE
        tvSign.setOnClickListener {
            // Sends day 7's status as the code and its note as the reward-dialog note.
            startSignFlow(dialog, view, rule7.status.toString(), 1, rule7.note)
        }
    }

    // ===== 公共签到流程 =====
    private fun startSignFlow(
        dialog: AlertDialog,
        view: View,
        code: String,
        sum: Int,
        note: String
    ) {
        // The loading dialog and the ad loaders all use whatever activity ActivityManager reports
        // as current at call time, not the context the sign dialog was built with.
        val ac = ActivityManager.getInstance().currentActivity()
        // In this file the spinner is cancelled only by a stage failure or by onRetry.
        LoadingDialog.show(ac)
        // The fields are stored before the video loads because the stage callbacks read signDays
        // and signNote from the object, not from parameters.
        signCode = code
        signDays = sum
        signNote = note
        // Cleared so that a reward dialog is shown for this attempt only after its own
        // onStage1Ready.
        rewardPending = false
        // The code is passed down separately, and that copy, not signCode, reaches submitSign.
        loadRewardVideo(dialog, view, code)
    }

    // ===== 激励视频 =====
    private fun loadRewardVideo(
        dialog: AlertDialog,
        view: View,
        code: String
    ) {
        val ac = ActivityManager.getInstance().currentActivity()
        // A new loader per attempt, with fresh callbacks that capture this dialog, view and code.
        val loader = RewardVideoLoader(ac)
        // Loader errors go to a separate RewardVideoErrorCallback object, not to the stage-failed
        // callbacks below.
        loader.setErrorListener(RewardVideoErrorCallback())
        loader.setRewardCallback(object : RewardVideoLoader.RewardVideoListener {
            override fun onStage1Ready() {
                // This is the only place rewardPending becomes true; nothing here clears it, so it
                // stays true until the next startSignFlow.
                rewardPending = true
            }

            // Stage callbacks 1 to 4 differ only in the stage label reported; each shows
            // AccountNewDialog when rewardPending is set.
            override fun onStage1Complete() {
                // Reports the completed ad stage as a string label with a count of 1.
                ReportHelper.reportAdComplete("1", 1)
                if (rewardPending) {
                    // The reward dialog gets signDays (always 1 from the shown callers) and
                    // signNote, and supplies two FrameLayouts where a feed ad is placed.
                    AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), signDays, signNote,
                        object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(
                                fl_layout: FrameLayout,
                                fl_container: FrameLayout
                            ) {
                                // Fills the reward dialog's containers with a native express ad
                                // through loadNativeExpress.
                                loadNativeExpress(fl_layout, fl_container)
                            }

                            override fun complete() {
                                // Submission happens only after the reward dialog reports
                                // completion, so a finished video alone does not sign.
                                submitSign(dialog, view, code)
                            }
                        })
                }
            }

            // Each stage failure ends the attempt: the spinner is cancelled and a toast is shown,
            // without submitting.
            override fun onStage1Failed() {
                LoadingDialog.cancel()
                VideoRewardToastHelper.showRewardToasts()
            }

            // Same handling as stage 1, reported as stage "2".
            override fun onStage2Complete() {
                ReportHelper.reportAdComplete("2", 1)
                if (rewardPending) {
                    AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), signDays, signNote,
                        object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(
                                fl_layout: FrameLayout,
                                fl_container: FrameLayout
                            ) {
                                loadNativeExpress(fl_layout, fl_container)
                            }

                            override fun complete() {
                                submitSign(dialog, view, code)
                            }
                        })
                }
            }

            override fun onStage2Failed() {
                LoadingDialog.cancel()
                VideoRewardToastHelper.showRewardToasts()
            }

            // Same handling as stage 1, reported as stage "3".
            override fun onStage3Complete() {
                ReportHelper.reportAdComplete("3", 1)
                if (rewardPending) {
                    AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), signDays, signNote,
                        object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(
                                fl_layout: FrameLayout,
                                fl_container: FrameLayout
                            ) {
                                loadNativeExpress(fl_layout, fl_container)
                            }

                            override fun complete() {
                                submitSign(dialog, view, code)
                            }
                        })
                }
            }

            override fun onStage3Failed() {
                LoadingDialog.cancel()
                VideoRewardToastHelper.showRewardToasts()
            }

            // Same handling as stage 1, reported as stage "4".
            override fun onStage4Complete() {
                ReportHelper.reportAdComplete("4", 1)
                if (rewardPending) {
                    AccountNewDialog.show(ActivityManager.getInstance().currentActivity(), signDays, signNote,
                        object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(
                                fl_layout: FrameLayout,
                                fl_container: FrameLayout
                            ) {
                                loadNativeExpress(fl_layout, fl_container)
                            }

                            override fun complete() {
                                submitSign(dialog, view, code)
                            }
                        })
                }
            }

            override fun onStage4Failed() {
                LoadingDialog.cancel()
                VideoRewardToastHelper.showRewardToasts()
            }

            // The retry path cancels the spinner and submits straight away, skipping both the
            // rewardPending check and the reward dialog.
            override fun onRetry() {
                LoadingDialog.cancel()
                submitSign(dialog, view, code)
            }
        })
        // Loading starts only after both listeners are attached, so no callback can arrive before
        // the handlers are in place.
        loader.load()
    }

    // ===== 抽取信息流广告 =====
    private fun loadNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout) {
        // Shows a feed ad in the two containers that AccountNewDialog supplies, using the current
        // activity.
        val ac = ActivityManager.getInstance().currentActivity()
        val loader = ExpressAdLoader(ac)
        // Errors and ad events are received but ignored, so a failed or closed ad does not change
        // the sign flow.
        loader.setErrorListener(object : ExpressAdLoader.ExpressAdErrorListener {
            override fun onAdError(error: String?) {}
        })
        loader.setAdListener(object : ExpressAdLoader.ExpressAdListener {
            override fun onAdLoaded(ad: TTNativeExpressAd?) {}
            override fun onAdShow() {}
            override fun onAdClosed() {}
        })
        // The loader draws the ad into the containers itself; nothing here waits for or checks the
        // result.
        loader.show(fl_layout, fl_container)
    }

    // ===== 提交签到 =====
    private fun submitSign(dialog: AlertDialog, view: View, code: String) {
        // code.toInt() requires a numeric code; since it comes from a status number, "4" becomes
        // SignReq(4, 1). The request is then turned into the string payload by
        // RetrofitManager.getParams.
        val request =
            RetrofitManager.getInstance().getParams(SignReq(code.toInt(), 1))
        // The same string becomes the JSON body, so the signature below is computed over exactly
        // the bytes that are sent.
        val body = RequestBody.create(
            MediaType.get(RetrofitManager.JsonMediaType),
            request
        )
        // The signature is the MD5Coder output of the payload with its decimal length appended; a
        // 42-character payload is hashed as payload + "42".
        val sign = MD5Coder.encode(request + request.length)
        // Runs through the shared scheduler and exception transformers, and SignObserver receives
        // the dialog and view so it can react to the result.
        commonService.everyDaySign(sign, body)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(SignObserver(dialog, view))
    }
}

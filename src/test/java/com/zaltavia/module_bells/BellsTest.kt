/*
 * Robolectric tests for the bells module: each hosts a page fragment in a bare AppCompatActivity,
 * runs the main looper where pages load in the background, and checks the views, list sizes and
 * states that appear. The row adapter is bound by hand, the settings dialog is reopened for each
 * entry, and the download API is called through Retrofit against StubServer. Each test gets its
 * own activity, and Glide is reset after each one.
 */
package com.zaltavia.module_bells

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.stx.xhb.androidx.XBanner
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.module_bells.adapter.BellsHomeAdapter
import com.zaltavia.module_bells.api.DownloadApi
import com.zaltavia.module_bells.data.BellsData
import com.zaltavia.module_bells.dialog.SettingDialog
import com.zaltavia.module_bells.fragment.Bells2RecommendFragment
import com.zaltavia.module_bells.fragment.Bells2RingsFragment
import com.zaltavia.module_bells.provider.HomeFragmentProvider
import com.zaltavia.stub.StubServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BellsTest {
    /**
     * Built once per test instance; setup() takes it through create, start and resume, so
     * fragments can be committed into it at once.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun tearDown() {
        Glide.tearDown()
    }

    /**
     * Makes a fresh container with a generated id the whole content view and adds the fragment
     * with commitNow, so its view exists when this returns; a second call replaces the first
     * page's container.
     */
    private fun <F : Fragment> host(fragment: F): F {
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        return fragment
    }

    /**
     * Twenty rounds of 20 ms of looper time plus 10 ms of real sleep, about 400 ms and 200 ms in
     * all, so work done off the main thread can post its results and have them run.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }

    /**
     * Also requires exactly one item decoration, so a list that adds its decoration a second time
     * fails here.
     */
    private fun RecyclerView.shows(count: Int) {
        assertEquals(count, adapter!!.itemCount)
        assertEquals(1, itemDecorationCount)
    }

    @Test
    fun theRecommendPageShowsItsBannerAndThreeLists() {
        val page = host(Bells2RecommendFragment.newInstance())
        idle()
        val banner = page.requireView().findViewById<XBanner>(R.id.banner)
        assertEquals(3, banner.childCount)
        for (i in 0 until 3) assertNotNull(banner.getChildAt(i).findViewById<ImageView>(R.id.item_img).drawable)
        val recommend = page.requireView().findViewById<RecyclerView>(R.id.recycler_recommend)
        recommend.shows(9)
        // Nine items in a horizontal grid of 3 spans lay out as 3 rows by 3 columns.
        assertEquals(3, (recommend.layoutManager as GridLayoutManager).spanCount)
        assertEquals(RecyclerView.HORIZONTAL, (recommend.layoutManager as GridLayoutManager).orientation)
        page.requireView().findViewById<RecyclerView>(R.id.recycler_rank).shows(4)
        page.requireView().findViewById<RecyclerView>(R.id.recycler_selected).shows(4)
    }

    @Test
    fun theRingsPageListsItsRings() {
        val page = host(Bells2RingsFragment.newInstance())
        // There is no idle() here, so the rings list must be filled while the fragment is being
        // committed.
        page.requireView().findViewById<RecyclerView>(R.id.recycler_list).shows(4)
    }

    @Test
    fun theHomeSwitchesBetweenItsTwoPages() {
        val home = host(HomeFragmentProvider().createFragment())
        // Takes the first two child fragments; the check below requires the first to be the
        // recommend page and only the second to be hidden.
        val (recommend, rings) = home.childFragmentManager.fragments
        assertTrue(recommend is Bells2RecommendFragment && !recommend.isHidden && rings.isHidden)
        home.requireView().findViewById<TextView>(R.id.tv_tab_rings).performClick()
        assertTrue(recommend.isHidden && !rings.isHidden)
        assertTrue(home.requireView().findViewById<TextView>(R.id.tv_tab_rings).isSelected)
        home.requireView().findViewById<TextView>(R.id.tv_tab_recommend).performClick()
        assertTrue(!recommend.isHidden && rings.isHidden)
    }

    @Test
    fun aRingRowShowsItsStateAndTheDefaultCover() {
        // Row 0 sets the url, both numbers and every flag; row 1 gives only the two names, so it
        // shows the defaults.
        val rows = arrayListOf(
            BellsData("晴天", "周杰伦", "http://images.example/cover.jpg", 12, 30, select = true, isplay = true, like = true),
            BellsData("夜曲", "周杰伦")
        )
        val adapter = BellsHomeAdapter(rows)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        // Creates and binds a holder straight from the adapter, so the checks need no layout pass;
        // the list only serves as the parent for inflation.
        fun bound(position: Int) = adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        fun View.image(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

        val playing = bound(0)
        assertEquals(R.mipmap.bells_icon_stop, playing.image(R.id.img_play))
        assertEquals(R.mipmap.bells_icon_like_on, playing.image(R.id.img_like))
        assertEquals(View.VISIBLE, playing.findViewById<View>(R.id.box_ll).visibility)
        // The numbers 12 and 30 appear joined by three spaces, with 秒 after the second.
        assertEquals("12   30秒", playing.findViewById<TextView>(R.id.item_describe).text.toString())
        assertEquals(4, adapter.getChildClickViewIds().size)

        val idle = bound(1)
        assertEquals(R.mipmap.bells_icon_play, idle.image(R.id.img_play))
        assertEquals(R.mipmap.bells_icon_like_def, idle.image(R.id.img_like))
        assertEquals(View.GONE, idle.findViewById<View>(R.id.box_ll).visibility)
        assertEquals("http://images.example/head_pic/default_head.jpg", rows[1].headUrl)
    }

    @Test
    fun eachSettingEntryClosesTheDialog() {
        // A fresh dialog is shown for each entry, because each click is expected to close the one
        // showing; getLatestDialog finds the one just shown.
        for (entry in listOf(R.id.ll_setting_like, R.id.ll_setting_coming, R.id.ll_setting_clock, R.id.ll_setting_message, R.id.tv_cancel)) {
            SettingDialog().show(activity, "http://files.bells.example/ring.mp3")
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(entry).performClick()
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun aRingDownloadsThroughRetrofit() {
        val ring = ByteArray(5000) { it.toByte() }
        val server = StubServer.start().file("files.bells.example", "/ring.mp3", ring)
        try {
            val body = RetrofitManager.getInstance().create(DownloadApi::class.java)
                .download("http://files.bells.example/ring.mp3")!!.execute().body()!!
            assertArrayEquals(ring, body.bytes())
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop()
        }
    }
}

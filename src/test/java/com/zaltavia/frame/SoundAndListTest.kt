package com.zaltavia.frame

import android.media.MediaPlayer
import android.widget.FrameLayout
import android.widget.Space
import org.robolectric.RuntimeEnvironment
import com.zaltavia.frame.common.R
import com.zaltavia.frame.common.adapter.commonAdapter.CommonAdapter
import com.zaltavia.frame.common.adapter.commonAdapter.CommonItem
import com.zaltavia.frame.common.audio.SoundPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class SoundAndListTest {
    private fun player(name: String) =
        SoundPlayer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(SoundPlayer) as MediaPlayer?

    @Test
    fun backgroundMusicPlaysStopsResumesAndIsReleased() {
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        SoundPlayer.playGuessIdiomBgm()
        SoundPlayer.playEveryDaySports()
        assertTrue(player("idiomBgmPlayer")!!.isPlaying)
        assertTrue(player("sportsPlayer")!!.isPlaying)
        SoundPlayer.onStop()
        assertFalse(player("idiomBgmPlayer")!!.isPlaying)
        SoundPlayer.onResume()
        assertTrue(player("sportsPlayer")!!.isPlaying)
        SoundPlayer.onStop()
        shadowOf(player("sportsPlayer")).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)
        SoundPlayer.playEveryDaySports()
        assertTrue(player("sportsPlayer")!!.isPlaying)
        SoundPlayer.playGuessIdiomError()
        SoundPlayer.playGuessIdiomSelect()
        SoundPlayer.playDrinkWater()
        SoundPlayer.release()
        assertNull(player("idiomBgmPlayer"))
        assertNull(player("sportsPlayer"))
    }

    @Test
    fun commonAdapterInflatesEachItemsLayout() {
        val adapter = CommonAdapter(listOf(CommonItem.SpaceItem, CommonItem.SpaceItem))
        assertEquals(2, adapter.itemCount)
        assertEquals(R.layout.layout_space, adapter.getItemViewType(1))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        assertTrue(holder.itemView is Space)
    }
}

/*
 * Plays the app's raw audio resources through Android MediaPlayer. Two long-lived players, for the
 * idiom background music and the daily sports track, are kept in fields and reused, and each loops
 * by restarting itself on completion. The error, select and drink-water clips get a new player on
 * every call, which releases itself when the clip ends. onStop stops the kept players and onResume
 * prepares and starts them again, because a stopped MediaPlayer must be prepared before it can
 * start. release() frees both kept players and clears the fields, so the next play call builds new
 * ones.
 */
package com.zaltavia.frame.common.audio

import android.media.MediaPlayer
import android.util.Log
import com.zaltavia.frame.common.R
import com.zaltavia.utils.Utils

object SoundPlayer {
    /**
     * Null until the first playGuessIdiomBgm call, and null again after release().
     */
    private var idiomBgmPlayer: MediaPlayer? = null
    private var sportsPlayer: MediaPlayer? = null

    //猜成语背景音乐
    fun playGuessIdiomBgm() {
        // An IllegalStateException from a player in the wrong state is caught here, so the music
        // stays off instead of the call throwing.
        try {
            if (idiomBgmPlayer == null) {
                idiomBgmPlayer = MediaPlayer()
                val assetFileDescriptor = try {
                    Utils.getAppContext().resources.openRawResourceFd(R.raw.bgm_guess_idiom)
                } catch (e: Exception) {
                    Utils.getAppContext().resources.openRawResourceFd(R.raw.bgm_guess_idiom)
                }
                idiomBgmPlayer?.apply {
                    setDataSource(
                        assetFileDescriptor.fileDescriptor,
                        assetFileDescriptor.startOffset,
                        assetFileDescriptor.length
                    )
                    // setDataSource does not close the descriptor, so it is closed here; the
                    // player no longer needs it once setDataSource returns.
                    assetFileDescriptor.close()
                    if (!isPlaying) {
                        prepare()
                        start()
                    }
                    // Restarting the same player on completion makes the track loop until stop()
                    // or release().
                    setOnCompletionListener { it.start() }
                }
            } else {
                // The player is reused. It is only prepared again when it is not playing, for
                // example after onStop has stopped it.
                idiomBgmPlayer?.apply {
                    if (!isPlaying) {
                        prepare()
                        start()
                    }
                }
            }
        } catch (e: IllegalStateException) {
        }
    }

    //每日运动
    fun playEveryDaySports() {
        // Follows the same create-or-reuse pattern as playGuessIdiomBgm, with sportsPlayer as the
        // kept instance. There is no catch here, so a state error reaches the caller.
        if (sportsPlayer == null) {
            sportsPlayer = MediaPlayer()
            val assetFileDescriptor = try {
                Utils.getAppContext().resources.openRawResourceFd(R.raw.every_day_sports)
            } catch (e: Exception) {
                Utils.getAppContext().resources.openRawResourceFd(R.raw.every_day_sports)
            }
            sportsPlayer?.apply {
                setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.length
                )
                assetFileDescriptor.close()
                if (!isPlaying) {
                    prepare()
                    start()
                }
                setOnCompletionListener { it.start() }
            }
        } else {
            sportsPlayer?.apply {
                if (!isPlaying) {
                    prepare()
                    start()
                }
            }
        }
    }

    /**
     * Each call builds its own player, so calls in quick succession play overlapping copies of the
     * clip.
     */
    fun playGuessIdiomError() {
        val errorPlayer = MediaPlayer()
        val errorAssetFileDescriptor = try {
            Utils.getAppContext().resources.openRawResourceFd(R.raw.bgm_guess_idiom_error)
        } catch (e: Exception) {
            Utils.getAppContext().resources.openRawResourceFd(R.raw.bgm_guess_idiom_error)
        }
        errorPlayer.setDataSource(
            errorAssetFileDescriptor.fileDescriptor,
            errorAssetFileDescriptor.startOffset,
            errorAssetFileDescriptor.length
        )
        errorAssetFileDescriptor.close()
        // The player frees itself when the clip finishes; no field keeps it.
        errorPlayer.setOnCompletionListener { it.release() }
        // A new player is never playing, so this branch prepares and starts it on every call.
        if (!errorPlayer.isPlaying) {
            errorPlayer.prepare()
            errorPlayer.start()
        }
    }

    /**
     * Uses the same one-shot pattern as playGuessIdiomError, for the select sound.
     */
    fun playGuessIdiomSelect() {
        val selectPlayer = MediaPlayer()
        val selectAssetFileDescriptor = try {
            Utils.getAppContext().resources.openRawResourceFd(R.raw.bgm_guess_idiom_select)
        } catch (e: Exception) {
            Utils.getAppContext().resources.openRawResourceFd(R.raw.bgm_guess_idiom_select)
        }
        selectPlayer.setDataSource(
            selectAssetFileDescriptor.fileDescriptor,
            selectAssetFileDescriptor.startOffset,
            selectAssetFileDescriptor.length
        )
        selectAssetFileDescriptor.close()
        selectPlayer.setOnCompletionListener { it.release() }
        if (!selectPlayer.isPlaying) {
            selectPlayer.prepare()
            selectPlayer.start()
        }
    }

    /**
     * Uses the same one-shot pattern as playGuessIdiomError, for the drink-water sound.
     */
    fun playDrinkWater() {
        val drinkWaterPlayer = MediaPlayer()
        val drinkWaterAssetFileDescriptor = try {
            Utils.getAppContext().resources.openRawResourceFd(R.raw.drink_water)
        } catch (e: Exception) {
            Utils.getAppContext().resources.openRawResourceFd(R.raw.drink_water)
        }
        drinkWaterPlayer.setDataSource(
            drinkWaterAssetFileDescriptor.fileDescriptor,
            drinkWaterAssetFileDescriptor.startOffset,
            drinkWaterAssetFileDescriptor.length
        )
        drinkWaterAssetFileDescriptor.close()
        drinkWaterPlayer.setOnCompletionListener { it.release() }
        if (!drinkWaterPlayer.isPlaying) {
            drinkWaterPlayer.prepare()
            drinkWaterPlayer.start()
        }
    }

    /**
     * Frees only the two kept players, because the one-shot players release themselves. Nulling
     * the fields makes the next play call create fresh players.
     */
    fun release() {
        idiomBgmPlayer?.release()
        idiomBgmPlayer = null
        sportsPlayer?.release()
        sportsPlayer = null
    }

    /**
     * Pairs with onStop. Each kept player that is not playing goes through prepare and start.
     * Players that are null, because they were never created or have been released, are skipped.
     */
    fun onResume() {
        Log.e("cj-------->", "onResume")
        try {
            idiomBgmPlayer?.apply {
                if (!isPlaying) {
                    prepare()
                    start()
                }
            }
            sportsPlayer?.apply {
                if (!isPlaying) {
                    prepare()
                    start()
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike release(), stop() keeps the players in their fields, so onResume or a play call can
     * start them again.
     */
    fun onStop() {
        Log.e("cj-------->", "onStop")
        idiomBgmPlayer?.stop()
        sportsPlayer?.stop()
    }

}

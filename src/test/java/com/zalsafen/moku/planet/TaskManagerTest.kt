/*
 * Robolectric tests of TaskManager against a stub server and a task backend. Before each test,
 * user u1 is signed in and the API cache is emptied. The await helper turns each callback-style
 * call into an Outcome, so every call reads as one synchronous step. The tests cover these paths:
 * apply, form, submit, records, detail and integral. Incomplete submissions must fail with -1 and
 * leave the backend untouched, and server errors and a null context must reach onFailure with
 * their codes. Installed packages must filter and order the task list.
 */
package com.zalsafen.moku.planet

import android.content.Context
import android.content.pm.PackageInfo
import com.zalsafen.moku.planet.api.ApiClient
import com.zalsafen.moku.planet.api.model.FormField
import com.zalsafen.moku.planet.api.model.TaskForm
import com.zalsafen.moku.planet.download.TaskManager
import com.zalsafen.moku.planet.download.UserSession
import com.zalsafen.moku.planet.entity.ResultCallback
import com.zalsafen.moku.planet.exception.AccountException
import com.zaltavia.idleUntil
import com.zaltavia.stub.StubServer
import com.zaltavia.stub.TaskBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

/** What a callback was given: the code and the data or the message. */
data class Outcome<T>(val success: Boolean, val code: Int, val data: T?, val message: String?)

/** Runs a call and idles the main looper until its callback came. */
fun <T> await(call: (ResultCallback<T>) -> Unit): Outcome<T> {
    /**
     * Filled in by whichever callback method runs; idleUntil waits for it.
     */
    var outcome: Outcome<T>? = null
    call(object : ResultCallback<T> {
        override fun onSuccess(resultCode: Int, data: T) {
            outcome = Outcome(true, resultCode, data, null)
        }

        override fun onFailure(resultCode: Int, message: String?) {
            outcome = Outcome(false, resultCode, null, message)
        }
    })
    idleUntil { outcome != null }
    return outcome!!
}

@RunWith(RobolectricTestRunner::class)
class TaskManagerTest {
    private lateinit var server: StubServer
    private lateinit var backend: TaskBackend
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var tasks: TaskManager

    @Before
    fun setUp() {
        // A fresh stub server for each test, stopped in tearDown.
        server = StubServer.start()
        backend = TaskBackend.on(server)
        // TaskManager.getInstance needs a user id in UserSession, or it throws AccountException,
        // as noUserIdIsRefused shows.
        UserSession.init(context)
        UserSession.getInstance().setUserId("u1")
        // Emptying the client cache keeps answers from an earlier test out of this one.
        ApiClient.getInstance().clearCache()
        tasks = TaskManager.getInstance(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Registers the packages with the shadow package manager so TaskManager sees them as
     * installed.
     */
    private fun install(vararg packages: String) = packages.forEach {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = it })
    }

    @Test(expected = AccountException::class)
    fun noUserIdIsRefused() {
        UserSession.getInstance().setUserId(null)
        // Only getInstance is called: with no user id it must throw before any request.
        TaskManager.getInstance(context)
    }

    @Test
    fun tasksDropInstalledUncategorisedAppsAndSortPinnedNormalOthersRest() {
        // With these three packages installed, loadTasks drops one task and orders the rest 1, 2,
        // 5, 4, 6; loadTaskList, fetched by keys, keeps all six.
        install("com.example.game.alpha", "com.example.video.gamma", "com.example.news.delta")
        val outcome = await<List<com.zalsafen.moku.planet.api.model.Task>> { tasks.loadTasks(context, it) }
        assertEquals(listOf(1, 2, 5, 4, 6), outcome.data!!.map { it.taskId })

        val byKeys = await<List<com.zalsafen.moku.planet.api.model.Task>> { tasks.loadTaskList(context, it) }
        assertEquals(6, byKeys.data!!.size)
    }

    @Test
    fun applyFillInAndSubmitEarnTheReward() {
        // Applying to task 2 first creates the apply record that the form must carry.
        val applied = await { tasks.loadTaskResult(context, 2, it) }
        assertEquals("applied", applied.data!!.status)

        // With the store package installed, loading the form logs that it exists; the log is
        // cleared first so only this load's messages count.
        install("com.example.store.two")
        ShadowLog.clear()
        val form = await<TaskForm> { tasks.loadTaskForm(context, 2, it) }.data!!
        assertEquals(applied.data!!.applyId, form.applyRecord.id)
        assertEquals("http://img.moku.example/app2.png", form.icon)
        assertEquals("完成任务2领取奖励", form.introduction)
        assertTrue(ShadowLog.getLogsForTag("TaskManager").any { it.msg.contains("local appGallery com.example.store.two is exist") })

        // A small temporary image file for the upload.
        val shot = File.createTempFile("shot", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val submitted = await<String> {
            tasks.submitTaskInfo(context, form, listOf(shot), listOf(FormField().apply { name = "手机号"; value = "13800000000" }), "done", it)
        }
        assertTrue(submitted.success)
        // The backend received one file and the phone field for task 2.
        assertEquals(1, backend.user("u1").submittedFiles[2])
        assertEquals("13800000000", backend.user("u1").submissions[2]!!["手机号"])

        // Records are asked for tasks 2 and 3, but only task 2 has one, now submitted.
        assertEquals("submitted", await { tasks.loadTaskRecords(context, listOf(2, 3), it) }.data!!.single().status)
        assertEquals("done", await { tasks.loadTaskDetail(context, 2, it) }.data!!.info)
        assertEquals(20, await { tasks.loadIntegral(context, it) }.data!!.integral)
    }

    @Test
    fun submitInfoIsCheckedBeforeAnyRequest() {
        await { tasks.loadTaskResult(context, 2, it) }
        val form = await<TaskForm> { tasks.loadTaskForm(context, 2, it) }.data!!
        val shot = File.createTempFile("shot", ".png")
        val phone = FormField().apply { name = "手机号"; value = "13800000000" }
        // Each case lacks one thing, in order: files, fields, a non-empty field value, or the form
        // itself; each must fail with -1 and the same message.
        val cases = listOf(
            Triple(form, listOf<File>(), listOf(phone)),
            Triple(form, listOf(shot), listOf<FormField>()),
            Triple(form, listOf(shot), listOf(FormField().apply { name = "手机号"; value = "" })),
            Triple(null, listOf(shot), listOf(phone))
        )
        for ((f, files, fields) in cases) {
            val outcome = await<String> { tasks.submitTaskInfo(context, f, files, fields, null, it) }
            assertEquals(-1, outcome.code)
            assertEquals("信息提交不完整", outcome.message)
        }
        // None of the four cases left a submission on the backend.
        assertTrue(backend.user("u1").submissions.isEmpty())
    }

    @Test
    fun submitTaskNeedsAnApplyRecord() {
        // Task 5 has no apply yet, so submitTask is refused with -1.
        val unapplied = await<TaskForm> { tasks.loadTaskForm(context, 5, it) }.data!!
        val refused = await { tasks.submitTask(context, unapplied, it) }
        assertEquals(-1, refused.code)
        assertEquals("找不到申请记录", refused.message)

        await { tasks.loadTaskResult(context, 5, it) }
        val form = await<TaskForm> { tasks.loadTaskForm(context, 5, it) }.data!!
        // After applying, submitTask on task 5 comes back canceled and the backend keeps no
        // applies.
        assertEquals("canceled", await { tasks.submitTask(context, form, it) }.data!!.status)
        assertTrue(backend.user("u1").applies.isEmpty())

        await { tasks.loadTaskResult(context, 1, it) }
        val proof = await<TaskForm> { tasks.loadTaskForm(context, 1, it) }.data!!
        // The proof is sent as the task id in text, the info and the phone as cell, as the map
        // below shows.
        assertTrue(await<String> { tasks.submitTaskProof(context, proof, "截图已传", "13800000000", it) }.success)
        assertEquals(mapOf("taskDataId" to "1", "info" to "截图已传", "cell" to "13800000000"), backend.user("u1").submissions[1])
    }

    @Test
    fun serverFailuresAndMissingContextReachOnFailure() {
        // Server errors keep their codes and messages: 404 for task 3, which has no record, and
        // 409 for task 4; a null context gives -200.
        val missing = await { tasks.loadTaskDetail(context, 3, it) }
        assertEquals(404, missing.code)
        assertEquals("没有任务记录", missing.message)
        assertEquals(409, await { tasks.loadTaskResult(context, 4, it) }.code)
        assertEquals(-200, await<Any> { tasks.loadTaskByKey(null, "detail", 1, it) }.code)
    }

    @Test
    fun configStringsAndGateLogsComeFromTheServer() {
        // The hp strings are the two package names that the backend returns.
        assertEquals(listOf("com.example.game.alpha", "com.example.news.delta"), await { tasks.loadTaskStrings(context, "hp", it) }.data)
        await<Any> { tasks.loadTaskByKey(context, "detail", 1, it) }
        assertEquals(2.0, await<Any> { tasks.loadTaskByKey(context, "detail", 1, it) }.data)
        assertNotNull(await { tasks.loadHomeData(context, it) }.data)
        assertNotNull(await { tasks.loadUserInfo(context, it) }.data)
        // After clearCache, home data still loads successfully from the server.
        tasks.clearCache()
        assertTrue(await { tasks.loadHomeData(context, it) }.success)
    }
}

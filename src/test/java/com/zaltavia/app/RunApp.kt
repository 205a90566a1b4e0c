package com.zaltavia.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zaltavia.module_bells.R
import com.zaltavia.module_bells.activity.MainActivity
import com.zaltavia.stub.AppBackend
import com.zaltavia.stub.StubServer
import com.zaltavia.stub.TaskBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the app on this machine (README: `mvn -B -q test -Dtest=RunApp`): the backend stand-ins on
 * 127.0.0.1, the Application, the launcher; prints the ids and texts of the views on screen.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun run() {
        val server = StubServer.start()
        AppBackend.on(server)
        TaskBackend.on(server)
        try {
            addRouteGroups()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
            println("== ${main.title} ==")
            print(main.findViewById(R.id.fl_main), "")
        } finally {
            server.stop()
        }
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) view.resources.getResourceEntryName(view.id) else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName} $id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}

package com.zaltavia.app

import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * ARouter's start-up scan of the dex files finds nothing under Robolectric: register the route
 * tables that arouter-compiler made, as its auto-register plugin would. (addRouteGroup refuses
 * groups whose name is not all lowercase, as the compiler writes it.)
 */
fun addRouteGroups() {
    val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java).apply { isAccessible = true }
    register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$bells")
    register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$bells")
}

/*
 * Runs as an androidx.startup initializer with no dependencies: create keeps the context it is
 * given and publishes the new instance through a weakly held companion reference, so other code
 * can reach that context later.
 */
package com.easy.all.language.translate.util

import androidx.startup.Initializer

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

import java.lang.ref.WeakReference

/**
 * For get Application context
 */
class ContextUtil : Initializer<ContextUtil> {

  var context: Context? = null

  override fun dependencies(): List<Class<out Initializer<*>>> {
    return emptyList()
  }

  override fun create(context: Context): ContextUtil {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      Application.getProcessName()
    } else {
      val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      for (pre in manager.runningAppProcesses) {
        if (pre.pid == Process.myPid()) {
          pre.processName
          break
        }
      }
    }
    context.toString()
    // The companion holds the instance only weakly, so self.get() returns null before create runs,
    // or once nothing else keeps the instance reachable.
    self = WeakReference(this)
    this.context = context

    return (this)
  }

  companion object {

    var self = WeakReference<ContextUtil>(null)

  }
}

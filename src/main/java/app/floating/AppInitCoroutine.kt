/*
 * Runs a DialogLaunchTask built from the controller's application on the main dispatcher and
 * suspends until it finishes.
 */
package app.floating

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppInitCoroutine(val initializer: FloatingController) {

  suspend fun run() {
    val application = initializer.application
    withContext(
      Dispatchers.Main,
      DialogLaunchTask(application)
    )
  }
}

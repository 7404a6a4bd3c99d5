package bdo.trybe

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import bdo.trybe.rotation.RotationCoverManager
import com.android.gma.gma
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.google.android.gms.cast.framework.CastContext
import expo.modules.ReactActivityDelegateWrapper
import io.branch.rnbranch.RNBranchModule

class MainActivity : ReactActivity() {

  private var lastKnownOrientation: Int = Configuration.ORIENTATION_UNDEFINED

  override fun onCreate(savedInstanceState: Bundle?) {
    gma.Start(this)

    // Keep the splash on screen until reactReady is set, with a
    // 3 s safety net.
    installSplashScreen().setKeepOnScreenCondition { !reactReady }
    // The timer releases the splash after SPLASH_MAX_HOLD_MS even if markReactReady is never
    // called, so the splash cannot stay up forever.
    Handler(Looper.getMainLooper()).postDelayed({ reactReady = true }, SPLASH_MAX_HOLD_MS)
    // Passing null discards any saved instance state, so the activity never restores views from a
    // previous instance.
    super.onCreate(null)

    lastKnownOrientation = resources.configuration.orientation
    RotationCoverManager.attach(this)

    // Initialize Google Cast framework on activity creation.
    try {
      // Any Cast initialization failure is swallowed so activity creation continues.
      CastContext.getSharedInstance(this)
    } catch (_: Exception) {}
  }

  /**
   * Set once React is ready, releasing the splash screen.
   * `@Volatile` makes the write visible outside of the main thread.
   */
  @Volatile private var reactReady = false

  fun markReactReady() {
    reactReady = true
  }

  override fun getMainComponentName(): String = "trybe"

  /**
   * Returns the instance of the [ReactActivityDelegate], a [DefaultReactActivityDelegate]
   * wrapped by Expo's [ReactActivityDelegateWrapper].
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate {
    return ReactActivityDelegateWrapper(
      this,
      BuildConfig.IS_NEW_ARCHITECTURE_ENABLED,
      DefaultReactActivityDelegate(
        this,
        mainComponentName,
        DefaultNewArchitectureEntryPoint.fabricEnabled
      ))
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    val incomingOrientation = newConfig.orientation
    // Computed before lastKnownOrientation is updated; doing it after would always yield false.
    val shouldShowCover =
      isTrackedOrientation(incomingOrientation) &&
        incomingOrientation != lastKnownOrientation

    // Untracked orientations leave the last value alone, so portrait, undefined, portrait shows no
    // cover.
    if (isTrackedOrientation(incomingOrientation)) {
      lastKnownOrientation = incomingOrientation
    }

    super.onConfigurationChanged(newConfig)

    if (shouldShowCover) {
      RotationCoverManager.show()
    }
  }

  override fun onDestroy() {
    // Detaches this activity from the cover manager before teardown.
    RotationCoverManager.detach(this)
    super.onDestroy()
  }

  override fun onStart() {
    super.onStart()

    // Initialize a new session each time the activity starts
    RNBranchModule.initSession(intent.data, this)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    
    // Update the activity's intent reference so future calls to intent.getData() return the new one
    setIntent(intent)
    
    // Re-initialize the Branch session for the new intent.
    RNBranchModule.reInitSession(this)
  }

  private fun isTrackedOrientation(orientation: Int): Boolean =
    orientation == Configuration.ORIENTATION_PORTRAIT ||
      orientation == Configuration.ORIENTATION_LANDSCAPE

  companion object {
    private const val SPLASH_MAX_HOLD_MS = 3000L
  }
}

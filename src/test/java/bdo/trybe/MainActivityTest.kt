/*
 * Drives MainActivity under Robolectric and judges it by visible effects: the delegate's component
 * name, whether the content view's pre-draw dispatch is still blocked, the decor view's child
 * count as the sign of a rotation cover, and the link the Branch stub records. Timed rules are
 * checked by advancing the main looper's clock.
 */
package bdo.trybe

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Configuration.*
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import bdo.trybe.rotation.RotationCoverManager
import io.branch.rnbranch.RNBranchModule
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

  private fun launch(intent: Intent = Intent()) = buildActivity(MainActivity::class.java, intent).setup()
  /**
   * dispatchOnPreDraw returns true when a listener cancels the draw, so true means the splash
   * still holds.
   */
  private fun splashHeld(a: MainActivity) = a.findViewById<View>(android.R.id.content)!!.viewTreeObserver.dispatchOnPreDraw()
  private fun views(a: MainActivity) = (a.window.decorView as ViewGroup).childCount
  private fun turned(a: MainActivity, o: Int) = Configuration(a.resources.configuration).apply { orientation = o }
  private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

  @Test fun launchCreatesTrybeDelegate() {
    assertEquals("trybe", launch().get().reactActivityDelegate.mainComponentName)
  }

  @Test fun splashHoldsUntilReactReadyOrThreeSeconds() {
    val a = launch().get()
    assertTrue(splashHeld(a))
    a.markReactReady()
    assertFalse(splashHeld(a))
    val b = launch().get()
    // 2900 ms stays under the three-second limit and the further 100 ms reaches it, ending the
    // hold without markReactReady.
    idle(2900)
    assertTrue(splashHeld(b))
    idle(100)
    assertFalse(splashHeld(b))
  }

  @Test fun onlyOrientationFlipShowsCover() {
    val c = launch()
    val a = c.get()
    val n = views(a)
    c.configurationChange(turned(a, ORIENTATION_LANDSCAPE))
    assertEquals(n + 1, views(a))
    idle(300)
    assertEquals(n, views(a))
    // Passing through an undefined orientation back to landscape does not count as a flip, so no
    // cover is added.
    a.onConfigurationChanged(turned(a, ORIENTATION_UNDEFINED))
    a.onConfigurationChanged(turned(a, ORIENTATION_LANDSCAPE))
    assertEquals(n, views(a))
  }

  @Test fun destroyDetachesFromCover() {
    val c = launch()
    val n = views(c.get())
    c.destroy()
    // After destroy the manager has no activity attached, so show adds nothing.
    RotationCoverManager.show()
    assertEquals(n, views(c.get()))
  }

  @Test fun linksStartBranchSessions() {
    val (a, b) = listOf("trybe://a", "trybe://b").map(Uri::parse)
    val c = launch(Intent(Intent.ACTION_VIEW, a))
    assertEquals(a, RNBranchModule.sessionLink)
    c.newIntent(Intent(Intent.ACTION_VIEW, b))
    assertEquals(b, RNBranchModule.sessionLink)
  }
}

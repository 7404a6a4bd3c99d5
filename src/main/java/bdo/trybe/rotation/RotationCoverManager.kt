/*
 * Lays a black view over the whole window of a weakly held activity and takes it off after 300 ms
 * or on detach. At most one cover exists at a time, and show does nothing before attach.
 */
package bdo.trybe.rotation

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/** Covers the attached activity while it lays out again after a rotation. */
object RotationCoverManager {

  private const val COVER_HOLD_MS = 300L

  private var attached = WeakReference<Activity>(null)
  private var cover: View? = null

  fun attach(activity: Activity) {
    attached = WeakReference(activity)
  }

  fun show() {
    val activity = attached.get() ?: return
    if (cover != null) return
    cover = View(activity).apply {
      setBackgroundColor(Color.BLACK)
      // The identity check stops a timer left from an earlier cover from removing a newer one.
      postDelayed({ if (cover === this) hide() }, COVER_HOLD_MS)
    }
    (activity.window.decorView as ViewGroup).addView(cover, -1, -1)
  }

  fun detach(activity: Activity) {
    if (attached.get() !== activity) return
    hide()
    attached.clear()
  }

  private fun hide() {
    cover?.let { (it.parent as? ViewGroup)?.removeView(it) }
    cover = null
  }
}

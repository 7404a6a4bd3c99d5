// Stand-in for gma, an outside ad SDK.
package com.android.gma

import android.app.Activity

object gma {
  fun Start(activity: Activity) {}
}

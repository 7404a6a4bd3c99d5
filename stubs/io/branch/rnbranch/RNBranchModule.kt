// Replacement for Branch's RNBranchModule: a session keeps its link.
package io.branch.rnbranch

import android.app.Activity
import android.net.Uri

object RNBranchModule {
  var sessionLink: Uri? = null

  fun initSession(uri: Uri?, activity: Activity) {
    sessionLink = uri
  }

  fun reInitSession(activity: Activity) = initSession(activity.intent.data, activity)
}

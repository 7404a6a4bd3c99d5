// Stand-in for Google Cast's CastContext.
package com.google.android.gms.cast.framework

import android.content.Context

object CastContext {
  fun getSharedInstance(context: Context) = this
}

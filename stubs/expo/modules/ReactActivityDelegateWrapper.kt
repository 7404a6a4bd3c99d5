// Stand-in for Expo's delegate wrapper.
package expo.modules

import android.app.Activity
import com.facebook.react.ReactActivityDelegate

/**
 * Copies only the wrapped delegate's component name, whereas Expo's wrapper forwards its work to
 * that delegate.
 */
class ReactActivityDelegateWrapper(activity: Activity, isNewArchitectureEnabled: Boolean, delegate: ReactActivityDelegate) :
  ReactActivityDelegate(activity, delegate.mainComponentName)

package navigation

import com.google.android.material.navigation.NavigationView

/** Keeps a navigation view in step with another (DispatchRunnable id 26). */
fun interface NavigationHelper {
    fun syncNavigation(target: NavigationView?, source: NavigationView?, animate: Boolean)
}

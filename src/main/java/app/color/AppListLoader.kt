/*
 * Coroutine body that AppListInitializer runs on the main dispatcher. It turns each installed
 * application into an AppColorData row and publishes the list through the view model. For every
 * app it takes the first stored configuration with the same package name, or builds a default one
 * from resources. It also reads two theme colours of that package. The body never suspends, so one
 * call to invokeSuspend does all the work.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.color

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.evrelix.statusbar.R
import app.billing.override.UiUtils
import app.coloring.AppColorData
import app.coroutines.SuspendLambda
import app.data.StatusBarAppConfigEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class AppListLoader(
    private val appContext: Context,
    private val packageManager: PackageManager,
    private val apps: ArrayList<ApplicationInfo>,
    private val items: ArrayList<AppColorData>,
    private val colorInfos: ArrayList<StatusBarAppConfigEntity>,
    continuation: Continuation<*>?,
    private val viewModel: StatusBarColorViewModel
) : SuspendLambda(2, continuation as Continuation<Any?>?), (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * Runs a fresh copy and returns Unit whatever the body returned.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        (create(scope, completion) as AppListLoader).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AppListLoader(appContext, packageManager, apps, items, colorInfos, completion, viewModel)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        apps.forEach { app ->
            val colorInfo = colorInfos.filter { it.packageName == app.packageName }
            // The default entry uses the flag true, the default colour method string, and the
            // default accent and background colours from resources.
            val appInfo = if (colorInfo.isNotEmpty()) colorInfo[0] else {
                StatusBarAppConfigEntity(
                    app.packageName,
                    true,
                    appContext.getString(R.string.default_status_bar_color_method),
                    appContext.getColor(R.color.default_status_bar_accent_color),
                    appContext.getColor(R.color.default_status_bar_background_color))
            }
            // The false flag is the one that ColoringCallback sets to true only for its global
            // row.
            items.add(AppColorData(app.loadIcon(packageManager),
                app.loadLabel(packageManager),
                UiUtils.getThemeColorFromPackage(appContext, app.packageName!!, "colorPrimaryDark"),
                UiUtils.getThemeColorFromPackage(appContext, app.packageName!!, "colorPrimary"),
                false,
                appInfo
                ))
        }
        // Publishes the same list object that was filled above, not a copy.
        viewModel.items.value = items
        return Unit
    }
}

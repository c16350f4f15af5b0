/*
 * Hand-written coroutine body that builds the app colouring list. Its first step reads the stored
 * per-app configurations from AppDatabase, collects and sorts the installed applications, then
 * runs AppListLoader on Dispatchers.Main and suspends until the loader returns. The class acts as
 * both the lambda and its own continuation, keeping its progress in label so a resume enters the
 * second branch. recentApps, installedApps and adapterItems are shared with the loader and filled
 * in place.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.color

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.coloring.AppColorData
import app.coroutines.SuspendLambda
import com.evrelix.statusbar.room.AppDatabase
import app.data.StatusBarAppConfigEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

internal class AppListInitializer(
    private val appContext: Context,
    private val packageManager: PackageManager,
    private val recentApps: ArrayList<StatusBarAppConfigEntity>,
    private val installedApps: ArrayList<ApplicationInfo>,
    private val adapterItems: ArrayList<AppColorData>,
    continuation: Continuation<*>?,
    private val viewModel: StatusBarColorViewModel
) : SuspendLambda(2, continuation as Continuation<Any?>?), (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * State of the machine: 0 before the first run and 1 once the loader has been started. Any
     * other value makes invokeSuspend throw.
     */
    var label = 0

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // Each invoke runs a fresh copy built by create, so the label of this instance never
        // advances.
        return (create(scope, completion) as AppListInitializer).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AppListInitializer(appContext, packageManager, recentApps, installedApps, adapterItems, completion, viewModel)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // Rethrows any failure the coroutine was started with.
                result.getOrThrow()
                // The database read and the package queries run on whichever dispatcher started
                // this coroutine.
                val storedConfigs = ArrayList(AppDatabase.getInstance(appContext).getTagDao().getAll())
                recentApps.addAll(storedConfigs)
                // When viewModel.pending is true, every installed application is kept. Otherwise
                // only apps with a launch intent are kept, plus the two named system packages.
                val privateProfileInstalled = if(viewModel.pending) {
                    packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
                } else {
                    packageManager.getInstalledApplications(PackageManager.GET_META_DATA).filter { app ->
                        packageManager.getLaunchIntentForPackage(app.packageName) != null ||
                                (app.packageName == "android" || app.packageName == "com.android.systemui")
                    }
                }
                // Sorts by the display name that the PackageManager resolves for each app.
                Collections.sort(privateProfileInstalled, ApplicationInfo.DisplayNameComparator(packageManager))
                installedApps.addAll(privateProfileInstalled)
                val loader = AppListLoader(appContext, packageManager, installedApps, adapterItems, recentApps, null, viewModel)
                // Set before the call so that the resume after withContext lands in branch 1.
                label = 1
                // Runs the loader on the main thread and resumes this coroutine once it is done
                val withMainContext: suspend (CoroutineContext, suspend CoroutineScope.() -> Unit) -> Unit = ::withContext
                @Suppress("UNCHECKED_CAST")
                val outcome = (withMainContext as (CoroutineContext, suspend CoroutineScope.() -> Unit, Continuation<Unit>) -> Any?)
                    .invoke(Dispatchers.Main, loader as suspend CoroutineScope.() -> Unit, this)
                // If withContext finished without suspending, execution falls through and returns
                // Unit at once.
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // Resumed after the loader has run; rethrows its failure, if any.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

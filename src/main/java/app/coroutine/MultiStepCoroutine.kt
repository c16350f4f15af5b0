/*
 * Runs one of nine independent suspend blocks, chosen by kind. None keeps a label, so each block
 * runs from start to finish in one invokeSuspend call and returns its result directly. invoke
 * builds a fresh instance through create and starts it with Unit. create moves invoke's first
 * argument into receiver for kinds 0, 2, 3 and 7, while the other kinds reuse the receiver
 * captured when this instance was built. payload carries the second captured value a block needs,
 * such as a threshold state, a key set, a wrapped block, a manager, an entity, a package array or
 * a context.
 */
package app.coroutine

import action.ActionResolver
import android.content.Context
import android.content.pm.ApplicationInfo
import apps.BlacklistItem
import billing.PurchaseChecks
import billing.PurchaseState
import com.google.android.gms.internal.measurement.a4_2
import com.evrelix.preferences.IconPreference
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.blacklist.BlacklistActivity
import app.data.StatusBarAppConfigEntity
import continuation.EmptyContext
import continuation.InterceptorKey
import continuation.Resumable
import core.UnitValue
import coroutine.AbstractJob
import kotlinx.coroutines.Dispatchers
import coroutine.CoroutineBuilders
import coroutine.Dispatcher
import coroutine.Scope
import coroutine.StandaloneJob
import coroutine.StartMode
import function.TwoArgFunction
import app.gesture.GestureController
import app.gesture.GestureType
import java.util.Collections
import java.util.LinkedList
import java.util.Objects
import lambda.SuspendBody
import migration.MigrationKeys
import androidx.datastore.preferences.core.Preferences
import app.billing.BillingManager
import promo.PromoController
import promo.PromoSlot
import app.color.StatusBarColorViewModel
import slots.PromoSlots
import util.ResultUtils
import worker.WorkSource

// One class backs nine unrelated suspend blocks; kind picks the block.
class MultiStepCoroutine : SuspendBody, TwoArgFunction {
    /**
     * Selects the block; kinds 0 to 8 are used, and the two-argument constructor always yields 3.
     */
    @JvmField val kind: Int
    /**
     * First captured value, or invoke's first argument for kinds 0, 2, 3 and 7; each block casts
     * it to its own type.
     */
    @JvmField var receiver: Any? = null
    @JvmField val payload: Any?

    constructor(block: TwoArgFunction, completion: Resumable?) : super(2, completion) {
        kind = 3
        payload = block as SuspendBody
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> return (create(first as VersionedState?, second as Resumable?) as MultiStepCoroutine).invokeSuspend(UnitValue.instance)
            1 -> return (create(first as Scope?, second as Resumable?) as MultiStepCoroutine).invokeSuspend(UnitValue.instance)
            2 -> return (create(first as Preferences?, second as Resumable?) as MultiStepCoroutine).invokeSuspend(UnitValue.instance)
            3 -> return (create(first as Scope?, second as Resumable?) as MultiStepCoroutine).invokeSuspend(UnitValue.instance)
            // Kinds 4 and 5 run their block and return Unit themselves instead of the block's
            // return value, which for these kinds is also Unit.
            4 -> {
                val coroutine = create(first as Scope?, second as Resumable?) as MultiStepCoroutine
                val unit = UnitValue.instance
                coroutine.invokeSuspend(unit)
                return unit
            }
            5 -> {
                val coroutine = create(first as Scope?, second as Resumable?) as MultiStepCoroutine
                val unit = UnitValue.instance
                coroutine.invokeSuspend(unit)
                return unit
            }
            6 -> return (create(first as Scope?, second as Resumable?) as MultiStepCoroutine).invokeSuspend(UnitValue.instance)
            7 -> {
                (create(first as Scope?, second as Resumable?) as MultiStepCoroutine).invokeSuspend(UnitValue.instance)
                throw NullPointerException()
            }
            else -> return (create(first as Scope?, second as Resumable?) as MultiStepCoroutine).invokeSuspend(UnitValue.instance)
        }
    }

    override fun create(value: Any?, completion: Resumable?): Resumable {
        when (kind) {
            0 -> {
                val coroutine = MultiStepCoroutine(payload as VersionedState?, completion, 0)
                coroutine.receiver = value
                return coroutine
            }
            // Here receiver and payload come from this instance and value is dropped, so the
            // gesture and controller bound at construction are reused on every invocation.
            1 -> return MultiStepCoroutine(receiver as GestureType?, payload as GestureController?, completion, 1)
            2 -> {
                val coroutine = MultiStepCoroutine(payload as Set<*>?, completion, 2)
                coroutine.receiver = value
                return coroutine
            }
            3 -> {
                val coroutine = MultiStepCoroutine(payload as SuspendBody as TwoArgFunction, completion)
                coroutine.receiver = value
                return coroutine
            }
            4 -> return MultiStepCoroutine(receiver as PurchaseState?, payload as BillingManager?, completion, 4)
            5 -> return MultiStepCoroutine(receiver as StatusBarColorViewModel?, payload as StatusBarAppConfigEntity?, completion, 5)
            6 -> return MultiStepCoroutine(receiver as BlacklistActivity?, payload as Array<String>?, completion, 6)
            7 -> {
                val coroutine = MultiStepCoroutine(payload as WorkSource?, completion, 7)
                coroutine.receiver = value
                return coroutine
            }
            else -> return MultiStepCoroutine(receiver as IconPreference?, payload as Context?, completion, 8)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.instance
        var index = 0
        val payload = this.payload
        when (kind) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // True only for a DataState no newer than payload. With payload version 5, a
                // DataState of version 3 or 5 gives true, version 6 gives false, and any other
                // state type gives false.
                val state = receiver as VersionedState?
                return state is DataState && state.version <= (payload as VersionedState).version
            }
            1 -> {
                ResultUtils.throwOnFailure(result)
                val gesture = receiver as GestureType
                val context = (payload as GestureController).context
                val ordinal = gesture.ordinal
                val key: String
                // Maps the gesture ordinal to a preference key string: 0 single tap, 1 double tap,
                // 2 long press, 3 swipe left, 4 swipe right; any other ordinal throws.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw NoWhenBranchMatchedException()
                                }
                                key = context.getString(R.string.key_swipe_right_action)
                            } else {
                                key = context.getString(R.string.key_swipe_left_action)
                            }
                        } else {
                            key = context.getString(R.string.key_long_press_action)
                        }
                    } else {
                        key = context.getString(R.string.key_double_tap_action)
                    }
                } else {
                    key = context.getString(R.string.key_single_tap_action)
                }
                return ActionResolver.resolve(context, key)
            }
            2 -> {
                ResultUtils.throwOnFailure(result)
                // Collects the names of all keys currently stored, which the requested set is
                // checked against below.
                val keys: Iterable<*> = (receiver as Preferences).asMap().keys
                val names = ArrayList<Any?>(if (keys is Collection<*>) keys.size else 10)
                for (key in keys) {
                    names.add((key as Preferences.Key<*>).name)
                }
                val set = payload as Set<*>
                // True when every key is requested or some requested key is not stored yet.
                if (set !== MigrationKeys.allKeys) {
                    // An empty request leaves index at 0 and gives false. Otherwise the loop walks
                    // the request while each name is stored. With stored names a and b, requesting
                    // a and b runs out and gives false, while requesting a and c stops at c, sets
                    // index to 1 and gives true.
                    if (!set.isEmpty()) {
                        val iterator = set.iterator()
                        do {
                            if (!iterator.hasNext()) {
                                return index != 0
                            }
                        } while (names.contains(iterator.next() as String?))
                        index = 1
                    }
                } else {
                    index = 1
                }
                return index != 0
            }
            3 -> {
                ResultUtils.throwOnFailure(result)
                // Reuses the caller's dispatcher. The payload block is wrapped with a new
                // completable in a DeferredBlock and started on a standalone job in UNDISPATCHED
                // mode.
                val context = (receiver as Scope).context()
                val key = InterceptorKey.instance
                val dispatcher = context.get(key) as Dispatcher
                val deferred = CoroutineBuilders.newCompletable()
                val block = DeferredBlock(deferred, payload as SuspendBody as TwoArgFunction, null)
                val newContext = CoroutineBuilders.newContext(EmptyContext.instance, dispatcher, true)
                val defaultDispatcher = Dispatchers.Default
                // Dispatchers.Default is added only when the new context is not already it and has
                // no interceptor of its own, so an existing dispatcher is kept.
                val jobContext = if (newContext !== defaultDispatcher && newContext.get(key) == null) newContext.plus(defaultDispatcher) else newContext
                val job: AbstractJob = StandaloneJob(jobContext, true, 1)
                job.start(StartMode.UNDISPATCHED, job, block)
                // Block on the dispatcher until the deferred value is ready.
                while (!deferred.isDone()) {
                    try {
                        return CoroutineBuilders.runBlockingOn(dispatcher, androidx.lifecycle.b_2(deferred, null, 2))
                    } catch (e: InterruptedException) {
                        continue
                    }
                }
                return deferred.completedValue()
            }
            4 -> {
                ResultUtils.throwOnFailure(result)
                val purchase = receiver as PurchaseState?
                Objects.toString(purchase)
                val manager = payload as BillingManager
                val flag = manager.store
                val prefs = manager.prefs
                // For a purchased state, the promo slot singleton is cleared first and each of its
                // seven slots released. Then the promo controller is deactivated, hidden and
                // cleared, and the premium flag is both cached in prefs and set on the store.
                if (PurchaseChecks.isPurchased(purchase)) {
                    val slots = PromoSlots.instance
                    if (slots != null) {
                        PromoSlots.instance = null
                        val iterator = listOf(*arrayOf<PromoSlot?>(slots.unit1 as PromoSlot?, slots.unit2 as PromoSlot?, slots.unit3 as PromoSlot?,
                                slots.unit4 as PromoSlot?, slots.unit5 as PromoSlot?, slots.unit6 as PromoSlot?, slots.unit7 as PromoSlot?)).iterator()
                        while (iterator.hasNext()) {
                            (iterator.next() as PromoSlot).release()
                        }
                    }
                    val controller = PromoController.instance
                    if (controller != null) {
                        controller.active = false
                        controller.visible = false
                        PromoController.instance = null
                    }
                    prefs.edit().putBoolean("is_premium_cached", true).apply()
                    flag.isPremium = true
                } else if (purchase == PurchaseState.UNPURCHASED) {
                    prefs.edit().putBoolean("is_premium_cached", false).apply()
                    flag.isPremium = false
                }
                return unit
            }
            5 -> {
                ResultUtils.throwOnFailure(result)
                val dao = (receiver as StatusBarColorViewModel).configDao
                val config = payload as StatusBarAppConfigEntity
                dao.insert(config)
                return unit
            }
            6 -> {
                ResultUtils.throwOnFailure(result)
                val activity: Context = receiver as BlacklistActivity
                val selected = payload as Array<String>
                val marker = BlacklistActivity.defaultValue
                // Lists installed packages, filters them as below, sorts them by display label and
                // turns each into a BlacklistItem.
                val installed: Iterable<ApplicationInfo> = activity.packageManager.getInstalledApplications(128)
                val launchable = ArrayList<ApplicationInfo>()
                for (info in installed) {
                    // Keep launchable apps plus the system framework and System UI.
                    if (activity.packageManager.getLaunchIntentForPackage(info.packageName) == null
                            && info.packageName != "android"
                            && info.packageName != "com.android.systemui") {
                        continue
                    }
                    launchable.add(info)
                }
                // Sorting happens before any items are built, so the returned list follows
                // display-name order.
                Collections.sort(launchable, ApplicationInfo.DisplayNameComparator(activity.packageManager))
                val items = LinkedList<BlacklistItem>()
                val size = launchable.size
                while (index < size) {
                    val info = launchable[index]
                    index++
                    items.add(BlacklistItem(Objects.requireNonNull(info.packageName),
                            info.loadLabel(activity.packageManager).toString(),
                            Objects.requireNonNull(info.loadIcon(activity.packageManager)),
                            selected.contains(info.packageName)))
                }
                return items
            }
            7 -> {
                ResultUtils.throwOnFailure(result)
                val scope = receiver as Scope?
                throw NullPointerException()
            }
            else -> {
                // Resolves the action for this preference's key with the captured context, through
                // the same resolver the gesture block uses.
                ResultUtils.throwOnFailure(result)
                val key = (receiver as IconPreference).key
                return ActionResolver.resolve(payload as Context?, key)
            }
        }
    }

    /**
     * Used by create for blocks whose receiver is filled in afterwards from invoke's first
     * argument.
     */
    constructor(payload: Any?, completion: Resumable?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Used for blocks that capture both values up front, so create passes the current receiver
     * along.
     */
    constructor(receiver: Any?, payload: Any?, completion: Resumable?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.receiver = receiver
        this.payload = payload
    }
}

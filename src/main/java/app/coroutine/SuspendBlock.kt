/*
 * Packs many small two-argument suspend lambdas into one SuspendLambda subclass, and also holds a
 * block that loads a preference's shortcut data in a background coroutine. The kind value set at
 * construction decides two things: how create copies the block for a new run, and which state
 * machine invokeSuspend executes. A caller invokes an instance with a receiver and a continuation.
 * invoke has create build a fresh copy bound to that continuation and starts the copy with a
 * successful Unit. In each body, label 0 does the first work and sets label before a suspending
 * call, and a later resume lands on that label with the call's outcome in result. Kinds 9 and 26
 * start an AsyncBlock with async on GlobalScope and await its ShortcutData, then launch its intent
 * or show its title and icon.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import actor.MessageActor
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.LiveDataScopeImpl
import androidx.lifecycle.MutableLiveData
import atomic.AtomicCounter
import batch.BatchRunner
import app.billing.BillingManager
import billing.ProductDetail
import channels.ClosedResult
import channels.ProducerQueue
import channels.SendQueue
import channels.SendResult
import com.android.billingclient.api.Purchase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import com.evrelix.preferences.IconPreference
import com.evrelix.statusbar.R
import com.evrelix.statusbar.room.AppDatabase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import coroutines.Coroutines
import coroutines.CoroutineLauncher
import coroutines.TaskScope
import datastore.StoreState
import datastore.StoreUpdate
import app.flow.PriceCacheCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import flow.Stream
import flow.StreamCollector
import flow.StreamSource
import flowcollect.SendingCollector
import iconlist.ListLoadBlock
import iconlist.ListLoader
import links.UriHandler
import livedata.LiveDataBlockRunner
import org.json.JSONException
import org.json.JSONObject
import prefedit.EditTransform
import prefstore.PreferenceMap
import room.InvalidationRefresher
import room.TransactionMarker
import app.time.Clock
import sessions.DispatchBlock
import sessions.SessionSource
import sessions.SessionData as SessionState
import sessions.SessionUpdateBlock
import sessions.SessionUpdater
import sessions.SessionsAttachment
import sessions.SessionsComponent
import sessions.SessionsListener
import app.session.SessionConfigs
import sessionsettings.SettingsFetcher
import shortcutdata.ShortcutData
import shortcuts.ShortcutLauncher
import shortcuts.ShortcutRequest
import app.repo.StatusBarUtils
import storage.JavaDataStorage
import subscribers.SubscriberRegistry
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel

/**
 * Several two-argument suspend blocks sharing one class; [kind] selects the body,
 * [label] is the resume point, [value] the receiver or saved state and [holder] the captured object.
 */
@Suppress("UNCHECKED_CAST")
internal class SuspendBlock private constructor(
    @JvmField val kind: Int,
    @JvmField var value: Any?,
    @JvmField val holder: Any?,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * A fresh copy starts at 0. Each body sets label just before a suspending call, so the next
     * invokeSuspend continues after that call. A label that a body does not handle ends in error,
     * which throws IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Kind 12: value holds the block, and holder holds the StoreState it is applied to. The
     * SuspendLambda cast throws ClassCastException for any other Function2.
     */
    constructor(block: Function2<*, *, *>, state: StoreState, completion: Continuation<*>?) :
            this(12, block as SuspendLambda, state, completion)

    /**
     * The argument order differs from the primary constructor: first goes to value and second to
     * holder. Kinds built here therefore read their receiver from value and their captured object
     * from holder.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) :
            this(kind, first, second, completion)

    /**
     * value stays null here. For kinds that take a per-call argument, create fills it in later.
     */
    constructor(captured: Any?, completion: Continuation<*>?, kind: Int) :
            this(kind, null, captured, completion)

    /**
     * Kind 1 keeps the block in value and the Boxed in holder. The box's content is read only when
     * a run starts.
     */
    constructor(block: Function2<*, *, *>, boxed: Boxed, completion: Continuation<*>?) :
            this(1, block as SuspendLambda, boxed, completion)

    /**
     * Kind 6 stores the emitted value in value and the LiveData scope in holder, the reverse of
     * the argument order.
     */
    constructor(scope: LiveDataScopeImpl<*>, emitted: Any?, completion: Continuation<*>?) :
            this(6, emitted, scope, completion)

    /**
     * Kind 13 keeps the transform block in holder; the map it transforms arrives later through
     * create.
     */
    constructor(block: Function2<*, *, *>, completion: Continuation<*>?) :
            this(13, null, block as SuspendLambda, completion)

    /**
     * Each call builds a new instance through create, so each run gets its own label and value
     * while sharing holder. The copy is started with a successful Unit, which label 0 checks with
     * getOrThrow.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SuspendBlock).invokeSuspend(Result.success(Unit))

    /**
     * Kinds 0, 2, 4, 5, 7, 13, 14, 17, 18, 19, 20 and 25 copy the create argument into the new
     * block's value. Kinds 3 and 15 start with value null. All other kinds carry this block's
     * value and holder over and ignore the argument.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (kind) {
            0 -> {
                val block = SuspendBlock(holder as List<*>, completion, 0)
                block.value = value
                return block
            }
            // Kinds 1 and 12 go back through their own constructors, which cast value to
            // SuspendLambda again.
            1 -> return SuspendBlock(this.value as Function2<*, *, *>, holder as Boxed, completion)
            2 -> {
                val block = SuspendBlock(holder as StateReducer, completion, 2)
                block.value = value
                return block
            }
            3 -> return SuspendBlock(holder as MessageActor, completion, 3)
            4 -> {
                val block = SuspendBlock(holder as LiveDataBlockRunner, completion, 4)
                block.value = value
                return block
            }
            5 -> {
                val block = SuspendBlock(holder as Stream, completion, 5)
                block.value = value
                return block
            }
            // Kind 6 ignores the create argument and reuses the emitted value it was built with.
            6 -> return SuspendBlock(holder as LiveDataScopeImpl<*>, this.value, completion)
            7 -> {
                val block = SuspendBlock(holder as Function1<*, *>, completion, 7)
                block.value = value
                return block
            }
            // These calls use the four-argument constructor, so the receiver returns to value and
            // the captured object to holder, as in the block being copied.
            8 -> return SuspendBlock(this.value as InvalidationRefresher, holder as Function0<*>, completion, 8)
            9 -> return SuspendBlock(this.value as ShortcutLauncher, holder as ShortcutRequest, completion, 9)
            10 -> return SuspendBlock(this.value as Function2<*, *, *>, holder as StoreUpdate, completion, 10)
            11 -> return SuspendBlock(this.value as Function2<*, *, *>, holder as Ref.ObjectRef<*>, completion, 11)
            12 -> return SuspendBlock(this.value as Function2<*, *, *>, holder as StoreState, completion)
            13 -> {
                val block = SuspendBlock(holder as Function2<*, *, *>, completion)
                block.value = value
                return block
            }
            14 -> {
                val block = SuspendBlock(holder as EditTransform, completion, 14)
                block.value = value
                return block
            }
            // Kind 15 takes no argument. Its value is null until label 0 parks the target LiveData
            // there.
            15 -> return SuspendBlock(holder as ListLoader, completion, 15)
            16 -> return SuspendBlock(this.value as BillingManager, holder as Purchase, completion, 16)
            17 -> {
                val block = SuspendBlock(holder as SendQueue, completion, 17)
                block.value = value
                return block
            }
            18 -> {
                val block = SuspendBlock(holder as StreamSource, completion, 18)
                block.value = value
                return block
            }
            19 -> {
                val block = SuspendBlock(holder as StreamSource, completion, 19)
                block.value = value
                return block
            }
            20 -> {
                val block = SuspendBlock(holder as StreamCollector, completion, 20)
                block.value = value
                return block
            }
            21 -> return SuspendBlock(this.value as BillingManager, holder as ProductDetail, completion, 21)
            22 -> return SuspendBlock(this.value as SessionsComponent, holder as SessionsAttachment, completion, 22)
            23 -> return SuspendBlock(this.value as SessionUpdater, holder as SessionState, completion, 23)
            24 -> return SuspendBlock(this.value as UriHandler, holder as Uri, completion, 24)
            25 -> {
                val block = SuspendBlock(holder as SettingsFetcher, completion, 25)
                block.value = value
                return block
            }
            26 -> return SuspendBlock(this.value as IconPreference, holder as Context, completion, 26)
            else -> return SuspendBlock(this.value as JavaDataStorage, holder as Function1<*, *>, completion, 27)
        }
    }

    /**
     * On a first call, result is the Unit from invoke. On a resume, result holds the outcome of
     * the suspending call made under the saved label, and getOrThrow rethrows that call's failure.
     * Returning COROUTINE_SUSPENDED means the run is parked; any other return value completes it.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            // Kind 0 passes the holder list and the per-call target to BatchRunner.run. It ends
            // with Unit whether run returns directly or resumes later.
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val target = value as BatchTarget
                        val list = holder as List<*>
                        label = 1
                        if (BatchRunner.run(list, target, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kinds 1, 10, 11 and 12 forward to a wrapped block with a receiver taken from holder.
            // They return that block's result unchanged, including COROUTINE_SUSPENDED. On resume,
            // label 1 returns the block's final result.
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = value as Function2<Any?, Any?, Any?>
                        // The box's current content is read at run time, so a change made after
                        // this block was built is still seen.
                        val boxed = (holder as Boxed).value
                        label = 1
                        return block.invoke(boxed, this)
                    }
                    1 -> return result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 2 hands the per-call event and the holder reducer to StateReducer.reduce and
            // completes with Unit.
            2 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val event = value as StateEvent
                        val reducer = holder as StateReducer
                        label = 1
                        if (StateReducer.reduce(reducer, event, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 3 drains the actor's queue. Each handled message lowers the actor's counter by
            // one, and the run stops when the counter reaches zero. For example, with no other
            // change to it, a counter of 3 gives three receives and three consumer calls, then
            // Unit.
            3 -> {
                val actor = holder as MessageActor
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A counter of zero or below at entry fails with IllegalStateException
                        // before anything is received.
                        if (((actor.counter as AtomicCounter).value as AtomicInteger).get() <= 0) {
                            error("Check failed.")
                        }
                    }
                    1 -> {
                        // This resumes after a suspended receive. The consumer was parked in value
                        // so it survives the suspension, and value is cleared before the consumer
                        // call so this run no longer holds it.
                        val consumer = value as SuspendBlock
                        val message = result.getOrThrow()
                        value = null
                        label = 2
                        if (consumer.invoke(message, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        // This is the same decrement as at the end of the loop. Zero ends the run;
                        // any other value falls through into the loop for the next message.
                        if (((actor.counter as AtomicCounter).value as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    2 -> {
                        result.getOrThrow()
                        if (((actor.counter as AtomicCounter).value as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // Receive each queued message and pass it to the consumer until the counter drops to zero.
                receive@ while (true) {
                    // Before each receive, the check runs against the actor scope's context rather
                    // than this coroutine's own context.
                    Coroutines.ensureActive((actor.scope as TaskScope).taskContext())
                    val consumer = actor.consumer as SuspendBlock
                    val queue = actor.queue as Channel<Any?>
                    // The consumer and the queue are read again from the actor on every pass. The
                    // consumer is parked in value so label 1 can find it after a suspended
                    // receive.
                    value = consumer
                    label = 1
                    // The channel's public receive stands in for its inlined internals. A queue
                    // closed for receiving throws its close exception here, which ends this run
                    // of the actor.
                    val received = queue.receive(this)
                    if (received === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    // Once a message is in hand, value no longer needs the consumer. label 2 makes
                    // a suspended consumer call resume at the decrement.
                    value = null
                    label = 2
                    if (consumer.invoke(received, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    if (((actor.counter as AtomicCounter).value as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                }
            }
            // Kind 4 runs the runner's block inside a LiveDataScopeImpl tied to the runner's
            // CoroutineLiveData and the calling scope's context. It calls onDone once the block
            // completes normally; if the block throws, this body does not call onDone.
            4 -> {
                val runner = holder as LiveDataBlockRunner
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = value as TaskScope
                        val liveData = runner.liveData as CoroutineLiveData<Any?>
                        val scopeContext = scope.taskContext()
                        // The scope takes the context of the per-call TaskScope, not this
                        // coroutine's own context.
                        val dataScope = LiveDataScopeImpl(liveData, scopeContext)
                        val block = runner.block as SuspendBlock
                        label = 1
                        if (block.invoke(dataScope, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                (runner.onDone as Function0<*>).invoke()
                return Unit
            }
            // Kind 5 collects the holder stream through a ScopeCollector built around the per-call
            // LiveData scope, and ends with Unit when collection returns.
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = value as LiveDataScopeImpl<Any?>
                        val stream = holder as Stream
                        val collector = ScopeCollector(1, scope)
                        label = 1
                        if (stream.collect(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 6 waits for target.clearSource and only then assigns the emitted value, either
            // directly or after a resume. The assignment therefore always follows the clear.
            6 -> {
                val scope = holder as LiveDataScopeImpl<Any?>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val target = scope.target
                        label = 1
                        if (target.clearSource(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // The value assigned here is the one captured at construction, because create
                // never replaces it for this kind.
                scope.target.value = value
                return Unit
            }
            // Kind 7 requires the caller's context to contain an element under
            // TransactionMarker.KEY. Without one, the run fails with IllegalStateException before
            // the block is called.
            7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if ((value as TaskScope).taskContext()[TransactionMarker.KEY] != null) {
                            val block = holder as Function1<Any?, Any?>
                            label = 1
                            // The block's result is returned as is, so a suspension passes
                            // straight out and label 1 returns the final value.
                            return block.invoke(this)
                        }
                        error("Expected a TransactionElement in the CoroutineContext but none was found.")
                    }
                    1 -> return result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 8 runs the refresher and calls onDone once in each of these cases: refresh
            // succeeds, refresh throws, the resume carries a failure, or the result is not a Set.
            // A failure is rethrown after onDone.
            8 -> {
                val onDone = holder as Function0<*>
                val refreshed: Any? = when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            val refresher = value as InvalidationRefresher
                            label = 1
                            val outcome = InvalidationRefresher.refresh(refresher, this)
                            if (outcome === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            outcome
                        } catch (e: Throwable) {
                            onDone.invoke()
                            throw e
                        }
                    }
                    1 -> try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        onDone.invoke()
                        throw e
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    // The Set cast only checks the result, which is then dropped. A non-Set result
                    // still triggers onDone before the exception leaves.
                    refreshed as Set<*>
                } catch (e: Throwable) {
                    onDone.invoke()
                    throw e
                }
                onDone.invoke()
                return Unit
            }
            // Kind 9 awaits the ShortcutData that AsyncBlock kind 1 loads, then starts its intent
            // from the launcher's context.
            9 -> {
                val launcher = value as ShortcutLauncher
                val appContext = launcher.context
                val loaded: Any? = when (label) {
                    0 -> {
                        result.getOrThrow()
                        val request = holder as ShortcutRequest
                        // The loading job is started in GlobalScope rather than in this
                        // coroutine's scope. This coroutine only awaits it.
                        val deferred = Coroutines.async(GlobalScope, AsyncBlock(request, launcher, null, 1))
                        label = 1
                        val awaited = deferred.await(this)
                        if (awaited === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        awaited
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // A null ShortcutData, which AsyncBlock returns when there is no key, no row or no
                // preference key, is logged and reported to Crashlytics instead of being thrown.
                val data = loaded as ShortcutData?
                if (data == null) {
                    val e = Exception("shortcutData == null")
                    Log.e("SuperStatusBar", "", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                } else {
                    try {
                        val intent = data.intent
                        // Starting an activity from a non-Activity Context requires
                        // FLAG_ACTIVITY_NEW_TASK. The flag is added to the intent rebuilt from the
                        // stored row.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            // ActivityNotFoundException and SecurityException are each logged,
                            // recorded in Crashlytics and shown as a short error toast, so the
                            // coroutine still completes with Unit.
                            appContext.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Log.e("SuperStatusBar", "", e)
                            FirebaseCrashlytics.getInstance().recordException(e)
                            Toast.makeText(appContext, R.string.error_message, Toast.LENGTH_SHORT).show()
                        } catch (e: SecurityException) {
                            Log.e("SuperStatusBar", "", e)
                            FirebaseCrashlytics.getInstance().recordException(e)
                            Toast.makeText(appContext, R.string.error_message, Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: ActivityNotFoundException) {
                        Log.e("SuperStatusBar", "", e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Toast.makeText(appContext, R.string.error_message, Toast.LENGTH_SHORT).show()
                    }
                }
                return Unit
            }
            // Kind 10 forwards the StoreUpdate in holder to the block in value.
            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = value as Function2<Any?, Any?, Any?>
                        val update = holder as StoreUpdate
                        label = 1
                        return block.invoke(update, this)
                    }
                    1 -> return result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            11 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = value as Function2<Any?, Any?, Any?>
                        // The ObjectRef's element is read when the run starts, so any value
                        // assigned to it before then is the one passed on.
                        val element = (holder as Ref.ObjectRef<*>).element
                        label = 1
                        return block.invoke(element, this)
                    }
                    1 -> return result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 12 applies the block to the StoreState captured at construction.
            12 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = value as Function2<Any?, Any?, Any?>
                        val state = holder as StoreState
                        label = 1
                        return block.invoke(state, this)
                    }
                    1 -> return result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 13 applies the transform to the per-call PreferenceMap, then freezes and
            // returns whatever map the transform produced. A result that is not a PreferenceMap
            // fails the cast.
            13 -> {
                val transformed: Any? = when (label) {
                    0 -> {
                        result.getOrThrow()
                        val prefs = value as PreferenceMap
                        val transform = holder as Function2<Any?, Any?, Any?>
                        label = 1
                        val outcome = transform.invoke(prefs, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        outcome
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                val prefs = transformed as PreferenceMap
                // freeze is applied to the map before it leaves this block as the result.
                prefs.freeze()
                return prefs
            }
            // Kind 14 gives the EditTransform a mutable copy of the current map and leaves the
            // incoming map untouched. It returns that copy once the transform finishes.
            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val map = (value as PreferenceMap).asMap()
                        // LinkedHashMap keeps the copied entries in the order the source map
                        // iterates them.
                        val copy = LinkedHashMap(map)
                        val mutable = PreferenceMap(copy, false)
                        val transform = holder as EditTransform
                        // The copy is parked in value so label 1 can return the same instance
                        // after a suspended transform.
                        value = mutable
                        label = 1
                        if (transform.invoke(mutable, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return mutable
                    }
                    1 -> {
                        val mutable = value as PreferenceMap
                        result.getOrThrow()
                        return mutable
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 15 loads items with ListLoadBlock on Dispatchers.IO, then publishes them and
            // calls onItemsLoaded after the load returns.
            15 -> {
                val loader = holder as ListLoader
                val target: MutableLiveData<Any?>
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        target = loader.itemsLiveData()
                        val dispatcher = Dispatchers.IO
                        val block = ListLoadBlock(loader, null, 1)
                        // The LiveData is fetched before the dispatcher switch and kept in value
                        // across the suspension.
                        value = target
                        label = 1
                        loaded = Coroutines.withContext(dispatcher, block, this)
                        if (loaded === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        target = value as MutableLiveData<Any?>
                        loaded = result.getOrThrow()
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // Setting value on a MutableLiveData must happen on the main thread, so this run
                // has to be resumed on a main-thread dispatcher.
                target.value = loaded
                loader.onItemsLoaded()
                return Unit
            }
            // Kind 16 emits the product ids of one Purchase into the manager's purchaseUpdates and
            // ends when emit returns.
            16 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val updates = (value as BillingManager).purchaseUpdates
                        val products = (holder as Purchase).products
                        label = 1
                        if (updates.emit(products, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 17 sends a single Unit into the queue and wraps the outcome in SendResult. On
            // success the payload is Unit; if send throws at once or the resume carries a failure,
            // the payload is a ClosedResult holding that exception.
            17 -> {
                val outcome: Result<Unit> = when (label) {
                    0 -> {
                        result.getOrThrow()
                        val queue = holder as SendQueue
                        try {
                            label = 1
                            if (queue.send(Unit, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            Result.success(Unit)
                        } catch (e: Throwable) {
                            Result.failure(e)
                        }
                    }
                    1 -> try {
                        result.getOrThrow()
                        Result.success(Unit)
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // For example, a send that fails with exception e returns
                // SendResult(ClosedResult(e)) instead of rethrowing e.
                var sent: Any = Unit
                if (outcome.isFailure) {
                    sent = ClosedResult(outcome.exceptionOrNull())
                }
                return SendResult(sent)
            }
            // Kind 18 fills the per-call producer queue from the holder source.
            18 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val producer = value as ProducerQueue
                        val source = holder as StreamSource
                        label = 1
                        // With mode 0, source.source is a ProducerBlock that is called with the
                        // queue. Any other mode treats it as a Stream and collects it through a
                        // SendingCollector that wraps the same queue.
                        val outcome: Any? = when (source.mode) {
                            0 -> {
                                val produced = (source.source as ProducerBlock).invoke(producer, this)
                                if (produced === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                            }
                            else -> {
                                val collector = SendingCollector(producer)
                                var collected = (source.source as Stream).collect(collector, this)
                                // Any result that is not a suspension is replaced by Unit, so both
                                // modes finish the same way.
                                if (collected !== COROUTINE_SUSPENDED) {
                                    collected = Unit
                                }
                                if (collected === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                            }
                        }
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 19 collects the source's Stream into the per-call collector. It completes with
            // Unit once collection returns without suspending, or after the resume.
            19 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = value as StreamCollector
                        val source = holder as StreamSource
                        label = 1
                        val collected = (source.source as Stream).collect(collector, this)
                        if ((if (collected !== COROUTINE_SUSPENDED) Unit else collected) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 20 emits the per-call value into the captured collector.
            20 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val emitted = value
                        val collector = holder as StreamCollector
                        label = 1
                        if (collector.emit(emitted, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 21 observes the store entry for the product's id and passes each emission to a
            // PriceCacheCollector. The run stays active until the observed flow completes, then
            // ends with Unit.
            21 -> {
                val key = holder as ProductDetail
                val syncer = value as BillingManager
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val observed = syncer.store.observe(key.productId) as Flow<Any?>
                        val collector = PriceCacheCollector(key, 2, syncer)
                        label = 1
                        // The lambda adapts FlowCollector to the collector, handing every emitted
                        // value to accept.
                        if (observed.collect(FlowCollector { collector.accept(it) }, this as Continuation<Any?>) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 22 registers a SessionsListener on the app only when at least one subscriber
            // has data collection enabled and sessions are enabled; settings are refreshed between
            // those two checks. Label 2 skips straight to the enabled check once updateSettings
            // resumes.
            22 -> {
                val component = value as SessionsComponent
                val settings = component.settings
                if (label != 2) {
                    val subscribers: Any? = when (label) {
                        0 -> {
                            result.getOrThrow()
                            val registry = SubscriberRegistry.INSTANCE
                            label = 1
                            val registered = registry.registeredSubscribers(this)
                            if (registered === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            registered
                        }
                        1 -> result.getOrThrow()
                        else -> error("call to 'resume' before 'invoke' with coroutine")
                    }
                    // An empty registry ends the run before the settings are touched.
                    val collection = (subscribers as Map<*, *>).values
                    if (collection.isEmpty()) {
                        Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                        return Unit
                    }
                    val iterator = collection.iterator()
                    // The loop stops at the first subscriber with data collection enabled. If none
                    // has it, the same message as for an empty registry is logged and the run
                    // ends. Every value must be a CrashlyticsAppQualitySessionsSubscriber, or the
                    // cast throws.
                    do {
                        if (!iterator.hasNext()) {
                            Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                            return Unit
                        }
                    } while (!(iterator.next() as CrashlyticsAppQualitySessionsSubscriber).isDataCollectionEnabled)
                    label = 2
                    if (settings.updateSettings(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    result.getOrThrow()
                }
                // A local setting overrides the remote one, and sessions count as enabled when
                // both are null. For example, local null and remote false gives false; local true
                // and remote false gives true.
                var enabled = true
                val localEnabled = settings.localSettings.sessionsEnabled()
                if (localEnabled != null) {
                    enabled = localEnabled
                } else {
                    val remoteEnabled = settings.remoteSettings.sessionsEnabled()
                    if (remoteEnabled != null) {
                        enabled = remoteEnabled
                    }
                }
                if (!enabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    val app = component.app
                    val listener = SessionsListener(0)
                    // The listener is added only after checkNotDeleted has returned.
                    app.checkNotDeleted()
                    app.lifecycleListeners.add(listener)
                }
                return Unit
            }
            // Kind 23 first tries a store update. Only if that throws an Exception does it fall
            // back to rotating the session itself, and only when shouldRotate agrees.
            23 -> {
                val state = holder as SessionState
                val updater = value as SessionUpdater
                // A successful update returns Unit from inside the when, so the code below runs
                // only with a caught Exception. Throwables that are not Exceptions propagate.
                val failure: Exception = when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            val store = updater.store
                            val block = SessionUpdateBlock(updater, null, 1)
                            label = 1
                            if (store.update(block, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        } catch (e: Exception) {
                            e
                        }
                    }
                    1 -> try {
                        result.getOrThrow()
                        return Unit
                    } catch (e: Exception) {
                        e
                    }
                    // Label 2 is the resume after notifySubscribers at the end of the fallback.
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + failure.message)
                if (!updater.shouldRotate(state)) {
                    return Unit
                }
                // currentSession takes the newly generated details before the background dispatch
                // and the subscriber notice start.
                val details = updater.sessionGenerator.generateNewSession(state.details)
                updater.currentSession = SessionState.copy(state, details, null, null, 4)
                val dispatcher = updater.dispatcher
                // The launch does not wait for the dispatch. It runs in a scope built from the
                // dispatcher's background context, separate from this coroutine.
                CoroutineLauncher.launch(
                    Coroutines.scopeOf(dispatcher.backgroundContext),
                    null,
                    DispatchBlock(dispatcher, details, null),
                    3
                )
                val sessionId = details.sessionId
                label = 2
                // Subscribers are told about the new session id with source FALLBACK, which marks
                // it as coming from this path.
                if (SessionUpdater.notifySubscribers(updater, sessionId, SessionSource.FALLBACK, this) !== COROUTINE_SUSPENDED) {
                    return Unit
                }
                return COROUTINE_SUSPENDED
            }
            // Kind 24 hands the Uri to the handler's opener and ends with Unit once the open
            // completes.
            24 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val opener = (value as UriHandler).opener
                        val uri = holder as Uri
                        label = 1
                        if (opener.open(uri, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 25 parses the fetched settings JSON and stores the result in the cache together
            // with the fetch time. Each app_quality field is optional and stays null when absent;
            // a missing cache_duration falls back to DEFAULT_CACHE_DURATION.
            25 -> {
                val fetcher = holder as SettingsFetcher
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val json = value as JSONObject
                        Log.d("FirebaseSessions", "Fetched settings: $json")
                        var sessionsEnabled: Boolean? = null
                        var samplingRate: Double? = null
                        var timeoutSeconds: Int? = null
                        var cacheDuration: Int? = null
                        if (json.has("app_quality")) {
                            // This lookup and cast sit outside the try, so only exceptions from
                            // the field reads below reach the catch.
                            val appQuality = json.get("app_quality") as JSONObject
                            // The fields are read in order. If a JSONException is thrown partway,
                            // the fields already read keep their values and the later ones stay
                            // null.
                            try {
                                sessionsEnabled = if (appQuality.has("sessions_enabled"))
                                    appQuality.get("sessions_enabled") as Boolean else null
                                samplingRate = if (appQuality.has("sampling_rate"))
                                    appQuality.get("sampling_rate") as Double else null
                                timeoutSeconds = if (appQuality.has("session_timeout_seconds"))
                                    appQuality.get("session_timeout_seconds") as Int else null
                                if (appQuality.has("cache_duration")) {
                                    cacheDuration = appQuality.get("cache_duration") as Int
                                }
                            } catch (e: JSONException) {
                                Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                            }
                        }
                        val cache = fetcher.cache
                        val duration = cacheDuration ?: SettingsFetcher.DEFAULT_CACHE_DURATION
                        // The fetch time in seconds from Clock.SYSTEM is stored in the configs
                        // next to the duration.
                        val fetchedAt = Clock.SYSTEM.now().seconds
                        val configs = SessionConfigs(sessionsEnabled, samplingRate, timeoutSeconds, duration, fetchedAt)
                        label = 1
                        if (cache.store(configs, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Kind 26 awaits the shortcut that AsyncBlock kind 8 loads for this preference. When
            // one is found, it shows the title and icon and clears the summary; null leaves the
            // preference unchanged.
            26 -> {
                val pref = value as IconPreference
                val loaded: Any? = when (label) {
                    0 -> {
                        result.getOrThrow()
                        val prefContext = holder as Context
                        val deferred = Coroutines.async(GlobalScope, AsyncBlock(pref, prefContext, null, 8))
                        label = 1
                        val awaited = deferred.await(this)
                        if (awaited === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        awaited
                    }
                    1 -> result.getOrThrow()
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                val data = loaded as ShortcutData?
                if (data != null) {
                    pref.title = data.title
                    pref.iconDrawable = data.icon
                    // The icon must be a non-null BitmapDrawable. Otherwise this cast throws after
                    // title and iconDrawable have already been set.
                    val drawable = data.icon as BitmapDrawable
                    val iconView: AppCompatImageView? = pref.iconView
                    // When iconView is null, only the stored fields change and no view is updated.
                    if (iconView != null) {
                        iconView.setImageDrawable(drawable)
                    }
                    pref.summary = null
                }
                return Unit
            }
            else -> {
                // Kinds beyond 26 wrap the edit callback in an EditTransform and run it through
                // store.updateData as kind 14, so the callback edits a mutable copy that becomes
                // the stored value. The editing flag guards against nesting and is cleared on
                // every exit past the label check.
                val storage = value as JavaDataStorage
                val editing = storage.editing
                val updated: Any? = when (label) {
                    0 -> {
                        result.getOrThrow()
                        // An edit started while the flag is set fails at once with
                        // IllegalStateException, before the store is touched.
                        if (editing.get() == true) {
                            error("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                        }
                        editing.set(true)
                        try {
                            val store = storage.store
                            val transform = EditTransform(holder as Function1<*, *>, null)
                            label = 1
                            // The three-argument constructor makes the EditTransform kind 14's
                            // holder. The map that updateData passes in becomes that block's value
                            // through create.
                            val outcome = store.updateData(SuspendBlock(transform, null, 14), this)
                            if (outcome === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            outcome
                        } catch (e: Throwable) {
                            editing.set(false)
                            throw e
                        }
                    }
                    1 -> try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        editing.set(false)
                        throw e
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // The flag is cleared after a success and after every failure, including a result
                // that is not a PreferenceMap. This keeps a failed edit from blocking later ones.
                val prefs = try {
                    updated as PreferenceMap
                } catch (e: Throwable) {
                    editing.set(false)
                    throw e
                }
                editing.set(false)
                return prefs
            }
        }
    }
}

/**
 * Loads the shortcut bound to a gesture preference off the main thread: kind 1 for a
 * [ShortcutRequest] of a [ShortcutLauncher] (first, second), kind 8 for an [IconPreference] and
 * its Context. The pickers keep the shortcut's row key under "<preference key>_shortcut" in the
 * default preferences; the row gives the name, the icon file (in "imageDir") and the intent.
 * No stored key or row gives null.
 */
class AsyncBlock(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Kind 1 reads the key from the request and the context from the launcher; any other kind
     * reads both from the preference side. The first lookup that finds nothing ends the load with
     * null before any later step runs.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val context: Context
        val prefKey: String?
        if (kind == 1) {
            context = (second as ShortcutLauncher).context
            prefKey = (first as ShortcutRequest).prefKey
        } else {
            context = second as Context
            prefKey = (first as IconPreference).key
        }
        if (prefKey == null) return null
        val rowKey = StatusBarUtils.getShortcutKey(context, prefKey) ?: return null
        // The row is looked up only after a non-null stored key is found, so a preference with no
        // stored key never reaches the database.
        val row = AppDatabase.getInstance(context).getItemDao().findShortcut(rowKey) ?: return null
        // getDir with mode 0, which is MODE_PRIVATE, opens the app's private imageDir directory
        // and creates it if needed.
        val dir = ContextWrapper(context.applicationContext).getDir("imageDir", 0)
        // createFromPath returns null when the file is missing or cannot be decoded, so the
        // ShortcutData may carry a null icon.
        val icon: Drawable? = Drawable.createFromPath(File(dir, row.shortcutIconFilePath).path)
        // Intent.parseUri with flags 0 rebuilds the intent from its stored URI string and throws
        // URISyntaxException if the string is malformed.
        return ShortcutData(row.shortcutName, icon, Intent.parseUri(row.clickIntentUri, 0))
    }
}

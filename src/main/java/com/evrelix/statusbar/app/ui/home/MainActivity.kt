/*
 * Home screen that lets the user start or stop the accessibility service, opens feature screens
 * from a grid of tiles, lists tips, and on startup picks at most one of a rate dialog, a feature
 * banner or a native ad. onCreate runs in a fixed order: optional background startup work, theme,
 * onboarding redirect, manual view binding, view model, tiles, replay of a passed-in activity
 * result, tips, prompts, receiver registration, ad loading, premium observer, then the
 * killed-service check. The start/stop button's look is driven only through updateEnableButton,
 * which compares against isButtonActive. Flags live in one private SharedPreferences file read and
 * written across onCreate and onClick. onDestroy undoes what onCreate set up and tolerates the
 * early returns that leave parts of it undone.
 */
package com.evrelix.statusbar.app.ui.home

import adsmanager.AdsManager
import ads.PreviewHelper
import android.animation.ArgbEvaluator
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.r0_2
import ui.animation.ViewAnimatorUpdater as ButtonColorUpdateListener
import app.settings.AppHelpers
import base.BaseActivity
import app.status.ui.ComponentHost
import callbacks.ErrorReporter
import checks.Preconditions
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evrelix.dropdowntipslist.DropDownList
import com.evrelix.statusbar.R
import com.evrelix.statusbar.StatusApp
import com.evrelix.statusbar.app.ui.home.widgets.tiles.TileButton
import com.evrelix.statusbar.app.ui.onboarding.OnBoardingActivity
import com.evrelix.statusbar.service.MyAccessibilityService
import app.compat.CompatHelper
import dialoglisteners.DialogDismissListener
import dialogs.DialogBuilderHelper
import errors.ErrorReporter as BindingErrors
import app.analytics.internal.ThemeStyleHelper
import app.analytics.internal.AppBroadcastReceiver
import app.actions.BackgroundTaskRunnable
import app.actions.ClickHandler
import app.actions.DrawerBackCallback
import app.actions.FunctionObserver
import app.actions.LinkDialogClickListener
import app.actions.MainNavigationRunnable
import app.actions.PermissionCheckViewModel
import app.actions.StartupCoroutine
import app.actions.ViewModelFactory
import app.navdrawer.NavigationMenuListener
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layouts.ColorItemBinding
import app.ads.ui.NativeAdTemplateView
import navviews.PathMotion
import app.tasks.DispatchLambda
import app.slider.ActivityResultData
import app.slider.RatePopupTask
import app.slider.SoftInputTask
import app.slider.VolumeStylesBannerClickListener
import app.cache.DialogBuilder
import androidx.core.content.ContextCompat
import tile.TileButtonData
import ui.tips.ClickActionListener
import ui.tips.TipItem
import app.repo.StatusBarUtils

/**
 * Acts as its own drawer item listener and as the click listener for the enable button.
 */
class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Assigned near the end of view setup in onCreate; onClick and onActivityResult rely on it
     * being set, which holds once onCreate passed the onboarding redirect and all view lookups.
     */
    lateinit var viewModel: PermissionCheckViewModel
    /**
     * Only assigned when every required view was found, so onDestroy checks isInitialized before
     * touching it.
     */
    lateinit var binding: ComponentHost

    /**
     * The state last drawn on the enable button; starts false, which matches the button's inactive
     * look after inflation.
     */
    var isButtonActive = false

    /**
     * Set before the premium and ad block runs, so that block runs at most once per activity
     * instance.
     */
    private var hasRunPremiumCheck = false
    /**
     * True when onCreate showed neither the rate dialog nor the feature banner; together with
     * isFirstRun it gates the native ad.
     */
    private var noPromptShown = false
    /**
     * Captured before the stored flag is cleared, so it stays true for the whole first launch past
     * onboarding.
     */
    private var isFirstRun = false
    /**
     * Callbacks and messages posted here are all dropped in onDestroy.
     */
    val handler = Handler()

    /**
     * Switches the button between its two looks: the TransitionDrawable background crossfades over
     * 200 ms, the trailing icon and label swap, and the text colour animates from the current
     * default colour to a theme colour. The active look also starts the shimmer and the pulse
     * animation; the inactive look stops both.
     */
    fun updateEnableButton(isActive: Boolean) {
        // reverseTransition flips direction on every call, so without this guard a repeated call
        // with the same state would move the background away from what the label says.
        if (isActive == isButtonActive) return

        isButtonActive = isActive
        binding.content.enableButton.background.run {
            (this as TransitionDrawable).apply {
                val text: String
                val textDrawable: Drawable
                val textColor: Int
                if (isActive) {
                    binding.content.shimmerViewContainer.startShimmer()
                    binding.content.mainItemPulse.startAnimation(AnimationUtils.loadAnimation(this@MainActivity, R.anim.button_main_pulse_fade))
                    startTransition(200)
                    textDrawable = this@MainActivity.getDrawable(R.drawable.ic_stop)!!
                    // resolveAttribute with resolveRefs set to true leaves the final colour int in
                    // data.
                    textColor = TypedValue().apply {
                        theme.resolveAttribute(R.attr.colorText, this, true)
                    }.data
                    text = getString(R.string.button_service_disable)
                } else {
                    binding.content.shimmerViewContainer.stopShimmer()
                    binding.content.mainItemPulse.clearAnimation()
                    reverseTransition(200)
                    textDrawable = this@MainActivity.getDrawable(R.drawable.ic_play_arrow)!!
                    textColor = TypedValue().apply {
                        theme.resolveAttribute(R.attr.colorTextOpposite, this, true)
                    }.data
                    text = getString(R.string.button_service_enable)
                }

                // setCompoundDrawables uses the drawable's own bounds, unlike the
                // WithIntrinsicBounds variant; without bounds the icon would have zero size and
                // not show.
                textDrawable.setBounds(0, 0, textDrawable.intrinsicWidth, textDrawable.intrinsicHeight)
                binding.content.enableButton.setCompoundDrawables(null, null, textDrawable, null)
                binding.content.enableButton.text = text

                // Read before any colour change, so the animation starts from the colour currently
                // shown.
                val colorFrom = binding.content.enableButton.textColors.defaultColor

                ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, textColor).apply {
                    duration = 200
                    addUpdateListener(ButtonColorUpdateListener(1, this@MainActivity))
                    start()
                }
            }
        }
    }

    /**
     * Only request code 1 is handled. Besides the platform callback, onCreate calls this with null
     * data to replay a result passed in through intent extras.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) viewModel.checkRequiredPermissions(this)
                // Checked regardless of resultCode, so the button turns active whenever the
                // service is already running on return.
                if (MyAccessibilityService.serviceRunning) updateEnableButton(true)
            }
            else -> return
        }
    }

    /**
     * Stops a running service or starts the permission flow, then redraws the button from the
     * service's running flag.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.enable_button -> {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // Inside run the receiver is the view model, which is why the activity is
                // referenced as this@MainActivity below.
                viewModel.run {
                    // Clearing should_service_be_running_accessibility before a deliberate stop
                    // keeps the killed-service check in onCreate from treating that stop as a
                    // crash.
                    if (MyAccessibilityService.serviceRunning) {
                        getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE).apply {
                            edit()
                                .putBoolean("should_service_be_running_accessibility", false)
                                .apply()
                        }

                        // When no service instance exists the safe call skips the disable, but
                        // both flags are still cleared.
                        MyAccessibilityService.instance?.disableService()

                        getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE).apply {
                            edit()
                                .putBoolean("start_on_boot", false)
                                .apply()
                        }

                    } else {
                        // Starting goes through the view model's permission check rather than
                        // enabling the service directly.
                        viewModel.checkRequiredPermissions(this@MainActivity)
                    }

                    // Reads the running flag right after the calls above, so the button shows
                    // whatever state the service reports at that moment.
                    updateEnableButton(MyAccessibilityService.serviceRunning)
                }
            }
        }
    }

    /**
     * Early returns leave binding and viewModel uninitialized; onDestroy is written to cope with
     * that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the startup coroutine is launched only when no premium
        // state is cached.
        val isPremiumCached = getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE)
            .getBoolean("is_premium_cached", false)
        if (!isPremiumCached) {
            // Runs in a new IO scope that is not tied to this activity's lifecycle, so it
            // continues even if the activity finishes right after.
            CoroutineScope(Dispatchers.IO).launch(block = StartupCoroutine(this, null, 0))
        }

        // Applied before super.onCreate and before setContentView, so views inflate with the
        // chosen theme.
        ThemeStyleHelper.applyTheme(this)
        super.onCreate(savedInstanceState)

        val isHomeViewed = getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE)
            .getBoolean("has_shown_on_boarding", false)
        // Until onboarding has been shown, the home screen hands off to OnBoardingActivity and
        // finishes without building any views.
        if (!isHomeViewed) {
            Intent(this, OnBoardingActivity::class.java).let {
                startActivity(it)
            }
            finish()
            return
        }

        // Defaults to true, then is stored as false, so only the first launch that reaches the
        // home screen sees true.
        isFirstRun = getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE)
            .getBoolean("is_first_run", true)
        if (isFirstRun) {
            getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("is_first_run", false)
                .apply()
        }

        // Bind the views of the main layout
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Views are looked up one by one; any missing view is reported through BindingErrors.fail
        // and ends onCreate before binding is assigned.
        val contentView = CompatHelper.findDescendantView(rootView, R.id.content)
        if (contentView == null) {
            BindingErrors.fail("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.content)))
            return
        }
        val appIcon = CompatHelper.findDescendantView(contentView, R.id.app_icon) as AppCompatImageView? ?: run {
            BindingErrors.fail("Missing required view with ID: " + (contentView.resources.getResourceName(R.id.app_icon)))
            return
        }
        val bannerArea = CompatHelper.findDescendantView(contentView, R.id.banner_area) as FrameLayout? ?: run {
            BindingErrors.fail("Missing required view with ID: " + (contentView.resources.getResourceName(R.id.banner_area)))
            return
        }
        val dropDownList = CompatHelper.findDescendantView(contentView, R.id.drop_down_list) as DropDownList? ?: run {
            BindingErrors.fail("Missing required view with ID: " + (contentView.resources.getResourceName(R.id.drop_down_list)))
            return
        }
        val enableButton = CompatHelper.findDescendantView(contentView, R.id.enable_button) as AppCompatButton? ?: run {
            BindingErrors.fail("Missing required view with ID: " + (contentView.resources.getResourceName(R.id.enable_button)))
            return
        }
        val mainContentHolder = CompatHelper.findDescendantView(contentView, R.id.main_content_holder) as LinearLayout? ?: run {
            BindingErrors.fail("Missing required view with ID: " + (contentView.resources.getResourceName(R.id.main_content_holder)))
            return
        }
        val mainItemPulse = CompatHelper.findDescendantView(contentView, R.id.main_item_pulse) as AppCompatImageView? ?: run {
            BindingErrors.fail("Missing required view with ID: " + (contentView.resources.getResourceName(R.id.main_item_pulse)))
            return
        }
        val shimmerViewContainer = CompatHelper.findDescendantView(contentView, R.id.shimmer_view_container) as ShimmerFrameLayout? ?: run {
            BindingErrors.fail("Missing required view with ID: " + (contentView.resources.getResourceName(R.id.shimmer_view_container)))
            return
        }
        val tileButtonGrid = CompatHelper.findDescendantView(contentView, R.id.tile_button_grid) as FlexboxLayout? ?: run {
            BindingErrors.fail("Missing required view with ID: " + (contentView.resources.getResourceName(R.id.tile_button_grid)))
            return
        }
        // The content view must be a CoordinatorLayout, otherwise the cast throws.
        val contentBinding = ColorItemBinding(
            contentView as CoordinatorLayout,
            appIcon,
            bannerArea,
            dropDownList,
            enableButton,
            mainContentHolder,
            mainItemPulse,
            shimmerViewContainer,
            tileButtonGrid
        )
        // The inflated root must be a DrawerLayout; the same object is passed to ComponentHost
        // both as root and as drawer.
        val drawerLayout = rootView as DrawerLayout
        val navView = CompatHelper.findDescendantView(rootView, R.id.nav_view) as NavigationView? ?: run {
            BindingErrors.fail("Missing required view with ID: " + (rootView.resources.getResourceName(R.id.nav_view)))
            return
        }
        binding = ComponentHost(drawerLayout, contentBinding, drawerLayout, navView, 20)
        // Content is set only after every lookup succeeded.
        setContentView(drawerLayout)

        ThemeStyleHelper.applyEdgeToEdge(
            this,
            binding.root,
            listOf(binding.content.appIcon, binding.navView.getHeaderView(0)),
            listOf(binding.content.bannerArea, binding.navView.getChildAt(0)),
            null,
            PathMotion.forNavigationView(binding.navView),
            0
        )

        val drawerToggle = ActionBarDrawerToggle(this, binding.drawerLayout, 0, 0)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        // syncState aligns the toggle's indicator with the drawer's current open or closed state.
        drawerToggle.syncState()
        binding.navView.setNavigationItemSelectedListener(this)

        val repository = AppHelpers.getAppComponent(application)
        // Built with a factory that receives the app component, so the view model gets the
        // repository it later exposes as viewModel.repository.
        val viewModelProvider = ComponentHost(viewModelStore, ViewModelFactory(repository, 0), defaultViewModelCreationExtras)
        val modelClass = PermissionCheckViewModel::class
        val qualifiedName = modelClass.qualifiedName
        // qualifiedName is null only for local and anonymous classes, which cannot be keyed this
        // way.
        if (qualifiedName == null) {
            Preconditions.illegalArgument("Local and anonymous classes can not be ViewModels")
            return
        }
        // The key uses the same format as ViewModelProvider's default key, so the instance is
        // cached in viewModelStore and reused when the activity is recreated.
        viewModel = viewModelProvider.get(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + (qualifiedName)
        ) as PermissionCheckViewModel

        AdsManager.instance?.firstLoader?.attach(this)

        // setup enable button
        TypedValue().apply {
            theme.resolveAttribute(R.attr.colorTextOpposite, this, true)
            StatusBarUtils.setDrawableTint(binding.content.enableButton, data)
        }
        if (MyAccessibilityService.serviceRunning) updateEnableButton(true)

        // Setup item buttons
        arrayListOf(
            TileButtonData(
                R.drawable.ic_gesture,
                R.string.title_activity_gestures,
                R.color.material_blue,
                MainNavigationRunnable(this, 2)
            ),
            TileButtonData(
                R.drawable.ic_indicator,
                R.string.title_activity_indicators,
                R.color.material_light_orange,
                MainNavigationRunnable(this, 3)
            ),
            TileButtonData(
                R.drawable.ic_tune,
                R.string.title_activity_main_slider,
                R.color.material_green_yellow,
                MainNavigationRunnable(this, 4)
            ),
            TileButtonData(
                R.drawable.ic_text_fields,
                R.string.title_activity_status_bar_ticker,
                R.color.material_red,
                MainNavigationRunnable(this, 5)
            ),
            TileButtonData(
                R.drawable.ic_status_bar,
                R.string.title_activity_status_bar,
                R.color.material_teal,
                MainNavigationRunnable(this, 6)
            ),
            TileButtonData(
                R.drawable.aosp_battery_70,
                R.string.title_activity_battery_bar,
                R.color.material_green,
                MainNavigationRunnable(this, 7)
            ),
            TileButtonData(
                R.drawable.ic_settings,
                R.string.title_activity_extras,
                R.color.material_purple,
                MainNavigationRunnable(this, 1)
            )
        ).let { items ->

            val buttonHolder = binding.content.tileButtonGrid as ViewGroup

            // One soft text colour is resolved once and shared by all tiles.
            val textColor = TypedValue().apply {
                theme.resolveAttribute(R.attr.colorTextSoft, this, true)
            }.data

            // Tiles are inflated from this context so they pick up the activity theme.
            val inflater = LayoutInflater.from(this)
            val width = f5_2.g(this, 88)
            val padding = f5_2.g(this, 8)

            // Each tile is inflated without a parent, so it has no layout params until addView
            // assigns default ones; the width can therefore only be set after addView.
            for (item in items) {
                (inflater.inflate(R.layout.tile_button, null) as TileButton).apply {
                    setIcon(item.iconRes)
                    setText(item.textRes)
                    setAccentColor(item.colorRes)
                    setTextColor(textColor)
                    setPadding(0, padding, 0, padding)
                    // The click handler gets the whole item, which carries the navigation runnable
                    // built for that tile.
                    setOnClickListener(ClickHandler(0, item))

                }.also {
                    buttonHolder.addView(it)
                    it.layoutParams.width = width
                }
            }
        }


        // Check if the activity was recreated from a result
        val resultData = if (!intent.getBooleanExtra("extra_call_onactivityresult", false)) {
            // Without the extra flag there is nothing to replay; with it, the request code
            // defaults to -1 and the result to 0 when their extras are missing.
            null
        } else {
            ActivityResultData(
                intent.getIntExtra("extra_call_onactivityresult_request_code", -1),
                intent.getIntExtra("extra_call_onactivityresult_result", 0)
            )
        }
        // Replays with null data. For example extras of request code 1 and result -1 (RESULT_OK)
        // lead to checkRequiredPermissions; request code -1 is ignored by the else branch.
        resultData?.run {
            onActivityResult(requestCode, resultCode, null) // lost activity result data
        }

        (binding.content.mainContentHolder as LinearLayout).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // The tips list keeps its state in the same private preferences file.
        binding.content.dropDownList.run {
            setPreferences(getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE))

            // A failed lookup is logged and reported to Crashlytics, and the install time falls
            // back to 0.
            val installTime = try {
                packageManager.getPackageInfo("com.example.statusbar", 0).firstInstallTime
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("SuperStatusBar", "", e)
                FirebaseCrashlytics.getInstance().recordException(e)
                0L
            }
            // Each tip is tagged with the install time and its own key through markShown before
            // being added, in this order.
            val listOfTips = LinkedList<TipItem>().apply {
                add(TipItem(
                    getString(R.string.tip_battery_optimization),
                    getString(R.string.tip_battery_optimization_desc),
                    getString(R.string.tip_battery_optimization_btn),
                    MainNavigationRunnable(
                        this@MainActivity,
                        0
                    )
                ).apply {
                    markShown(installTime, "tip_battery_optimization")
                })
                add(
                    TipItem(
                        getString(R.string.tip_brightness_control),
                        getString(R.string.tip_brightness_control_desc),
                        getString(android.R.string.ok),
                        BackgroundTaskRunnable(0)
                    ).apply {
                        markShown(installTime, "tip_brightness_control")
                    }
                )
                add(TipItem(
                    getString(R.string.tip_setup_app),
                    getString(R.string.tip_setup_app_desc),
                    getString(android.R.string.ok),
                    BackgroundTaskRunnable(0)
                ).apply { markShown(installTime, "tip_setup_app_features") })
            }

            // All three tips are handed over at once after being built.
            addTips(listOfTips)
        }

        // Hours since install decide which prompt to show.
        val currentTime = System.currentTimeMillis()
        val firstInstallTime = try {
            packageManager.getPackageInfo("com.example.statusbar", 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("SuperStatusBar", "", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            0L
        }
        // If the package lookup failed, firstInstallTime is 0 and the difference is the full
        // current epoch time, which counts as far more than a day.
        val installTime = currentTime - firstInstallTime
        var shouldShowItems = false
        // Integer division truncates to whole hours: 108,000,000 ms gives 30 hours, and 86,399,999
        // ms gives 23.
        val time = installTime / 3600000

        // Ask for a rating once the app has been installed for more than a day
        if (time > 24) {
            // The rate dialog is anchored to the content root, not to the banner area.
            val container = binding.content.root
            val pref = getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE)
            // Skipped once has_shown_rate_dialog is true; this block itself does not write that
            // flag.
            if (!pref.getBoolean("has_shown_rate_dialog", false)) {
                val mainColor = getColor(R.color.colorPrimary)
                val textColor = TypedValue().apply {
                    theme.resolveAttribute(R.attr.colorText, this, true)
                }.data
                val tintColor = TypedValue().apply {
                    theme.resolveAttribute(R.attr.colorPopup, this, true)
                }.data
                val icon = getDrawable(R.drawable.app_icon)

                DialogBuilder(container).apply {
                    params.text = getString(R.string.rate_popup_enjoying_app_qn)
                    params.accentColor = mainColor
                    params.textColor = textColor
                    params.backgroundColor = tintColor
                    params.icon = icon
                    params.positiveBtnText = getString(R.string.rate_popup_enjoying_app_yes)
                    // The same task type handles both buttons; the trailing argument, 0 or 1, is
                    // what tells them apart.
                    params.positiveBtnRunnable = RatePopupTask(container, this@MainActivity, mainColor, textColor, tintColor, icon, pref, 0)
                    params.negativeBtnText = getString(R.string.rate_popup_enjoying_app_no)
                    params.negativeBtnRunnable = RatePopupTask(container, this@MainActivity, mainColor, textColor, tintColor, icon, pref, 1)
                    create().show()
                }

                // Marks that a prompt appeared, which skips the banner and, through noPromptShown,
                // the native ad.
                shouldShowItems = true
            }
        }

        // Needs at least two whole hours because of truncation: 90 minutes gives 1 and shows
        // nothing, 2 hours gives 2.
        if (!shouldShowItems && time > 1) {
            val container = binding.content.bannerArea as FrameLayout
            val pref = getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE)
            if (!pref.getBoolean("has_shown_volume_styles_banner", false)) {

                // getPackageInfo throws NameNotFoundException for an absent package, so the null
                // comparison is true whenever the call returns.
                val isInstalled = try {
                    packageManager.getPackageInfo("com.example.volumepanel", 0) != null
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }

                if (!isInstalled) {
                    // Inflated without a parent; addView below gives it the container's default
                    // layout params.
                    layoutInflater.inflate(R.layout.feature_banner, null).also { banner ->

                        banner.post(SoftInputTask(banner, 0))

                        banner.setOnClickListener(
                            VolumeStylesBannerClickListener(
                                pref,
                                container,
                                banner,
                                this@MainActivity
                            )
                        )

                        // The banner layout must contain a close view; the non-null assertion
                        // throws otherwise.
                        banner.findViewById<View>(R.id.close)!!
                            .setOnClickListener(ClickActionListener(container, banner, pref, 1))

                        container.addView(banner)
                    }

                    shouldShowItems = true
                } else {
                    // When the app is already installed, the banner is marked as shown so the
                    // lookup is not repeated, and no prompt counts as shown.
                    pref.edit()
                        .putBoolean("has_shown_volume_styles_banner", true)
                        .apply()
                    shouldShowItems = false
                }
            }
        }

        // True whenever neither the rate dialog nor the banner was added in this run.
        noPromptShown = !shouldShowItems

        // From API 33, ContextCompat registers with RECEIVER_NOT_EXPORTED; older versions use the
        // plain registerReceiver call. Both listen only for the ssb_service_changed action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val intent = IntentFilter().apply {
                addAction("ssb_service_changed")
            }
            ContextCompat.registerReceiver(this, serviceStateReceiver, intent, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            val intent = IntentFilter().apply {
                addAction("ssb_service_changed")
            }
            registerReceiver(serviceStateReceiver, intent)
        }

        // The flag is set first, so the block runs once per instance.
        if (!hasRunPremiumCheck) {
            hasRunPremiumCheck = true

            // Ad work is skipped when the repository reports premium or the premium state is
            // cached in preferences.
            if (!viewModel.repository.store.isPremium) {
                val prefs = getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE)

                if (!prefs.getBoolean("is_premium_cached", false)) {
                    val ad = a4_2.p()
                    for (loader in listOf(
                        ad.firstLoader, ad.secondLoader, ad.thirdLoader,
                        ad.fourthLoader, ad.fifthLoader, ad.sixthLoader, ad.seventhLoader
                    )) {
                        // Each of the seven loaders is set up at most once; isInitialized is set
                        // before load(), so loaders already initialized elsewhere are skipped.
                        if (loader.isInitialized) continue
                        loader.isInitialized = true
                        loader.context = applicationContext
                        loader.billingState =
                            AppHelpers.getAppComponent(applicationContext as StatusApp)
                        loader.load()
                    }

                    // The preview helper is created lazily and started on every pass; onDestroy
                    // clears the shared instance again.
                    if (PreviewHelper.instance == null) {
                        PreviewHelper.instance = PreviewHelper(this)
                    }
                    PreviewHelper.instance!!.start()

                    // The native ad only appears on a later launch when no other prompt took the
                    // banner area in this run.
                    if (!isFirstRun && noPromptShown) {
                        NativeAdTemplateView(this).apply { onFinishInflate() }.also { banner ->
                            (binding.content.bannerArea as FrameLayout).addView(banner)
                            a4_2.p().firstLoader.loadNativeAd(ErrorReporter(this, banner, 10, false))
                        }
                    }
                }

            }
        }

        // DispatchLambda 2 reads the premium product's PurchaseState, not the premium flag.
        r0_2.a(viewModel.repository.store.flows.getValue("premium"))
            .observe(this, FunctionObserver(DispatchLambda(2, this), 0))

        // The service is expected to run but is not, which this code treats as the service having
        // been killed.
        val accessibilityShouldRun = getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE).getBoolean(
            "should_service_be_running_accessibility", false)
        val accessibilityRunning = MyAccessibilityService.serviceRunning
        if (accessibilityShouldRun && !accessibilityRunning) {
            // The flag is cleared first so the dialog appears only once for each kill.
            getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("should_service_be_running_accessibility", false)
                .apply()

            DialogBuilderHelper(this, 0).apply {
                params.title = getString(R.string.dialog_service_killed_title)
                params.message = getString(R.string.dialog_service_killed_message)
                params.cancelable = true
                setPositiveButton(R.string.dialog_service_killed_action_fix, LinkDialogClickListener(this@MainActivity, 1))
                setNegativeButton(android.R.string.cancel, DialogDismissListener(1))
            }.also {
                it.show()
            }

            // The manufacturer is logged with the event.
            Bundle().also {
                it.putString("value", Build.MANUFACTURER)
            }.also {
                FirebaseAnalytics.getInstance(this).logEvent("accessibility_service_killed", it)
            }
        }

        // Registered last, with this activity as lifecycle owner, so it is removed automatically
        // on destroy.
        onBackPressedDispatcher.addCallback(this, DrawerBackCallback(this))
    }

    /**
     * Each step copes with onCreate having returned early.
     */
    override fun onDestroy() {
        super.onDestroy()

        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered, which happens after the onboarding redirect or a failed view lookup.
            unregisterReceiver(serviceStateReceiver)
        } catch (ignored: IllegalArgumentException) {
            // Do nothing
        }

        // Animations are stopped only if the views were bound.
        if (::binding.isInitialized) {
            binding.content.shimmerViewContainer.stopShimmer()
            binding.content.mainItemPulse.clearAnimation()
        }

        // Remove all posted callbacks and messages
        handler.removeCallbacksAndMessages(null)

        // Resets the shared helper's flags and drops the instance, so the next onCreate builds a
        // new one.
        PreviewHelper.instance?.apply {
            isActive = false
            isLoaded = false
            PreviewHelper.instance = null
        }

        // Destroy AdsManager
        AdsManager.instance?.run {
            // The shared reference is cleared before the seven loaders are destroyed, so nothing
            // fetches them again mid-teardown.
            AdsManager.instance = null
            listOf(
                firstLoader, secondLoader, thirdLoader, fourthLoader,
                fifthLoader, sixthLoader, seventhLoader
            ).forEach { it.destroy() }
        }

    }

    /**
     * Created when the activity is constructed, so it exists before onCreate registers it and
     * before onDestroy unregisters it.
     */
    private val serviceStateReceiver = AppBroadcastReceiver(1, this)

    /**
     * The drawer items are handled by NavigationMenuListener, which also closes the drawer.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        NavigationMenuListener(binding.navView).onNavigationItemSelected(this, item)

    /**
     * Toggles the start drawer, then defers to the superclass for the return value.
     */
    override fun onSupportNavigateUp(): Boolean {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers()
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        return super.onSupportNavigateUp()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

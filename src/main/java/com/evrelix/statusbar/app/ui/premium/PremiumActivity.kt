/*
 * Shows the premium purchase screen. It binds the layout by hand, tints the close icon and the
 * background for the current theme, puts a cached price on the buy button and starts the purchase
 * when that button is tapped. The PremiumViewModel supplies the repository whose preferences,
 * store and purchase launcher this code reads. Three store streams are turned into LiveData, each
 * observed with its own PremiumStateHandler, so their updates reach this activity only while its
 * lifecycle is active.
 */
package com.evrelix.statusbar.app.ui.premium

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.google.android.material.button.MaterialButton
import com.evrelix.statusbar.R
import common.MergedBinding
import app.settings.AppHelpers
import errors.ErrorReporter
import factory.RepositoryViewModelFactory
import insets.InsetsListener
import kotlinx.coroutines.flow.asStateFlow
import premium.ObserverWrapper
import premium.PremiumStateHandler
import premium.PremiumViewModel
import app.analytics.internal.ThemeStyleHelper

class PremiumActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: MergedBinding
    /**
     * Set in onCreate after the binding; a tap on the buy button before then would throw.
     */
    lateinit var viewModel: PremiumViewModel

    companion object {
        const val initialState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeStyleHelper.applyTheme(this)
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_premium, null, false)
        // missingId tracks the view being checked, so the final error names the first absent one.
        // Only the background and the buy button are kept in the binding; the other views are
        // checked for presence alone.
        var missingId = R.id.background_dots
        val background = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.background_dots)
        if (background != null) {
            missingId = R.id.buy_btn
            val buyBtn = ViewBindings.findChildViewById<MaterialButton>(view, R.id.buy_btn)
            if (buyBtn != null) {
                missingId = R.id.frameLayout
                if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameLayout) != null) {
                    missingId = R.id.premium_features_icon
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.premium_features_icon) != null) {
                        missingId = R.id.premium_features_title
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.premium_features_title) != null) {
                            missingId = R.id.premium_item_list
                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.premium_item_list) != null) {
                                val layout = view as CoordinatorLayout
                                binding = MergedBinding(layout, background, buyBtn, layout, 3)
                                setContentView(layout)

                                ThemeStyleHelper.applyEdgeToEdge(
                                    this,
                                    binding.root as CoordinatorLayout,
                                    null,
                                    null,
                                    null,
                                    InsetsListener(18, this),
                                    60
                                )

                                // ViewModelProvider keys the model by class in this activity's
                                // store. The same instance is therefore returned after a
                                // configuration change, and the factory runs only when none exists
                                // yet.
                                val repository = AppHelpers.getAppComponent(application)
                                val factory = RepositoryViewModelFactory(repository, 2)
                                viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[PremiumViewModel::class]

                                // The close icon is tinted with the theme's colorTextOpposite, and
                                // SRC_ATOP recolors only its opaque pixels. supportActionBar!!
                                // throws if the theme has no action bar.
                                val drawable = getDrawable(R.drawable.ic_close)
                                val typedValue = TypedValue()
                                theme.resolveAttribute(R.attr.colorTextOpposite, typedValue, true)
                                drawable?.setColorFilter(
                                    typedValue.data,
                                    PorterDuff.Mode.SRC_ATOP
                                )
                                supportActionBar!!.setHomeAsUpIndicator(drawable)

                                (binding.background as AppCompatImageView).alpha = when (ThemeStyleHelper.getThemeResId(this)) {
                                    // The dark theme gets a faint background at 0.05 alpha and
                                    // calls setLightStatusBar with true. The light theme gets a
                                    // stronger one at 0.2 and calls it with false. Any other theme
                                    // hides the dots at 0 and leaves the status bar untouched.
                                    R.style.AppTheme_DARK -> {
                                        ThemeStyleHelper.setLightStatusBar(window, true)
                                        .05f
                                    }
                                    R.style.AppTheme_LIGHT -> {
                                        ThemeStyleHelper.setLightStatusBar(window, false)
                                        .2f
                                    }
                                    else -> 0f
                                }

                                (binding.button as MaterialButton).run {
                                    // A missing or blank cached price shows "..." instead of
                                    // leaving the button empty.
                                    val price = viewModel.repository.prefs
                                        .getString("sku_cache_price_premium", "") ?: ""
                                    text = if (price.isBlank()) "..." else price
                                }

                                // Each stream is observed with this activity as lifecycle owner,
                                // so its observer is removed when the activity is destroyed.
                                with(viewModel.repository.store) {
                                    observe("premium").asLiveData()
                                        .observe(this@PremiumActivity, ObserverWrapper(PremiumStateHandler(this@PremiumActivity, 0), 0))
                                    flows.getValue("premium").asStateFlow().asLiveData()
                                        .observe(this@PremiumActivity, ObserverWrapper(PremiumStateHandler(this@PremiumActivity, 1), 0))
                                    purchaseErrors.asStateFlow().asLiveData()
                                        .observe(this@PremiumActivity, ObserverWrapper(PremiumStateHandler(this@PremiumActivity, 2), 0))
                                }
                                // Returning here skips the error below, which is reached only when
                                // a required view is missing.
                                return
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Only the buy button is handled and other IDs are ignored. The activity is passed so the
     * purchase flow can be launched from it.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // The product id must match the "premium" id observed through observe.
            R.id.buy_btn -> viewModel.repository.launchPurchase(this, "premium")
        }
    }

}

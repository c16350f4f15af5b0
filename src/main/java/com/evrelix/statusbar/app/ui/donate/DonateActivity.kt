/*
 * Shows three donation buttons and starts a purchase when one is clicked. Each button is tied to a
 * fixed product id of the same name. onCreate inflates the layout, checks the required child views
 * and builds the binding. It then gives each button a cached price or a placeholder, and keeps it
 * updated from live price data. The activity also watches the billing store's purchase events and
 * closes itself once any of its three product ids is reported.
 */
package com.evrelix.statusbar.app.ui.donate

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.PreferenceCategoryView
import app.analytics.internal.ThemeStyleHelper
import ads.AdvancedSliderLayoutBinding
import app.donate.DonateViewModel
import app.settings.AppHelpers
import kotlinx.coroutines.flow.asSharedFlow
import app.actions.ViewModelFactory

class DonateActivity : BaseActivity(), View.OnClickListener {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private lateinit var viewModel: DonateViewModel
    lateinit var binding: AdvancedSliderLayoutBinding

    /**
     * Each branch passes the product id that matches the button id to the billing repository.
     * Clicks on any other view are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.donate_large -> {
                viewModel.billingRepository.launchPurchase(this, "donate_large")
            }
            R.id.donate_medium -> {
                viewModel.billingRepository.launchPurchase(this, "donate_medium")
            }
            R.id.donate_small -> {
                viewModel.billingRepository.launchPurchase(this, "donate_small")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, so it is in place before the window and
        // views are created.
        ThemeStyleHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_donate, null, false)
        // Each lookup throws a NullPointerException naming the missing resource. A layout without
        // any of these ids therefore fails here with a clear message. content_list is only checked
        // and is not kept.
        val category = ViewBindings.findChildViewById<PreferenceCategoryView>(view, R.id.category)
            ?: throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.category))
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.content_list)
            ?: throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.content_list))
        val donateLarge = ViewBindings.findChildViewById<DonateButton>(view, R.id.donate_large)
            ?: throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.donate_large))
        val donateMedium = ViewBindings.findChildViewById<DonateButton>(view, R.id.donate_medium)
            ?: throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.donate_medium))
        val donateSmall = ViewBindings.findChildViewById<DonateButton>(view, R.id.donate_small)
            ?: throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.donate_small))
        // This cast assumes the layout's root is a CoordinatorLayout. The same root is passed
        // twice to the binding.
        val root = view as CoordinatorLayout
        binding = AdvancedSliderLayoutBinding(root, category, donateLarge, donateMedium, donateSmall, root)
        setContentView(root)

        ThemeStyleHelper.applyEdgeToEdge(this, binding.root as CoordinatorLayout,
            listOf(binding.category as PreferenceCategoryView), null, null, null, 0)

        val factory = ViewModelFactory(AppHelpers.getAppComponent(application), 9)
        // ViewModelProvider scopes the view model to this activity, so it survives configuration
        // changes.
        viewModel = ViewModelProvider(this, factory).get(DonateViewModel::class.java)

        // A blank cached price, such as an empty string, shows "..." instead. Values from the live
        // data are set as they arrive, with no blank check.
        val smallPrice = viewModel.getPrice("donate_small")
        (binding.donateSmall as DonateButton).setPrice(if (smallPrice.isBlank()) "..." else smallPrice)
        viewModel.getSkuDetailsLiveData("donate_small").observe(this) { price ->
            (binding.donateSmall as DonateButton).setPrice(price)
        }
        val mediumPrice = viewModel.getPrice("donate_medium")
        (binding.donateMedium as DonateButton).setPrice(if (mediumPrice.isBlank())
            "..." else mediumPrice)
        viewModel.getSkuDetailsLiveData("donate_medium").observe(this) { price ->
            (binding.donateMedium as DonateButton).setPrice(price)
        }
        val largePrice = viewModel.getPrice("donate_large")
        (binding.donateLarge as DonateButton).setPrice(if (largePrice.isBlank())
            "..." else largePrice)
        viewModel.getSkuDetailsLiveData("donate_large").observe(this) { price ->
            (binding.donateLarge as DonateButton).setPrice(price)
        }

        val skus = arrayOf(
            "donate_small",
            "donate_medium",
            "donate_large"
        )
        // The store's shared flow is turned into LiveData tied to this activity's lifecycle, so
        // events are only delivered while it is observed. A purchase of any other id leaves the
        // screen open.
        viewModel.billingRepository.store.purchaseUpdateEvent.asSharedFlow().asLiveData()
            .observe(this) { purchasedSku ->
                if (purchasedSku in skus) {
                    finish()
                }
            }
    }

    /**
     * Up navigation goes through the back dispatcher, so it behaves exactly like a back press.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}

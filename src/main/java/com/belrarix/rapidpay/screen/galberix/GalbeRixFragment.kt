/*
 * Shows reload centers on a map and in a list, with GalbeRixViewModel holding the search filters,
 * the results and the flags zipEnabled, searchEnabled and isSearching. onResume registers a
 * GPS-state receiver and calls onMapRefresh, which either waits for the last known location or
 * asks for the map at once; every path ends in onMapReady. onMapReady sets the map and camera, and
 * when zipEnabled is set it starts a search by zip code, by city and state, or around the user.
 * The loaded-event observer draws markers and calls resetSearch, which clears the filters and may
 * request the map again. SessionState flags pick the branches throughout.
 */
package com.belrarix.rapidpay.screen.galberix

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.textfield.TextInputLayout
import com.belrarix.rapidpay.R
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.base.Event
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Address
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Coordinates
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Location
import com.belrarix.rapidpay.core.data.repository.gateway.locators.GalbeRixDetail
import app.databinding.FormInputBinding
import app.databinding.ListContentBinding
import app.galberix.GalbeRixClickListener
import app.galberix.GalbeRixObserver
import app.galberix.OnLocationResult
import locationreceiver.GpsStateReceiver
import locators.ui.LocatorInfoWindowAdapter
import app.common.enums.NavVisibilityMode
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import app.util2.WalletHelper
import galberix.viewmodel.GalbeRixViewModel
import galberix.viewmodel.GalbeRixViewModelFactory

/**
 * Acts as its own map-ready and info-window callback: it is passed to getMapAsync and to
 * setOnInfoWindowClickListener.
 */
class GalbeRixFragment :
    BaseFragment(),
    OnMapReadyCallback,
    GoogleMap.OnInfoWindowClickListener {
    /**
     * The factory below is resolved from this container through a delegate, so it is first usable
     * once the fragment is attached.
     */
    override val kodein by closestKodein()

    private val galbeRixViewModelFactory: GalbeRixViewModelFactory by instance()

    // Properties

    override val navigationVisibility = NavVisibilityMode.ShowBothBottomNavAndDrawer

    /**
     * Assigned only in onMapReady. Any earlier access throws, for example map.clear() in the
     * loaded-event observer, so the map must be ready before results arrive.
     */
    lateinit var map: GoogleMap
    /**
     * Set in onViewCreated from the child fragment tagged "galbeRixMapFragment". The layout must
     * contain it, or the cast there throws.
     */
    lateinit var mapFragment: SupportMapFragment
    lateinit var galbeRixViewModel: GalbeRixViewModel
    lateinit var galbeRixFragmentBinding: ListContentBinding
    lateinit var mFusedLocationClient: FusedLocationProviderClient

    /**
     * Inflated inside the dialog builder in onActivityCreated. The error observers write into its
     * layouts, so they need it assigned first.
     */
    lateinit var searchBinding: FormInputBinding
    lateinit var searchDialog: AlertDialog

    /**
     * Null until onCreateView. The later `!!` uses depend on onCreateView having run.
     */
    private var locationManager: LocationManager? = null
    /**
     * Matched in onRequestPermissionsResult. Each permission request in this class uses it.
     */
    private val locationPermissionRequestCode = 3000
    /**
     * Used to launch the location settings screen from the GPS prompt, and checked again in
     * onActivityResult.
     */
    val activityResultRequestCode = 1000

    // Lifecycle Methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Scoped to this fragment, so the view model and its flags outlive a recreated view.
        galbeRixViewModel = ViewModelProvider(this, galbeRixViewModelFactory).get(GalbeRixViewModel::class.java)
        galbeRixFragmentBinding = ListContentBinding.inflate(inflater, container, false)

        // Lets LiveData-bound expressions in the layout update with the view's lifecycle.
        galbeRixFragmentBinding.lifecycleOwner = viewLifecycleOwner
        galbeRixFragmentBinding.setViewModel(galbeRixViewModel)
        locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        return galbeRixFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Built here but not shown here. Because it is not cancelable, back presses and outside
        // touches do not close it.
        searchDialog =
            AlertDialog.Builder(requireContext())
                .apply {
                    searchBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(requireContext()),
                            R.layout.locator_search_dialog,
                            null,
                            false,
                        )
                    setCancelable(false)
                    setView(searchBinding.root)
                }.create()

        // States are fetched only while SessionState.states is null. A states error only turns
        // loading off (see statesErrorEvent below).
        if (SessionState.states == null) {
            galbeRixViewModel.fetchStates()
        }

        galbeRixViewModel.locationName = resources.getString(R.string.reload_center)
        // The search area and the empty view share listener code 0, while the toggle uses code 1.
        galbeRixFragmentBinding.footerView.findViewById<ConstraintLayout>(R.id.constraint_layout_search).setOnClickListener(GalbeRixClickListener(this, 0))

        galbeRixFragmentBinding.footerView.findViewById<LinearLayout>(R.id.linear_layout_toggle).setOnClickListener(GalbeRixClickListener(this, 1))

        galbeRixFragmentBinding.emptyView.setOnClickListener(GalbeRixClickListener(this, 0))

        // Register observers
        galbeRixViewModel.reloadCentersLoadedEvent.observe(viewLifecycleOwner, Observer<Event<Unit>> { event -> val flag = event.getContentIfNotHandled() != null
            // an answer already handled (the view made anew) draws and searches nothing again
            if (!flag) return@Observer
            // Always true past the early return, so both flags end up set here. searchEnabled
            // stays true, and onPause later copies it back into zipEnabled.
            galbeRixViewModel.zipEnabled = flag
            galbeRixViewModel.searchEnabled = flag

            // Remove map markers
            galbeRixViewModel.loading.value = false
            map.clear()

            // Add map markers
            if (galbeRixViewModel.zipEnabled) {
                // Draws the view model's reloadCenters as they stand when the event arrives.
                addGalbeRixMarkers()
            } else {
                centerMapOnUserLocation()
            }
            // The search has its results: the map's next ready callback (resetSearch asks for it)
            // keeps them instead of searching again.
            galbeRixViewModel.zipEnabled = false
            resetSearch()
        })
        // The error text is the event's message; a string resource id sent as text is shown as
        // that string.
        galbeRixViewModel.errorEvent.observe(viewLifecycleOwner, Observer<Event<String>> { event -> val message = event.getContentIfNotHandled()
            val flag = message != null
            if (!flag) return@Observer
            // Unlike the loaded path, zipEnabled stays true and the filters are kept. The next
            // onMapReady under SessionState.confirmed therefore searches again with the same zip,
            // address or city.
            galbeRixViewModel.zipEnabled = flag
            galbeRixViewModel.searchEnabled = flag
            galbeRixViewModel.loading.value = false
            // The dialog has an empty title and an OK action that does nothing.
            AppUtils.showHtmlDialog(
                requireContext(),
                "",
                AppUtils.resolveMessage(requireView(), message),
                resources.getString(R.string.ok),
                {},
            )
        })
        // List items are handed to GalbeRixObserver with code 2.
        galbeRixViewModel.galbeRixItems.observe(viewLifecycleOwner, GalbeRixObserver(this, 2))
        galbeRixViewModel.statesErrorEvent.observe(viewLifecycleOwner, Observer<Event<String>> {
            galbeRixViewModel.loading.value = false
        })
        // true hides the map, empty view, list and header and shows the progress dialog. false
        // returns to map mode: the map and empty view are shown, the list and header hidden, and
        // the toggle is reset to its list label.
        galbeRixViewModel.loading.observe(viewLifecycleOwner, Observer<Boolean> { flag ->
            if (flag) {
                mapFragment.view?.visibility = View.GONE
                galbeRixFragmentBinding.emptyView.visibility = View.GONE
                showProgressDialog(R.string.loading)
                // shown at once (a search's answer can come before a queued show, whose close then
                // finds no dialog and leaves it up)
                childFragmentManager.executePendingTransactions()
                galbeRixFragmentBinding.listView.visibility = View.GONE
                galbeRixFragmentBinding.headerView.visibility = View.GONE
            } else {
                setContentVisibility(View.VISIBLE, View.GONE)
                setToggleState(R.string.btn_toggle_list, R.drawable.ic_btn_icon_orngviewlist)
                dismissProgressDialog()
            }
        })
        // Each field error goes to one layout of the search dialog, and null clears it (see
        // setLayoutError).
        galbeRixViewModel.zipError.observe(viewLifecycleOwner, Observer<Int?> {
            setLayoutError(searchBinding.bankLayout, it)
        })
        galbeRixViewModel.addressError.observe(viewLifecycleOwner, Observer<Int?> {
            setLayoutError(searchBinding.numberLayout, it)
        })
        galbeRixViewModel.cityError.observe(viewLifecycleOwner, Observer<Int?> {
            setLayoutError(searchBinding.nameLayout, it)
        })
        galbeRixViewModel.searchError.observe(viewLifecycleOwner, Observer<Int?> {
            // Reads the LiveData's current value, which inside this observer equals `it`. The text
            // and its visibility both follow null versus non-null.
            searchBinding.errorText.text = galbeRixViewModel.searchError.value?.let { getString(it) }
            searchBinding.errorText.visibility = if (it == null) View.GONE else View.VISIBLE
        })
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onActivityCreated, so the loading observer's use of
        // mapFragment finds it set.
        mapFragment = childFragmentManager.findFragmentByTag("galbeRixMapFragment") as SupportMapFragment
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The settings screen returns here whatever resultCode it gives, so any return re-runs the
        // check.
        if (requestCode == activityResultRequestCode) {
            // When SessionState.refreshing is true, the permission check is skipped and the map is
            // refreshed at once.
            if (!SessionState.refreshing) {
                // The first action asks for fine and coarse location, and its answer comes back to
                // onRequestPermissionsResult. The second action refreshes the map.
                WalletHelper.checkPermission(
                    locationManager!!,
                    requireContext(),
                    {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                            locationPermissionRequestCode,
                        )
                    },
                    {
                        onMapRefresh()
                    },
                )
            } else {
                onMapRefresh()
            }
        }
    }

    /**
     * Lint is suppressed for isMyLocationEnabled, which is turned on only when
     * hasLocationPermission returns true.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        // googleMap is asserted non-null; every later map call relies on this assignment, so the
        // map must be ready before addGalbeRixMarkers, resetSearch or centerMapOnUserLocation
        // run.
        map = googleMap!!

        // Hide the built-in map controls
        map.uiSettings.isCompassEnabled = false
        map.uiSettings.isZoomControlsEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false

        if (hasLocationPermission()) {
            map.isMyLocationEnabled = true
            // For example, with results loaded and isSearching false, the camera goes to the first
            // center. With no results, or after resetSearch set isSearching, it goes to
            // userLatLng.
            val target = if (galbeRixViewModel.reloadCenters.isNullOrEmpty() || galbeRixViewModel.isSearching) {
                galbeRixViewModel.userLatLng
            } else {
                val first = galbeRixViewModel.reloadCenters[0]
                LatLng(first.latitude!!, first.longitude!!)
            }
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 15f))
        } else {
            map.isMyLocationEnabled = false
            // With no filters and no access, zipEnabled is forced on. The confirmed branch below
            // then reaches centerMapOnUserLocation, which uses the fixed fallback center.
            if (galbeRixViewModel.zipCode.isNullOrEmpty() &&
                galbeRixViewModel.address.isNullOrEmpty() &&
                galbeRixViewModel.city.isNullOrEmpty()
            ) {
                galbeRixViewModel.zipEnabled = true
                map.clear()
            }
        }

        // When not confirmed, no search runs. The message reads "not available" while
        // SessionState.submitting is true, and "location not enabled" otherwise.
        if (SessionState.confirmed) {
            if (galbeRixViewModel.zipEnabled) {
                // Reduces to: access, or a zip code, or an address. For example, with no access
                // and only a city set, loading is not shown, and because zip and address are
                // empty, the search falls to centerMapOnUserLocation.
                if (hasLocationPermission() ||
                    (
                        !hasLocationPermission() &&
                            (
                                !galbeRixViewModel.zipCode.isNullOrEmpty() ||
                                    !galbeRixViewModel.address.isNullOrEmpty()
                            )
                    )
                ) {
                    galbeRixViewModel.loading.value = true
                }

                // Zip and address searches leave isSearching false. addGalbeRixMarkers then
                // answers an empty result with the "not available" dialog. centerMapOnUserLocation
                // sets it back to true.
                galbeRixViewModel.isSearching = false

                // Load reload centers by zip code, by city and state, or around the user
                if (!galbeRixViewModel.zipCode.isNullOrEmpty()) {
                    val location =
                        Location().apply {
                            zipcode = galbeRixViewModel.zipCode
                        }
                    galbeRixViewModel.getReloadCenters(location)
                } else if (!galbeRixViewModel.address.isNullOrEmpty()) {
                    val location =
                        Location().apply {
                            // The view model's address value is sent as the state, and its city as
                            // the city.
                            address =
                                Address().apply {
                                    city = galbeRixViewModel.city
                                    state = galbeRixViewModel.address
                                }
                        }
                    galbeRixViewModel.getReloadCenters(location)
                } else {
                    centerMapOnUserLocation()
                }
            } else if (galbeRixViewModel.reloadCenters.isNotEmpty()) {

                // With results already loaded and no filter text, no search runs. This keeps
                // an existing user-centred result set when the map becomes ready again.
                if (galbeRixViewModel.zipCode.isNullOrEmpty() &&
                    galbeRixViewModel.address.isNullOrEmpty() &&
                    galbeRixViewModel.city.isNullOrEmpty()
                ) {
                    // the results are in hand, as in the filtered case below: their list is built and the
                    // toggle (which reads zipEnabled) offers it; their markers, which resetSearch cleared
                    // from the map, are drawn again
                    galbeRixViewModel.zipEnabled = true
                    galbeRixViewModel.buildListItems()
                    addGalbeRixMarkers()
                    return
                }

                // This branch builds the list and moves the camera to the first center, without
                // drawing markers.
                galbeRixViewModel.zipEnabled = true
                val firstCenter =
                    LatLng(
                        galbeRixViewModel.reloadCenters[0].latitude!!,
                        galbeRixViewModel.reloadCenters[0].longitude!!,
                    )
                galbeRixViewModel.buildListItems()
                map.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        firstCenter,
                        15f,
                    ),
                )
            }
        } else if (SessionState.submitting) {
            requireView().findViewById<TextView>(R.id.txt_msg).text = resources.getText(R.string.reload_center_na)
        } else {
            requireView().findViewById<TextView>(R.id.txt_msg).text = resources.getText(R.string.location_not_enabled)
        }
    }

    /**
     * Registered on each resume and unregistered in onPause, so registrations stay paired.
     */
    override fun onResume() {
        super.onResume()

        // Log screen name event
        logScreenView("Reload Centers", GalbeRixFragment::class.simpleName.toString())

        // Register receiver to listen for Location Provider status changes
        requireContext().registerReceiver(locationProviderReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))

        // Refresh map
        onMapRefresh()
    }

    override fun onPause() {
        super.onPause()

        // Un-register receiver for Location Provider state changes
        requireContext().unregisterReceiver(locationProviderReceiver)

        // Reset zip code filter search and list view flags
        galbeRixViewModel.zipEnabled = galbeRixViewModel.searchEnabled

        // Remove visible error snackbar
        AppUtils.dismissSnackbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        if (requestCode == locationPermissionRequestCode) {
            // An empty result array, which arrives when the request is interrupted, or a denial,
            // still refreshes the map.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                WalletHelper.checkPermission(
                    locationManager!!,
                    requireContext(),
                    {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                            locationPermissionRequestCode,
                        )
                    },
                    {
                        onMapRefresh()
                    },
                )
            } else {
                onMapRefresh()
            }
        }
    }

    /**
     * Sets the footer toggle's label and icon together from resource ids.
     */
    fun setToggleState(
        @StringRes stringRes: Int,
        @DrawableRes drawableRes: Int,
    ) {
        galbeRixFragmentBinding.footerView.findViewById<TextView>(R.id.txt_toggle).text = resources.getString(stringRes)
        galbeRixFragmentBinding.footerView.findViewById<ImageView>(R.id.img_toggle).setImageResource(drawableRes)
    }

    /**
     * The empty view follows the map's visibility and the header follows the list's. For example,
     * (VISIBLE, GONE) is map mode.
     */
    fun setContentVisibility(
        mapVisibility: Int,
        listVisibility: Int,
    ) {
        mapFragment.view?.visibility = mapVisibility
        galbeRixFragmentBinding.emptyView.visibility = mapVisibility
        galbeRixFragmentBinding.listView.visibility = listVisibility
        galbeRixFragmentBinding.headerView.visibility = listVisibility
    }

    /**
     * Reads only SessionState flags and makes no platform permission query. It is true only when
     * submitting and refreshing are both true; the GPS receiver sets submitting, and losing
     * location availability clears it.
     */
    fun hasLocationPermission(): Boolean = (SessionState.submitting && SessionState.refreshing)

    private fun centerMapOnUserLocation() {
        // Set first, so an empty answer to this user-area search draws nothing in
        // addGalbeRixMarkers instead of opening the "not available" dialog.
        galbeRixViewModel.isSearching = true
        if (hasLocationPermission()) {
            val location =
                Location().apply {
                    coordinates = Coordinates()
                }
            // The safe calls always reach coordinates here, because it was assigned just above.
            location.coordinates?.latitude = galbeRixViewModel.userLatLng.latitude
            location.coordinates?.longitude = galbeRixViewModel.userLatLng.longitude
            galbeRixViewModel.getReloadCenters(location)
        } else {
            // Without location access, fall back to a fixed map center
            galbeRixViewModel.userLatLng = LatLng(36.084621, -96.921387)
            // Zoom 0 frames the whole world around that point. The results are then emptied and
            // the list is rebuilt from the empty set.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(galbeRixViewModel.userLatLng, 0f))
            galbeRixViewModel.reloadCenters = ArrayList()
            galbeRixViewModel.buildListItems()
        }
    }

    fun addGalbeRixMarkers() {
        map.setInfoWindowAdapter(LocatorInfoWindowAdapter(requireContext()))
        // The dialog's action searches around the user. That sets isSearching, so an empty answer
        // there does not open the dialog again.
        if (galbeRixViewModel.reloadCenters.size == 0 && !galbeRixViewModel.isSearching) {
            AppUtils.showHtmlDialog(
                requireContext(),
                "",
                resources.getString(R.string.reload_center_na),
                resources.getString(R.string.ok),
            ) {
                if (SessionState.submitting) {
                    galbeRixViewModel.loading.value = true
                }
                centerMapOnUserLocation()
            }
        } else {
            // The camera moves to the first center at zoom 15, and each marker carries its
            // GalbeRixDetail as a tag, which onInfoWindowClick reads back. Latitude, longitude
            // and atmType must be non-null.
            galbeRixViewModel.reloadCenters.forEachIndexed { i, galbeRix ->
                val location = LatLng(galbeRix.latitude!!, galbeRix.longitude!!)
                // Only the first center moves the camera, so the view starts on reloadCenters[0].
                if (i == 0) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
                }
                val marker =
                    map.addMarker(
                        MarkerOptions()
                            .position(location)
                            .icon(AppUtils.toBitmapDescriptor(AppUtils.getLocatorIcon(galbeRix.atmType!!), requireContext())),
                    )
                // Anchors the info window at the icon's center. The tag is read back with a cast
                // in onInfoWindowClick.
                marker!!.setInfoWindowAnchor(0.5f, .5f)
                marker.tag = galbeRix
                // Runs once per marker with the same listener, which gives the same effect as
                // setting it once.
                map.setOnInfoWindowClickListener(this)
            }
        }
    }

    fun onMapRefresh() {
        if (hasLocationPermission()) {
            // With location access, the map is requested only after the last known location
            // arrives; without one, OnLocationResult asks for a fresh fix. No listener handles
            // failure.
            mFusedLocationClient.lastLocation.addOnSuccessListener(OnLocationResult(this))
        } else {
            // Without access, onMapReady follows at once, using whatever userLatLng the view model
            // already holds.
            mapFragment.getMapAsync(this)
        }
    }

    /**
     * Copies GPS provider state into SessionState.submitting, which feeds hasLocationPermission.
     */
    private val locationProviderReceiver = object : GpsStateReceiver() {
        override fun onGpsEnabledChanged(gpsEnabled: Boolean) {
            SessionState.submitting = gpsEnabled

            if (!gpsEnabled) {
                // The first action opens location settings with activityResultRequestCode, and the
                // result returns to onActivityResult. The second action refreshes the map.
                WalletHelper.showPrompt(
                    requireContext(),
                    {
                        startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), activityResultRequestCode)
                    },
                    {
                        onMapRefresh()
                    },
                )
            } else {
                // With GPS on, this runs the same permission check as onActivityResult and
                // onRequestPermissionsResult.
                WalletHelper.checkPermission(
                    locationManager!!,
                    requireContext(),
                    {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                            locationPermissionRequestCode,
                        )
                    },
                    {
                        onMapRefresh()
                    },
                )
            }
        }
    }

    /**
     * A public callback whose two handlers both end by requesting the map, so onMapReady runs
     * after either one.
     */
    val locationCallback = object : LocationCallback() {
        override fun onLocationAvailability(availability: LocationAvailability) {
            super.onLocationAvailability(availability)
            if (availability == null || !availability.isLocationAvailable) {
                // Clearing submitting makes hasLocationPermission false, so onMapReady takes the
                // no-access branch.
                SessionState.submitting = false
                mapFragment.getMapAsync(this@GalbeRixFragment)
            }
        }

        override fun onLocationResult(locationResult: LocationResult) {
            val currentLocation = locationResult.lastLocation
            // Stored before the map is requested, so onMapReady and centerMapOnUserLocation use
            // this fix.
            galbeRixViewModel.userLatLng = LatLng(currentLocation.latitude, currentLocation.longitude)
            mapFragment.getMapAsync(this@GalbeRixFragment)
        }
    }

    fun setLayoutError(
        layout: TextInputLayout,
        errorMessage: Int?,
    ) {
        // null removes the message and its reserved space. A resource id sets the text, and
        // setting a non-null error turns error display on.
        if (errorMessage == null) {
            layout.error = null
            layout.isErrorEnabled = false
        } else {
            layout.error = resources.getString(errorMessage)
        }
    }

    override fun onInfoWindowClick(marker: Marker) {
        val detail = marker!!.tag as GalbeRixDetail
        // The location name, when present, is put first with a trailing comma. For example, name
        // "Main", address "1 A St", city "X", state "OK" and zip "12345" give query=Main,1%20A%20
        // St,X,OK,12345&z=11.
        val locationName = if (detail.locationName != null) Uri.encode(detail.locationName) + "," else ""
        val uri =
            Uri.parse(
                "https://www.google.com/maps/search/?api=1&query=$locationName${Uri.encode(detail.address)}," +
                    "${Uri.encode(detail.city)},${Uri.encode(detail.state)},${Uri.encode(detail.zipcode)}&z=11",
            )
        // The maps search URL is opened with a plain view intent, so any app that handles it may
        // show it.
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Clears the search hint state, the four filter fields and the markers. It then marks a
     * user-area search, so a later onMapReady centers on userLatLng.
     */
    fun resetSearch() {
        val footerView = galbeRixFragmentBinding.footerView
        footerView.findViewById<TextView>(R.id.txt_search_hint).visibility = View.VISIBLE
        footerView.findViewById<TextView>(R.id.txt_search).visibility = View.GONE

        if (galbeRixFragmentBinding.footerView.findViewById<TextView>(R.id.txt_search).visibility == View.GONE) {
            galbeRixViewModel.city = null
            galbeRixViewModel.address = null
            galbeRixViewModel.searchCity = null
            galbeRixViewModel.zipCode = null
        }

        map.clear()
        galbeRixViewModel.isSearching = true

        // The map is requested again only when the my-location layer is on, which onMapReady
        // turned on from hasLocationPermission. That onMapReady then finds zipEnabled false and
        // redraws the loaded results.
        if (map.isMyLocationEnabled) {
            mapFragment.getMapAsync(this)
        }
    }

    /**
     * Exposes navigationVisibility under a second name.
     */
    val navVisibility: NavVisibilityMode
        get() = navigationVisibility
}

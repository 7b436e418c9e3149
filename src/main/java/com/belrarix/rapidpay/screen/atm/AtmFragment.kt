/*
 * Shows nearby ATMs on a Google Map, or in a list, and opens a chosen ATM's address in the maps
 * app. Location state lives in SessionState flags: submitting and refreshing must both be true
 * before the code treats location as usable, and the GPS receiver, the location callback and the
 * permission and settings results set these flags. The usual path runs onResume, then
 * fetchLastLocation, then the location callback, then getMapAsync and onMapReady, which searches
 * through AtmViewModel. Observers registered in onActivityCreated react to the search results, and
 * addAtmMarkers places the markers. onCreateView and onViewCreated must run first, because later
 * steps rely on locationManager, the fused client and mapFragment.
 */
package com.belrarix.rapidpay.screen.atm

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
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
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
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
import app.common.enums.NavVisibilityMode
import app.databinding.FormInputBinding
import app.databinding.TransferLayoutBinding
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import app.util2.WalletHelper
import app.atm.listener.AtmClickListener
import app.atm.listener.AtmLiveDataObserver
import app.atm.listener.GpsSettingsLauncher
import app.atm.listener.MapRefreshFunction
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Address
import com.belrarix.rapidpay.core.data.repository.gateway.locators.AtmLocationDetail
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Coordinates
import com.belrarix.rapidpay.core.data.repository.gateway.locators.Location
import locationreceiver.GpsStateReceiver
import locators.ui.LocatorInfoWindowAdapter
import atm.viewmodel.AtmViewModel
import atm.viewmodel.AtmViewModelFactory
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

class AtmFragment : BaseFragment(), OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

    override val navigationVisibility: NavVisibilityMode = NavVisibilityMode.ShowBothBottomNavAndDrawer

    lateinit var atmFragmentBinding: TransferLayoutBinding
    lateinit var searchBinding: FormInputBinding
    /**
     * Set in onCreateView; both fetchLastLocation and the single-update request read it.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    lateinit var mapFragment: SupportMapFragment

    /**
     * Assigned in onCreateView. Later calls use `!!` on it, so they rely on that method having
     * run.
     */
    private var locationManager: LocationManager? = null
    lateinit var searchDialog: AlertDialog

    /**
     * Request code sent with requestPermissions; onRequestPermissionsResult only acts on results
     * that carry this same value.
     */
    private val locationPermissionRequestCode = 3000

    /**
     * onActivityResult only handles results that come back with this request code.
     */
    val gpsRequestCode = 1000

    lateinit var atmViewModel: AtmViewModel

    override val kodein: Kodein by kodein()
    private val atmViewModelFactory: AtmViewModelFactory by instance()

    lateinit var map: GoogleMap

    //receiver manages status of gps
    private val gpsStateReceiver = object : GpsStateReceiver() {
        // Called with the new GPS state while the receiver is registered, from onResume to
        // onPause. The submitting flag follows the GPS state, so turning GPS off makes
        // hasLocationPermission false at once.
        override fun onGpsEnabledChanged(isEnabled: Boolean) {
            SessionState.submitting = isEnabled
            if (!isEnabled) {
                WalletHelper.showPrompt(
                    requireContext(),
                    GpsSettingsLauncher(this@AtmFragment),
                    MapRefreshFunction(this@AtmFragment)
                )
            } else {
                // GPS is on, so check the permissions. If either one is missing, ask for both. If
                // both are granted, set both session flags so hasLocationPermission becomes true,
                // then reload the map.
                if (locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                        ||
                        ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        //ask for permission
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ),
                            locationPermissionRequestCode
                        )
                    } else {
                        SessionState.refreshing = true
                        SessionState.submitting = true

                        onMapRefresh()
                    }
                }
            }
        }

    }

    //common location callback
    private val locationCallback = object : LocationCallback() {
        // Receives the one-shot high-accuracy update requested in fetchLastLocation when no cached
        // location exists. It stores the fix as the user position and redraws the map through
        // onMapReady.
        override fun onLocationResult(locationResult: LocationResult) {

            locationResult.lastLocation.also {
                atmViewModel.userLatLng = LatLng(it.latitude, it.longitude)
            }
            mapFragment.getMapAsync(this@AtmFragment)
        }

        // The submitting flag follows location availability. When location is unavailable the map
        // is redrawn anyway, so onMapReady can fall back to its no-location branch.
        override fun onLocationAvailability(availability: LocationAvailability) {
            super.onLocationAvailability(availability)
            val locationAvailable = availability?.isLocationAvailable ?: false
            SessionState.submitting = locationAvailable
            if (!locationAvailable) {
                mapFragment.getMapAsync(this@AtmFragment)
            }
        }
    }

//region Fragment Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if no child fragment has the tag "atmMapFragment". onResume and
        // onMapRefresh need mapFragment to be set here before they run.
        super.onViewCreated(view, savedInstanceState)
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        val mapFragment =
            childFragmentManager.findFragmentByTag("atmMapFragment") as SupportMapFragment
        this.mapFragment = mapFragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The ViewModel is scoped to this fragment, so search criteria and results last for the
        // fragment's lifetime.
        atmViewModel = ViewModelProvider(this, atmViewModelFactory).get(
            AtmViewModel::class.java
        )
        atmFragmentBinding =
            TransferLayoutBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = viewLifecycleOwner
                refreshLayout()
            }

        // The LocationManager is used only to check whether the GPS provider is enabled. The fused
        // client supplies the actual location fixes.
        locationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        return atmFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The search dialog cannot be cancelled, so it closes only when code dismisses it. It is
        // built once per activity creation from locator_search_dialog.
        val dialogBuilder = AlertDialog.Builder(requireContext())

        searchBinding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.locator_search_dialog,
            null,
            false
        )
        dialogBuilder.setCancelable(false)
        dialogBuilder.setView(searchBinding.root)
        searchDialog = dialogBuilder.create()

        // The state list is kept in SessionState, so it is fetched only once per session. Later
        // visits reuse it.
        if (SessionState.states == null) {
            //load the state list
            atmViewModel.viewModelScope.launch {
                atmViewModel.getStates()
            }
        }

        atmViewModel.locationName = resources.getString(R.string.atm_location)

        //begin register of click listeners
        atmFragmentBinding.separator.findViewById<ConstraintLayout>(R.id.constraint_layout_search)
            .setOnClickListener(
                AtmClickListener(
                    this,
                    0
                )
            )
        // Each click target gets an AtmClickListener with its own index (0, 1, 2), which the
        // listener uses to tell the targets apart.
        atmFragmentBinding.separator.findViewById<LinearLayout>(R.id.linear_layout_toggle)
            .setOnClickListener(
                AtmClickListener(
                    this,
                    1
                )
            )
        atmFragmentBinding.endDivider.setOnClickListener(
            AtmClickListener(
                this,
                2
            )
        )
        //end register of click listeners

        //begin register of liveDataObservable
        atmViewModel.errorEvent.observe(
            viewLifecycleOwner,
            AtmLiveDataObserver(this, 1)
        )
        // Each LiveData gets an AtmLiveDataObserver with an index that selects how the observer
        // reacts. All of them are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed.
        atmViewModel.locationsEvent.observe(
            viewLifecycleOwner,
            AtmLiveDataObserver(this, 3)
        )
        atmViewModel.searchValidity.observe(
            viewLifecycleOwner,
            AtmLiveDataObserver(this, 2)
        )
        atmViewModel.statesLoaded.observe(
            viewLifecycleOwner,
            AtmLiveDataObserver(this, 3)
        )
        atmViewModel.locationItems.observe(
            viewLifecycleOwner,
            AtmLiveDataObserver(this, 4)
        )
        atmViewModel.zipCodeError.observe(
            viewLifecycleOwner,
            AtmLiveDataObserver(this, 5)
        )
        atmViewModel.streetError.observe(
            viewLifecycleOwner,
            AtmLiveDataObserver(this, 6)
        )
        atmViewModel.cityError.observe(
            viewLifecycleOwner,
            AtmLiveDataObserver(this, 7)
        )
        atmViewModel.generalError.observe(
            viewLifecycleOwner,
            AtmLiveDataObserver(this, 8)
        )
        //end register of liveDataObservable
    }

    /**
     * Reads the AtmLocationDetail that addAtmMarkers stored in the marker tag and opens a Google
     * Maps search for it through an ACTION_VIEW intent.
     */
    override fun onInfoWindowClick(marker: Marker) {
        marker!!.let {
            //open google map view with location address
            val locationDetail: AtmLocationDetail =
                marker.tag as AtmLocationDetail

            // If a location name exists it comes first, followed by a comma. For example, "Main St
            // Branch" gives "Main St Branch,", and a null name gives an empty label.
            val label: String =
                locationDetail.locationName?.let { "$it," } ?: ""

            // The query joins label, address, city, state and zipcode with commas and asks for
            // zoom 11. A null field shows up as the text "null".
            val uri: String =
                ("https://www.google.com/maps/search/?api=1&query=" + label
                        + locationDetail.address + "," + locationDetail.city + "," +
                        locationDetail.state + "," + locationDetail.zipcode + "&z=" + 11)

            val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            startActivity(intent)
        }
    }

    /**
     * Unregistering here pairs with the registration in onResume. Android throws if a receiver
     * that was never registered is unregistered, so the two must stay balanced.
     */
    override fun onPause() {
        super.onPause()

        //unregister event receiver
        requireContext().unregisterReceiver(gpsStateReceiver)
        // Copies the initial-states-load flag into isInitialSearch, and onMapReady reads that
        // value on the next visit.
        atmViewModel.isInitialSearch = atmViewModel.isInitialStatesLoad

        //dismiss any snack bar that's present
        AppUtils.dismissSnackbar()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        //check if location has been granted
        if (requestCode == locationPermissionRequestCode) {
            // Only the first result is checked. Both permissions are then checked again directly;
            // if either is still missing, both are requested again. If they are granted, the flags
            // are set and the map is refreshed.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                        ||
                        ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        //ask for permission
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ),
                            locationPermissionRequestCode
                        )
                    } else {
                        SessionState.refreshing = true
                        SessionState.submitting = true

                        onMapRefresh()
                    }
                }
            } else {

                // Permission was denied, so onMapRefresh chooses its path from the current session
                // flags.
                onMapRefresh()
            }

        }
    }

    /**
     * Runs on return from an activity started with gpsRequestCode. If refreshing is already set,
     * the map is just refreshed; otherwise it repeats the same GPS and permission check as the GPS
     * receiver.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == gpsRequestCode) {
            //this block handles callback when activity for open gps setting is returned
            if (!SessionState.refreshing) {
                if (locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                        ||
                        ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        //ask for permission
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ),
                            locationPermissionRequestCode
                        )
                    } else {
                        SessionState.refreshing = true
                        SessionState.submitting = true

                        onMapRefresh()
                    }
                }
            } else {
                onMapRefresh()
            }

        }
    }

    /**
     * onResume both opens and refreshes the screen: it registers the GPS receiver, then loads a
     * location if the flags allow one, or else draws the map straight away.
     */
    override fun onResume() {
        super.onResume()
        // Calls showAlert with a title and this class's simple name.
        showAlert("ATM Locators", AtmFragment::class.simpleName.toString())
        //register location setting state broadcast receiver
        requireContext().registerReceiver(
            gpsStateReceiver,
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )

        if (hasLocationPermission()) {
            fetchLastLocation()
        } else {
            mapFragment.getMapAsync(this)
        }

    }


//endregion

    override fun onMapReady(_googleMap: GoogleMap) {
        // Every location refresh ends here, because getMapAsync calls back with the ready map. The
        // map is stored so that addAtmMarkers, resolveMapLocation and resetSearch can use it.
        map = _googleMap

        map.uiSettings.apply {
            isCompassEnabled = false
            isZoomControlsEnabled = false
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
        }

        // When location is usable, the camera moves to the first search result at zoom 15. It uses
        // the user position instead while a refresh is running or when there are no results.
        if (hasLocationPermission()) {
            map.isMyLocationEnabled = true
            val latlng =
                if (atmViewModel.locations.isNotEmpty() && !atmViewModel.isRefreshing) {
                    LatLng(
                        atmViewModel.locations[0].latitude!!,
                        atmViewModel.locations[0].longitude!!
                    )
                } else {
                    atmViewModel.userLatLng
                }
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latlng,
                    15f
                )
            )
        } else {
            // Without location and with no zip code, street or city entered, the map is cleared
            // and the next pass is treated as an initial search.
            map.isMyLocationEnabled = false

            // If there is no zip code, street or city stored and location is not allowed,
            // clean up the map.
            if (atmViewModel.zipCode.isNullOrEmpty()
                && atmViewModel.street.isNullOrEmpty()
                && atmViewModel.city.isNullOrEmpty()) {

                atmViewModel.isInitialSearch = true
                map.clear()
            }
        }

        // Nothing is searched until SessionState.confirmed is set. Otherwise only a message is
        // shown.
        if (SessionState.confirmed) {
            // The initial search prefers zip code, then street, then coordinates. For example,
            // zipCode "" with street "Elm" fails the zip check because isNullOrEmpty is true, so
            // the street search runs.
            if (atmViewModel.isInitialSearch) {
                if (hasLocationPermission()
                    || !atmViewModel.zipCode.isNullOrEmpty()
                    || !atmViewModel.street.isNullOrEmpty()
                ) {
                    //trigger a search validity checker
                    atmViewModel.searchValidity.value = true
                }

                // The refreshing state is cleared before the search, and resolveMapLocation sets
                // it again if the search falls through to it.
                atmViewModel.isRefreshing = false

                if (!atmViewModel.zipCode.isNullOrEmpty()) {
                    //execute a search with zip code
                    atmViewModel.searchAtmLocations(Location().apply {
                        zipcode = atmViewModel.zipCode
                    })

                } else if (!atmViewModel.street.isNullOrEmpty()) {
                    //execute a search with city and street
                    atmViewModel.searchAtmLocations(Location().apply {
                        address = Address().apply {
                            city = atmViewModel.city
                            state = atmViewModel.street
                        }
                    })
                } else {
                    //execute search with lat. Long
                    resolveMapLocation()
                }
            } else {
                // For a later pass with stored results from a criteria search, it rebuilds the
                // list items and centers on the first result. It also sets isInitialSearch so the
                // next pass searches again.
                if (atmViewModel.locations.isNotEmpty()) {
                    if (!atmViewModel.zipCode.isNullOrEmpty()
                        || !atmViewModel.street.isNullOrEmpty()
                        || !atmViewModel.city.isNullOrEmpty()
                    ) {
                        // Case of searching by zipcode or city and street.
                        // Goes to the place in the map and adds markers with locations found.
                        atmViewModel.isInitialSearch = true
                        var latlng: LatLng? = null

                        // zoom in
                        latlng =
                            LatLng(
                                atmViewModel.locations[0].latitude!!,
                                atmViewModel.locations[0].longitude!!
                            )
                        atmViewModel.buildLocationItems()

                        map.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                latlng,
                                15f
                            )
                        )
                    }
                }
            }

        } else {
            // The message depends only on the session flags: one text when location is usable and
            // another when it is not.
            if (hasLocationPermission()) {
                view!!.findViewById<TextView>(R.id.txt_msg).text =
                    this.resources.getText(R.string.atm_store_na)
            } else {
                view!!.findViewById<TextView>(R.id.txt_msg).text =
                    this.resources.getText(R.string.location_not_enabled)
            }
        }
    }

    //region common methods
    @SuppressLint("MissingPermission")
    fun fetchLastLocation() {
        // Uses the cached fix when there is one and redraws the map. If the cached location is
        // null, it asks for one high-accuracy update (interval 0, numUpdates 1) that is delivered
        // to locationCallback on the calling thread's looper.
        val locationResult = mFusedLocationClient.lastLocation
        locationResult.addOnSuccessListener { location ->
            if (location != null) {
                atmViewModel.userLatLng = LatLng(
                    location.latitude,
                    location.longitude
                )
                mapFragment.getMapAsync(this)
            } else {
                //ask location update to detect nearby atms
                val locationRequest = LocationRequest().apply {
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    interval = 0
                    fastestInterval = 0
                    numUpdates = 1
                }
                mFusedLocationClient.requestLocationUpdates(
                    locationRequest, locationCallback,
                    Looper.myLooper()
                )
            }
        }
    }

    /**
     * This checks no system permission. It returns true only when SessionState.submitting and
     * SessionState.refreshing are both true. The permission-granted branches set both flags
     * together, and the GPS and availability callbacks clear submitting.
     */
    fun hasLocationPermission(): Boolean {
        return SessionState.run {
            SessionState.submitting && SessionState.refreshing
        }
    }

    /**
     * Each call installs a new info window adapter. If there are no results and no refresh is
     * running, a dialog is shown; when it closes, the code triggers the search check if location
     * is usable and then calls resolveMapLocation.
     */
    fun addAtmMarkers() {
        val adapter = LocatorInfoWindowAdapter(requireContext())
        map.setInfoWindowAdapter(adapter)
        if (atmViewModel.locations.size == 0 && !atmViewModel.isRefreshing) {
            AppUtils.showHtmlDialog(requireContext(),
                "",
                resources.getString(R.string.atm_store_na),
                resources.getString(R.string.ok)
            ) {
                if (hasLocationPermission()) {
                    //search atms near me
                    atmViewModel.searchValidity.value = true
                }
                resolveMapLocation()
            }
        } else {
            // The camera moves only for index 0, so it centers on the first result at zoom 15. Any
            // location with a null latitude, longitude or atmNetwork throws on `!!`.
            atmViewModel.locations.forEachIndexed { index, locationDetail ->
                val latLng = LatLng(locationDetail.latitude!!, locationDetail.longitude!!)

                if(index == 0){
                    map.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            latLng,
                            15f
                        )
                    )
                }
                val markerOptions = MarkerOptions().position(latLng)
                markerOptions.icon(
                    AppUtils.toBitmapDescriptor(
                        AppUtils.getLocatorIcon(locationDetail.atmNetwork!!),
                        requireContext()
                    )
                )
                val marker = map.addMarker(markerOptions)!!

                marker.setInfoWindowAnchor(.5f, .5f)

                // onInfoWindowClick casts this tag back to AtmLocationDetail, so every marker must
                // carry one. The listener is set again on each pass, but the result is the same
                // each time.
                marker.tag = locationDetail
                map.setOnInfoWindowClickListener(this)

            }
        }
    }

    /**
     * Searches for ATMs near the user's location, or moves the map to a default position
     * when location is not allowed.
     */
    fun resolveMapLocation() {
        // Marks a refresh as running, so onMapReady and addAtmMarkers behave as they do during a
        // refresh until onMapReady's initial-search branch clears it.
        atmViewModel.isRefreshing = true
        // If location is allowed
        if (hasLocationPermission()) {
            // The search uses the stored user position as coordinates. If no fix has arrived yet,
            // this is whatever value userLatLng already holds.
            val location = Location().apply {
                coordinates = Coordinates()
                coordinates?.latitude = atmViewModel.userLatLng.latitude
                coordinates?.longitude = atmViewModel.userLatLng.longitude
            }
            atmViewModel.searchAtmLocations(location)
        }
        // If location is not allowed
        else {
            // Without location, fixed coordinates become the user position and the camera zooms to
            // level 0, the widest view. The results are then emptied and the list items rebuilt
            // from the empty list.
            atmViewModel.userLatLng = LatLng(
                36.084621,
                -96.921387
            )
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    atmViewModel.userLatLng,
                    0f
                )
            )

            atmViewModel.locations = arrayListOf()
            atmViewModel.buildLocationItems()
        }

    }


//endregion

    /**
     * requests application to determine map location
     */
    fun onMapRefresh() {
        // With usable location, fetchLastLocation ends up calling getMapAsync. Otherwise the map
        // is redrawn at once and onMapReady takes its no-location branch.
        if (hasLocationPermission()) {

            //process map view location
            fetchLastLocation()
        } else {

            mapFragment.getMapAsync(this)
        }
    }

    /**
     * clears search criteria
     */
    fun resetSearch() {
        atmFragmentBinding.separator.run {
            findViewById<TextView>(R.id.txt_search_hint).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_search).visibility = View.GONE

            // All four criteria (city, street, state, zipCode) are cleared, so the next onMapReady
            // pass has no zip or street to search with.
            if (findViewById<TextView>(R.id.txt_search).visibility == View.GONE) {
                //reset filter selection
                atmViewModel.run {
                    city = null
                    street = null
                    state = null
                    zipCode = null
                }
            }
        }
        // Clears the markers and marks a refresh, so onMapReady centers on the user position
        // instead of an old first result. The map is only redrawn when the my-location layer is
        // on.
        map.clear()
        atmViewModel.isRefreshing =true
        if (map.isMyLocationEnabled) {
            mapFragment.getMapAsync(this)
        }
    }

    /**
     * This method accept as parameter the field TextInputLayout related to the search and
     * show/hide error if necessary.
     */

    fun setLayoutError(layout: TextInputLayout, errorId: Int?) {
        // A null errorId removes the message and turns error display off. Setting a non-null
        // message on a TextInputLayout turns error display on by itself.
        if (errorId == null) {
            layout.error = null
            layout.isErrorEnabled = false
        } else {
            layout.error = resources.getString(errorId)
        }
    }

    /**
     * The map and endDivider share the first value, and the list and startDivider share the
     * second. For example, passing View.GONE and View.VISIBLE shows only the list.
     */
    fun setViewsVisibility(_mapVisibility: Int, _listVisibility: Int) {
        mapFragment.view?.visibility = _mapVisibility
        atmFragmentBinding.endDivider.visibility = _mapVisibility
        atmFragmentBinding.listView.visibility = _listVisibility
        atmFragmentBinding.startDivider.visibility = _listVisibility
    }

    fun setToggleText(@StringRes text: Int, @DrawableRes drawableSrc: Int) {
        // Sets the toggle's label and icon from resources, so a caller can switch them between map
        // mode and list mode.
        atmFragmentBinding.separator.findViewById<TextView>(R.id.txt_toggle).text =
            resources.getString(text)
        atmFragmentBinding.separator.findViewById<ImageView>(R.id.img_toggle)
            .setImageResource(drawableSrc)

    }

}

/*
 * Shows stores as map markers, and uses location only while the GPS provider is on and both
 * location permissions are granted. Status-bar taps, the settings-screen result, the permission
 * result and the GPS-state receiver all lead to onMapRefresh. That method may first read the last
 * known position and then requests the map. onMapReady either centres the camera, fetches and
 * publishes stores, or resets to an empty world view. The ViewModel's listItems LiveData feeds
 * both the list rows and the markers, and the SessionState flags shared by all these paths decide
 * which branch onMapReady takes.
 */
package com.belrarix.rapidpay.screen.locator

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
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
import com.belrarix.rapidpay.R
import app.databinding.ImageRecyclerBinding
import app.common.enums.NavVisibilityMode
import locator.ui.LocatorClickListener
import locator.ui.LocatorObserver
import app.session.SessionState
import app.util2.AppConstants.AppUtils
import app.util2.WalletHelper
import com.belrarix.rapidpay.core.base.BaseFragment
import com.belrarix.rapidpay.core.data.model.Store
import locationreceiver.GpsStateReceiver
import locator.viewmodel2.LocatorViewModel
import locator.viewmodel2.LocatorViewModelFactory
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

/**
 * Implements the map-ready and info-window callbacks itself, so `this` is what gets passed to
 * getMapAsync and setOnInfoWindowClickListener.
 */
class LocatorFragment : BaseFragment(), OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

    override val kodein by closestKodein()
    /**
     * Kodein resolves this on first access, which happens in onCreateView when the ViewModel is
     * built.
     */
    private val locatorViewModelFactory: LocatorViewModelFactory by instance()

    private val visibilityMode: NavVisibilityMode = NavVisibilityMode.ShowBothBottomNavAndDrawer

    /**
     * The two request codes keep the settings-screen result (1000) apart from the
     * permission-dialog result (3000). onActivityResult and onRequestPermissionsResult ignore any
     * other code.
     */
    val gpsSettingsRequestCode = 1000
    private val permissionRequestCode = 3000

    lateinit var locatorViewModel: LocatorViewModel
    lateinit var locatorFragmentBinding: ImageRecyclerBinding

    /**
     * Always reports ShowBothBottomNavAndDrawer for this screen.
     */
    override val navigationVisibility get(): NavVisibilityMode = visibilityMode

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        locatorViewModel = ViewModelProvider(this, locatorViewModelFactory).get(LocatorViewModel::class.java)
        locatorFragmentBinding = ImageRecyclerBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            setFragment()
        }
        // Set only here, yet dereferenced with !! by the click handler, both result callbacks and
        // the GPS receiver, so every one of those paths depends on onCreateView having run first.
        locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        return locatorFragmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        locatorFragmentBinding.divider.setOnClickListener {
            // Re-requests the map, so onMapReady recentres the camera and publishes the stores
            // again.
            mapFragment.getMapAsync(this)
        }

        // LiveData delivers only once the view lifecycle is started, which is after this method
        // returns. So the LocatorClickListener installed here replaces the GPS/permission listener
        // set at the end of onActivityCreated.
        locatorViewModel.loadCompleteEvent.observe(viewLifecycleOwner) {
            setMapVisibility(View.VISIBLE, View.GONE)
            // the stores are in: the status bar becomes the map/list toggle (LocatorClickListener)
            setStatusText(R.string.list, R.drawable.ic_list)
            locatorFragmentBinding.container.setOnClickListener(LocatorClickListener(this, 1))
        }
        // the list's rows, while the list shows
        locatorViewModel.listItems.observe(viewLifecycleOwner, LocatorObserver(this, 3))

        // Only a true value changes the status line; false leaves whatever text was set last.
        locatorViewModel.loading.observe(viewLifecycleOwner) { show ->
            if (show == true) {
                setStatusText(R.string.map_loading_subtitle_txt, R.mipmap.ic_filter_circled_icon)
            }
        }

        locatorViewModel.errorMessage.observe(viewLifecycleOwner) {
            // A null from getContentIfNotHandled skips the alert.
            showAlert(it.getContentIfNotHandled() ?: return@observe, this.javaClass.simpleName)
        }

        // each store becomes a marker whose info window opens the store in Maps
        locatorViewModel.listItems.observe(viewLifecycleOwner) { stores ->
            if (!::map.isInitialized) return@observe
            // Clearing first stops repeated emissions from stacking duplicate markers. The loop
            // reads locatorViewModel.stores, not the emitted list, and returns early until
            // onMapReady has assigned map.
            map.clear()
            locatorViewModel.stores.forEach { store ->
                val coordinates = store.getCoordinates() ?: return@forEach
                // Coordinates are held as [longitude, latitude], so index 1 is the latitude:
                // [10.5, 20.25] becomes LatLng(20.25, 10.5). Stores without coordinates are
                // skipped, and the Store tag is what onInfoWindowClick casts back.
                map.addMarker(
                    MarkerOptions()
                        .position(LatLng(coordinates[1], coordinates[0]))
                        .title(store.getName())
                )?.tag = store
            }
            map.setOnInfoWindowClickListener(this)
        }

        setToolbarTitle(resources.getString(R.string.locators), false)

        // The branches are checked in order, so a GPS prompt comes before any permission request.
        // The map refreshes only when GPS is on and both permissions are granted.
        locatorFragmentBinding.container.setOnClickListener {
            if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                WalletHelper.showPrompt(requireContext(), {
                    val callSettingIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // The return from the settings screen arrives in onActivityResult under this
                    // code, where GPS and the permissions are checked again.
                    startActivityForResult(callSettingIntent, gpsSettingsRequestCode)
                }, {
                    setStatusText(R.string.map_off_subtitle_txt, R.mipmap.error_icon)
                })
            } else if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // You need to ask the user to allow this permission!
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    permissionRequestCode
                )
            } else {
                setStatusText(
                    R.string.map_loading_subtitle_txt,
                    R.mipmap.ic_filter_circled_icon
                )
                onMapRefresh()
            }
        }
    }

    /**
     * The map and the divider always share one visibility, and the list and rootLayout share the
     * other. The load-complete observer passes VISIBLE and GONE to show the map.
     */
    fun setMapVisibility(mapVisibility: Int, listVisibility: Int) {
        mapFragment.view?.visibility = mapVisibility
        locatorFragmentBinding.divider.visibility = mapVisibility
        locatorFragmentBinding.list.visibility = listVisibility
        locatorFragmentBinding.rootLayout.visibility = listVisibility
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs after onCreateView and before onActivityCreated, so mapFragment is
        // set before the divider listener or any map request uses it. The cast throws if the
        // layout has no fragment with this tag.
        mapFragment = childFragmentManager.findFragmentByTag("supportMapFragment") as SupportMapFragment
    }

    /**
     * With location on and permitted, the map is requested only after the last-location task
     * succeeds, so onMapReady sees a current userLatLng; a null location keeps the previous value.
     * Otherwise the map is requested at once, and onMapReady, which checks the same two flags,
     * takes its fallback branch.
     */
    fun onMapRefresh() {
        if (SessionState.isLocationEnabled && SessionState.hasLocationPermission) {
            mFusedLocationClient.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    locatorViewModel.userLatLng = LatLng(location.latitude, location.longitude)
                }
                mapFragment.getMapAsync(this)
            }
        } else {
            mapFragment.getMapAsync(this)
        }
    }

    lateinit var mapFragment: SupportMapFragment
    lateinit var map: GoogleMap
    private var locationManager: LocationManager? = null
    lateinit var mFusedLocationClient: FusedLocationProviderClient

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap!!
        // All built-in map controls are turned off; only the my-location layer is toggled below.
        map.uiSettings.isCompassEnabled = false
        map.uiSettings.isZoomControlsEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false

        if (SessionState.isLocationEnabled && SessionState.hasLocationPermission) {
            map.isMyLocationEnabled = true
            // A null or empty stores list falls back to userLatLng, as happens before the first
            // fetch.
            val userLatLng: LatLng = if (locatorViewModel.stores.isNullOrEmpty()) {
                locatorViewModel.userLatLng
            } else {
                val coordinates = locatorViewModel.stores[0].getCoordinates()
                // Same [longitude, latitude] order as the markers. When the first store has
                // coordinates, the camera centres on it instead of the user's position.
                if (coordinates != null) LatLng(coordinates[1], coordinates[0]) else locatorViewModel.userLatLng
            }
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 15f))

            // A fetch starts only when SessionState.hasPendingChanges and the ViewModel's
            // firstLoad are both true. loading is set first so the status line shows the loading
            // text. fetchLocations takes longitude before latitude.
            if (SessionState.hasPendingChanges) {
                //make api call
                if (locatorViewModel.firstLoad) {
                    locatorViewModel.loading.value = true
                    locatorViewModel.fetchLocations(
                        locatorViewModel.userLatLng.longitude,
                        locatorViewModel.userLatLng.latitude
                    )
                }
            }

            // draw on map
            locatorViewModel.publishStoreItems()
        } else {
            // error, disable location on map
            map.isMyLocationEnabled = false
            // stores is emptied before publishStoreItems, so nothing from an earlier fetch is
            // published again.
            map.clear()
            locatorViewModel.stores = arrayListOf()
            locatorViewModel.publishStoreItems()
            // This fixed point stays in userLatLng, so a later refresh whose last location comes
            // back null centres and fetches around it. Zoom 0 is the widest view.
            locatorViewModel.userLatLng = LatLng(36.084621, -96.921387)
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(locatorViewModel.userLatLng, 0f))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the settings-screen code is handled. If the permission flag is unset, the map
        // refreshes only when GPS is now on and both permissions are granted; otherwise the
        // permissions are requested, and with GPS still off nothing happens. If the flag is
        // already set, the map refreshes directly.
        if (requestCode == gpsSettingsRequestCode) {
            if (!SessionState.hasLocationPermission) {
                val manager = locationManager!!
                val context = requireContext()
                if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    if (ContextCompat.checkSelfPermission(
                            context, Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(
                            context, Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        SessionState.hasLocationPermission = true
                        SessionState.isLocationEnabled = true
                        onMapRefresh()
                    } else {
                        // You need to ask the user to allow this permission!
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ),
                            permissionRequestCode
                        )
                    }
                }
            } else {
                onMapRefresh()
            }
        }
    }

    fun setStatusText(@StringRes label: Int, @DrawableRes icon: Int) {
        val text = resources.getString(label)
        locatorFragmentBinding.subtitle.text = text
        locatorFragmentBinding.icon.setImageResource(icon)
    }

    override fun onInfoWindowClick(marker: Marker) {
        // Each marker added by the listItems observer carries its Store as tag, which is what this
        // cast relies on.
        val selectedStore = marker!!.tag as Store
        // Name, street, city, state code and zip are each passed through Uri.encode, joined by
        // literal commas into the search query, and followed by zoom 11. Uri.encode turns a space
        // into %20 and a comma inside a field into %2C, so only the separators stay bare; a name
        // of Corner Shop becomes Corner%20Shop.
        var mapUrl = "https://www.google.com/maps/search/?api=1&query=${Uri.encode(selectedStore.getName())}"
        mapUrl = "$mapUrl,${Uri.encode(selectedStore.getStreetAddress())},${Uri.encode(selectedStore.getCity())}"
        mapUrl = "$mapUrl,${Uri.encode(selectedStore.getStateProvCode())},${Uri.encode(selectedStore.getZip())}&z=11"
        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl))
        startActivity(mapIntent)
    }

    override fun onResume() {
        super.onResume()
        showAlert("Cash Pickup Locators", "${LocatorFragment::class.simpleName}")
        // Registered here and unregistered in onPause, so the two calls must stay paired:
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        // onMapRefresh runs on every resume, so returning to the screen recentres the map and
        // publishes the stores again.
        requireContext().registerReceiver(gpsStateReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        onMapRefresh()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == permissionRequestCode) {
            // Only the first result is checked, which is ACCESS_FINE_LOCATION given the request
            // order. The granted path then checks GPS and both permissions again, as
            // onActivityResult does. An empty or denied result still calls onMapRefresh, which
            // shows the fallback view unless both SessionState flags are already set.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val manager = locationManager!!
                val context = requireContext()
                if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    if (ContextCompat.checkSelfPermission(
                            context, Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(
                            context, Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        SessionState.hasLocationPermission = true
                        SessionState.isLocationEnabled = true
                        onMapRefresh()
                    } else {
                        // One of the two permissions is still missing, so both are requested again
                        // under the same code, which brings the answer back here.
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ),
                            permissionRequestCode
                        )
                    }
                }
            } else {
                onMapRefresh()
            }
        }
    }

    /**
     * Kept in a property so the same instance is both registered and unregistered. Each change
     * updates SessionState.isLocationEnabled first. Turning GPS off prompts the user to open
     * location settings; turning it on repeats the permission check and then either refreshes or
     * requests the permissions.
     */
    private val gpsStateReceiver = object : GpsStateReceiver() {
        override fun onGpsEnabledChanged(isEnabled: Boolean) {
            SessionState.isLocationEnabled = isEnabled
            if (!isEnabled) {
                WalletHelper.showPrompt(requireContext(), {
                    val callSettingIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivityForResult(callSettingIntent, gpsSettingsRequestCode)
                }, {
                    setStatusText(
                        R.string.map_off_subtitle_txt,
                        R.mipmap.error_icon
                    )
                })
            } else {
                val manager = locationManager!!
                val context = requireContext()
                if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    if (ContextCompat.checkSelfPermission(
                            context, Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(
                            context, Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        SessionState.hasLocationPermission = true
                        SessionState.isLocationEnabled = true
                        onMapRefresh()
                    } else {
                        // You need to ask the user to allow this permission!
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ),
                            permissionRequestCode
                        )
                    }
                }
            }
        }
    }

    /**
     * Each new fix moves userLatLng and redraws the map. Any availability report that is not true
     * marks location disabled, so the next onMapReady takes its fallback branch.
     */
    val locationCallback = object : LocationCallback() {
        override fun onLocationAvailability(availability: LocationAvailability) {
            super.onLocationAvailability(availability)
            if (availability?.isLocationAvailable != true) {
                SessionState.isLocationEnabled = false
                mapFragment.getMapAsync(this@LocatorFragment)
            }
        }

        override fun onLocationResult(locationResult: LocationResult) {
            val lastLocation: Location = locationResult.lastLocation
            locatorViewModel.userLatLng = LatLng(lastLocation.latitude, lastLocation.longitude)
            mapFragment.getMapAsync(this@LocatorFragment)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume.
        requireContext().unregisterReceiver(gpsStateReceiver)
        AppUtils.dismissSnackbar()
    }
}

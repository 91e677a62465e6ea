/*
 * Shows a dialog with a title and a Kakao vector map marking a fixed starting point and a target
 * point read from mapX and mapY, joined by a straight route line. onViewCreated binds the views
 * and starts the map. The markers, the route and the zoom button handlers are attached only once
 * the map reports ready. The fragment's resume and pause are passed on to the map view, touches
 * are reported through onTouched, and onDismiss runs whenever the view is torn down.
 */
package com.lge.support.fifth.application.feature.tour

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.kakao.vectormap.KakaoMap
import com.kakao.vectormap.KakaoMapReadyCallback
import com.kakao.vectormap.LatLng
import com.kakao.vectormap.MapLifeCycleCallback
import com.kakao.vectormap.MapView
import com.kakao.vectormap.camera.CameraUpdateFactory
import com.kakao.vectormap.label.LabelOptions
import com.kakao.vectormap.label.LabelStyle
import com.kakao.vectormap.label.LabelStyles
import com.kakao.vectormap.route.RouteLineOptions
import com.kakao.vectormap.route.RouteLineSegment
import com.kakao.vectormap.route.RouteLineStyle
import com.kakao.vectormap.route.RouteLineStyles
import com.kakao.vectormap.route.RouteLineStylesSet
import com.lge.support.fifth.application.R
import timber.log.Timber

class MapPopup(
    private val title: String = "",
    private val mapX: String = "",
    private val mapY: String = "",
    private val onDismiss: () -> Unit = {},
    private val onTouched: () -> Unit = {}
) : DialogFragment() {

    private var tvTitle: TextView? = null
    private var mapView: MapView? = null
    private var ivClose: ImageView? = null
    private var btnZoomIn: ImageView? = null
    private var btnZoomOut: ImageView? = null
    private var touchArea: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system restores a popup after the activity is recreated through the no-argument
        // constructor, without its place and callbacks, so that one closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_location_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvTitle = view.findViewById(R.id.tv_title)
        mapView = view.findViewById(R.id.map_view)
        ivClose = view.findViewById(R.id.ic_close)
        btnZoomIn = view.findViewById(R.id.btn_zoomint)
        btnZoomOut = view.findViewById(R.id.btn_zoomout)
        touchArea = view.findViewById(R.id.touch_area)

        initMap()
        initView()
        
        // Handle touches on the map area
        touchArea?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                // This fires on ACTION_DOWN and on every ACTION_MOVE, so one drag calls onTouched
                // many times.
                onTouched()
            }
            // Returning false leaves the event unconsumed, so it still reaches the views beneath.
            false
        }
    }

    private fun initMap() {
        // Default location (Museum), used as the camera center and the route start
        val defaultPos = LatLng.from(35.72324464900959, 128.25712042897433)
        
        // Target location
        val targetPos = LatLng.from(mapX.toDouble(), mapY.toDouble())

        // The camera opens centred on the starting point, not the target, at the zoom level 12
        // returned below.
        val centerPos = defaultPos

        mapView?.start(object : MapLifeCycleCallback() {
            override fun onMapError(error: Exception?) {
                Timber.e("[KAKAO MAP] Map Error : ${error?.message}")
            }

            override fun onMapDestroy() {
                // Map Destroy
            }
        }, object : KakaoMapReadyCallback() {

            override fun getPosition(): LatLng = centerPos
            
            override fun getZoomLevel(): Int = 12

            // Zoom buttons are wired only here, so clicks made before the map is ready do nothing.
            override fun onMapReady(map: KakaoMap) {
                initMapController(map)

                // Labels
                map.labelManager?.run {
                    // 1. From Marker Style (Museum)
                    val fromStyles = addLabelStyles(LabelStyles.from(LabelStyle.from(R.drawable.ic_pin_from).setAnchorPoint(0.5f, 0.5f)))
                    val fromOptions = LabelOptions.from(defaultPos).setStyles(fromStyles)

                    // 2. Destination Marker Style (Target)
                    val destStyles = addLabelStyles(LabelStyles.from(LabelStyle.from(R.drawable.ic_destination_pin)
                        .setAnchorPoint(0.5f, 1.0f)
                        .setTextStyles(26, Color.BLACK, 2, Color.WHITE)
                        ))
                    // The destination pin is anchored at its bottom centre so its tip sits on the
                    // target, while the start pin is centred on its point.
                    val destOptions = LabelOptions.from(targetPos).setStyles(destStyles)
                    

                    val distance = calculateDistance(defaultPos, targetPos)
                    destOptions.setTexts(getString(R.string.location_popup_t1, distance / 1000))

                    layer?.addLabels(listOf(fromOptions, destOptions))
                }

                // Route Line
                map.routeLineManager?.let {
                    // The line is 8 wide in white with a 4-wide outline from map_popup_stroke,
                    // falling back to blue when the fragment has no context.
                    val lineStyles = RouteLineStyles.from(
                        RouteLineStyle.from(8f, Color.WHITE, 4f, context?.getColor(R.color.map_popup_stroke) ?: Color.BLUE)
                    )
                    val stylesSet = RouteLineStylesSet.from("route", lineStyles)
                    // A single straight segment joins the two points, using the first style of the
                    // set.
                    val options = RouteLineOptions.from(RouteLineSegment.from(listOf(defaultPos, targetPos)).setStyles(stylesSet.getStyles(0)))
                        .setStylesSet(stylesSet)

                    val layer = it.getLayer()
                    layer.addRouteLine(options)


                }
            }
        })
    }

    private fun initView() {
        tvTitle?.text = title

        ivClose?.setOnClickListener {
            dismiss()
        }
    }

    private fun initMapController(kakaoMap: KakaoMap) {
        // Each update is built once and reused, so every click moves the camera one zoom step from
        // its current level.
        val zoomIn = CameraUpdateFactory.zoomIn()
        val zoomOut = CameraUpdateFactory.zoomOut()

        btnZoomIn?.setOnClickListener {
            kakaoMap.moveCamera(zoomIn)
        }
        btnZoomOut?.setOnClickListener {
            kakaoMap.moveCamera(zoomOut)
        }
    }

    override fun onResume() {
        super.onResume()
        mapView?.resume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.pause()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // This runs on every view teardown, whether from the close button, an outside tap or the
        // host destroying the fragment.
        onDismiss()
    }

    /**
     * Uses the spherical law of cosines: the central angle in degrees times 60 gives nautical
     * miles, times 1.1515 statute miles, then times 1,609.344 metres. Points one degree of arc
     * apart give 60 × 1.1515 = 69.09 miles, about 111,190 m; identical points give acos(1) = 0, so
     * 0 m.
     */
    private fun calculateDistance(pos1: LatLng, pos2: LatLng): Double {
        val theta = pos1.longitude - pos2.longitude
        var dist = Math.sin(deg2rd(pos1.latitude)) * Math.sin(deg2rd(pos2.latitude)) + 
                   Math.cos(deg2rd(pos1.latitude)) * Math.cos(deg2rd(pos2.latitude)) * 
                   Math.cos(deg2rd(theta))
        dist = Math.acos(dist)
        dist = rad2deg(dist)
        dist *= 60 * 1.1515
        dist *= 1.609344 * 1000
        return dist
    }

    private fun deg2rd(deg: Double): Double = deg * Math.PI / 180

    private fun rad2deg(rad: Double): Double = rad * 180 / Math.PI
}

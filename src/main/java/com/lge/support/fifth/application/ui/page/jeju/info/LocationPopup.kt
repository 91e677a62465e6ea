/*
 * Shows a transparent dialog with a Kakao vector map for a destination given as longitude and
 * latitude text. The map marks a fixed start point and the destination and joins them with a
 * straight route line. The destination label carries time estimates worked out from the
 * great-circle distance between the two points. onViewCreated binds the views and starts the map,
 * and the map-ready callback later wires up the zoom buttons, labels and line. The fragment's
 * resume, pause and view teardown are passed on to the map view, and teardown also calls
 * onDismiss.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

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
import com.kakao.vectormap.camera.CameraUpdate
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
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

/**
 * Coordinates and callbacks live only in constructor fields, not in fragment arguments. onDismiss
 * runs from onDestroyView, so it fires however the view is torn down, not only from the close
 * icon.
 */
class LocationPopup(
    private val title: String = "",
    private val mapX: String = "", // lon
    private val mapY: String = "", // lat
    private val onDismiss: () -> Unit = {},
    private val onTouched: () -> Unit = {},
) : DialogFragment() {

    // These view references are null until onViewCreated binds them, and the safe calls make any
    // use before then do nothing.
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
        // A transparent window background means only the inflated layout draws around the content,
        // not the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_location_popup, container, false)
        return view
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
        // onTouched fires on every down and move event in this area, so it can be called many
        // times during one gesture.
        touchArea?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE -> {
                    onTouched()
                }
            }
            // Returning false leaves the event unconsumed, so normal touch handling of the area
            // goes on after onTouched.
            false
        }
    }

    private fun initMap() {
        // This point is only the initial camera centre, used together with zoom level 9 below. The
        // start of the route is a separate fixed point.
        val defPosition = LatLng.from(33.37669197791322, 126.5421713737364) // default 위치
        val startPosition = LatLng.from(33.3042074038577, 126.299661501283)
        val endPosition = LatLng.from(mapY.toDouble(), mapX.toDouble())
        val mapReadyCallback = object : KakaoMapReadyCallback() {

            @Override
            override fun getPosition(): LatLng {
                return defPosition
            }

            @Override
            override fun getZoomLevel(): Int {
                return 9
            }

            // This runs asynchronously after start, so the zoom buttons do nothing until the map
            // is ready.
            override fun onMapReady(kakaoMap: KakaoMap) {
                initMapController(kakaoMap)

                var labelManager = kakaoMap.getLabelManager()
                labelManager?.let {
                    // An anchor of (0.5, 0.5) centres the start pin on its coordinate. The end
                    // pin's (0.5, 0.9) puts a point near the bottom of its icon on the coordinate.
                    val startLabelStyles = it.addLabelStyles(
                        LabelStyles.from(
                            LabelStyle.from(R.drawable.ic_pin_from)
                                .setAnchorPoint(0.5F, 0.5F)
                        )
                    )
                    val endLabelStyles = it.addLabelStyles(
                        LabelStyles.from(
                            LabelStyle.from(R.drawable.ic_pin)
                                .setAnchorPoint(0.5F, 0.9F)
                                .setTextStyles(26, Color.BLACK, 2, Color.WHITE)
                        )
                    )
                    val startOptions = LabelOptions.from(startPosition)
                        .setStyles(startLabelStyles)
                    val endOptions = LabelOptions.from(endPosition)
                        .setStyles(endLabelStyles)
                    // The distance is in metres. For 30,000 m, normalTime is 447.76, which toInt
                    // splits into 7 and 27 for the second text, and taxiTime is 30.0, which gives
                    // 0 and 30 for the third.
                    val dist = calculateDistance(startPosition, endPosition)
                    val normalTime = dist / 67
                    val taxiTime = dist / 1000
                    // The first text gets taxiTime as an unrounded Double, while the second and
                    // third get truncated whole values split by 60.
                    endOptions.setTexts(
                        getString(R.string.location_popup_t1, taxiTime),
                        getString(
                            R.string.location_popup_t2,
                            normalTime.toInt() / 60,
                            normalTime.toInt() % 60
                        ),
                        getString(
                            R.string.location_popup_t3,
                            taxiTime.toInt() / 60,
                            taxiTime.toInt() % 60
                        )
                    )

                    val layer = it.getLayer()
                    layer?.addLabels(listOf(startOptions, endOptions))
                }
                /**
                 * 경로선 표시
                 */
                val manager = kakaoMap.getRouteLineManager()
                manager?.let {
                    // The single style in the set is picked by index 0 for the segment and also
                    // attached as the line's style set. Without a context, the colour falls back
                    // to blue.
                    val stylesSet = RouteLineStylesSet.from(
                        "route", RouteLineStyles.from(
                            RouteLineStyle.from(6.0f, context?.getColor(R.color.primary) ?: Color.BLUE)
                        )
                    )
                    // The segment has only the two end points, so it draws a straight line and
                    // does not follow any road.
                    val options = RouteLineOptions.from(
                        RouteLineSegment.from(
                            listOf(
                                startPosition,
                                endPosition
                            )
                        )
                            .setStyles(stylesSet.getStyles(0))
                    ).setStylesSet(stylesSet)

                    manager.getLayer().addRouteLine(options)
                }
            }
        }
        val stateCallback = object : MapLifeCycleCallback() {
            override fun onMapDestroy() {
            }

            override fun onMapError(error: Exception?) {
                Timber.e("[KAKAO MAP] Map Error : ${error?.message}")
            }
        }
        // start registers both callbacks, and map errors are only logged through Timber.
        mapView?.start(stateCallback, mapReadyCallback)
    }

    private fun initView() {
        tvTitle?.text = title
        ivClose?.setOnClickListener {
            dismiss()
        }
    }

    private fun initMapController(kakaoMap: KakaoMap) {
        // 줌 컨트롤 버튼 컨트롤러
        val zoomInUpdate: CameraUpdate = CameraUpdateFactory.zoomIn()
        val zoomOutUpdate: CameraUpdate = CameraUpdateFactory.zoomOut()
        // Each click moves the camera one zoom step, reusing the same CameraUpdate object.
        btnZoomIn?.setOnClickListener {
            kakaoMap.moveCamera(zoomInUpdate)
        }
        btnZoomOut?.setOnClickListener {
            kakaoMap.moveCamera(zoomOutUpdate)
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
        // The map is finished before super.onDestroyView, and the reference is nulled so later
        // onResume or onPause calls skip the map.
        mapView?.finish()
        mapView = null
        super.onDestroyView()
        onDismiss()
    }

    /**
     * 두 좌표 사이의 거리를 구함
     */
    private fun calculateDistance(origin: LatLng, dest: LatLng): Double {
        // This uses the spherical law of cosines: acos gives the central angle, which is converted
        // to degrees, multiplied by 69.09 miles per degree and then by 1609.344 metres per mile.
        // For two points one degree of latitude apart on the same meridian, the result is about
        // 111,190 m.
        val theta = origin.longitude - dest.longitude
        var dist = sin(deg2rd(origin.latitude)) * sin(deg2rd(dest.latitude)) + cos(deg2rd(origin.latitude)) * cos(
            deg2rd(dest.latitude)
        ) * cos(
            deg2rd(theta)
        )
        dist = acos(dist)
        dist = rad2deg(dist)
        dist = (dist * 69.09) * 1609.344
        return dist
    }

    // This multiplies by π/180, so 180 degrees becomes π.
    private fun deg2rd(deg: Double): Double {
        return (deg * PI / 180.0)
    }

    private fun rad2deg(rad: Double): Double {
        return (rad * 180 / PI)
    }
}

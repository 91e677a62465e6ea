/*
 * Helper functions used across the app: image loading and saving, Seoul-time timestamps, emulator
 * detection, distance-to-POI checks, crash-log email, angle normalisation, locale switching,
 * page-type labels, resource lookup by name, a custom toast and coroutine cancellation. Each
 * helper sits in the companion object and works on its own, sharing no state except the DOMAIN_ID
 * constant that the email description uses.
 */
package com.lge.support.fifth.application.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

import com.lge.robot.platform.data.PosXYZDeg
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.robot.platform.util.poi.data.POI
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.email.Email
import com.lge.support.fifth.application.email.EmailAuth
import com.lge.support.fifth.application.email.EmailManager
import com.lge.support.fifth.application.email.EmailManagerBuilder
import com.lge.support.fifth.application.ui.component.CustomToast

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class Utils {

    companion object {
        private const val DOMAIN_ID = "jeju_am"
        /**
         * Returns the decoded file as a mutable ARGB_8888 bitmap, or the emergency icon if
         * decoding fails. BitmapFactory.decodeFile gives null for a missing or unreadable file, so
         * the copy call throws, the exception is caught, and the preloaded icon is returned.
         */
        fun getImageBitmap(ctx: Context, filePath: String): ImageBitmap {
            val icon = BitmapFactory.decodeResource(ctx.resources, R.drawable.emergency_icon)
            var image: ImageBitmap = icon.asImageBitmap()

            try {
                val myBitmap = BitmapFactory.decodeFile(filePath)
                    .copy(Bitmap.Config.ARGB_8888, true)
                image = myBitmap.asImageBitmap()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return image
        }

        fun getCurrentTime(format: String = "yyyyMMddHHmmss"): String {
            // 현재시간을 전달할 포맷 형식으로 저장한다.
            val sdfNow = SimpleDateFormat(format, Locale.KOREAN)

            // 현재시간을 nowDate 변수에 저장한다.
            val nowDate = Date(System.currentTimeMillis())

            // The zone is fixed here, so the result is Seoul local time whatever the device's
            // zone; the default pattern gives a 14-digit year-to-second string.
            sdfNow.timeZone = TimeZone.getTimeZone("Asia/Seoul")
            return sdfNow.format(nowDate)
        }

        fun isUseEmulator(): Boolean {
            // The substring test is case-sensitive and runs on every call, logging the result at
            // error level each time.
            val result = Build.MODEL.contains("Emulator") || Build.MODEL.contains("SDK")
            Timber.e("Is Emulator: $result")
            return result
        }

        fun isNearGoal(
            poiList: List<POI>,
            goalPoi: String,
            currentRobotPosition: SLAM3DPos,
            range: Double = 0.5
        ): Boolean {
            // Matches on nameKr and takes the first match; an unknown name means not near, not an
            // error.
            val goalPlace = poiList.firstOrNull { it.nameKr == goalPoi } ?: return false

            // Planar distance in x and y only; height is ignored. Robot at (1.0, 1.0), goal at
            // (1.3, 1.4): sqrt(0.09 + 0.16) = 0.5, which is not below the default 0.5, so the
            // result is false.
            val distance = sqrt(
                (currentRobotPosition.robotPos.x - goalPlace.positionX)
                        * (currentRobotPosition.robotPos.x - goalPlace.positionX)
                        +
                        (currentRobotPosition.robotPos.y - goalPlace.positionY)
                        * (currentRobotPosition.robotPos.y - goalPlace.positionY)
            )
            Timber.i("목적지와 현재위치 거리: %.2f m".format(distance))
            return distance < range
        }

        fun sendEmailMessage(filePath: String, body: String = "", onSuccess: () -> Unit = {}, onFailure: () -> Unit = {}) {
            // Runs without blocking the caller; failures are printed and reported through onFailure.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val email = Email()
                    val description = "description: ver(c8fa327 release 202512231042), domain(${DOMAIN_ID}), model(${Build.MODEL}), ip(${NetworkUtil.getInstance().getIPAddress()})"

                    // An empty path leaves the Email's filePath untouched; a path to a missing
                    // file is replaced by an empty string so no attachment is named.
                    if (filePath.isNotEmpty()) {
                        if(!File(filePath).exists()) {
                            email.filePath = ""
                        } else {
                            email.filePath = filePath
                        }
                    }
                    email.subject = "CrashLog"
                    // Without a caller-supplied body, the mail carries the build, domain, device
                    // model and IP description.
                    email.body = if (body.isNotEmpty()) body else description

                    // The manager is configured through the builder first, and only then is send()
                    // called on the shared EmailManager instance, so this order must be kept.
                    // onSuccess and onFailure run on the IO dispatcher thread, not the caller's.
                    EmailManagerBuilder()
                        .setAuth(
                            EmailAuth(
                                "crashlog@mail.example",
                                "PASSWORD_PLACEHOLDER"
                            )
                        )  //계정이름, 패스워드 입력 필수
                        .setContents(email)
                        .build()
                    EmailManager.getInstance().send()
                    onSuccess()
                } catch (e: Exception) {
                    e.printStackTrace()
                    onFailure()
                }
            }
        }

        fun PosXYZDeg.degToDegree(): Double {
            // Maps angles to [0, 360) for any deg of -360 or more: -90 gives 270, 450 gives 90.
            return (this.deg + 360) % 360
        }

        /** 앱 Locale 변경 */
        fun changeLocale(language: String, context: Context) {
            // Sets both the JVM default locale and the app resources configuration, so later
            // string lookups and locale-dependent formatting use the new language.
            val locale = Locale(language)
            Locale.setDefault(locale)
            val configuration = Configuration()
            configuration.setLocale(locale)
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        }

        fun isEmpty(list: List<*>?): Boolean {
            return list == null || list.isEmpty()
        }

        fun checkPageTypeName(pageType: String): String {
            // Groups each known page type under one of four labels; any unlisted type, including
            // different spellings of a listed one, gets the else label.
            return when (pageType) {
                "NORMAL" -> "안내"
                "MAIN" -> "안내"
                "GUIDE_MOVE" -> "안내"
                "GUIDE_STAY" -> "대기"
                "GUIDE_END" -> "안내"
                "DOCNT_GUIDE" -> "도슨트"
                "DOCNT_MOVE" -> "도슨트"
                "DOCENT_STAY" -> "대기"
                "DOCNT_END_CHILDREN" -> "도슨트"
                "PROMOTE_STAY" -> "대기"
                "STAY" -> "대기"
                "MOVE_STAY" -> "이동홍보"
                "SCH_MOVE" -> "이동홍보"
                "RECOGNITION" -> "안내"
                "DOCENT" -> "도슨트"
                "CHAT_ANSWER" -> "안내"
                "DOCNT_LIST" -> "도슨트"
                "DOCNT_END" -> "도슨트"
                "DOCENT_RECOGNITION" -> "도슨트"
                else -> {
                    "기타"
                }
            }
        }

        fun getStringId(context: Context, strName: String): String {
            return try {
                // Resolves the string resource by name at runtime and returns its text, not an id.
                // An unknown name yields identifier 0, getString then throws, and the caller
                // receives an empty string.
                context.resources.getString(context.resources.getIdentifier("${context.packageName}:string/$strName", null, null))
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Shows the custom toast with the icon left of the text, yOffset pixels below the centre.
         */
        fun showCustomToastMessage(context: Context, iconRes: Int, text: String, yOffset: Int) {
            CustomToast.makeText(context, text, Toast.LENGTH_SHORT).apply {
                // If the toast has no view or no tv_toast_text, the icon is skipped but the toast
                // still shows.
                view?.findViewById<TextView>(R.id.tv_toast_text)?.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                setGravity(Gravity.CENTER, 0, yOffset)
            }.show()
        }

        fun cancelJob(job: Job?) {
            try {
                // A null, finished or already cancelled job is left alone; any exception during
                // cancel is logged rather than thrown.
                if(job != null && job.isActive) {
                    job.cancel()
                }
            } catch (e: Exception) {
                Timber.e(e, e.message)
            }
        }

        @Throws(IOException::class)
        fun bitmapConvertFile(bitmap: Bitmap, strFilePath: String, id: String) {
            // The file is named id plus ".jpeg" inside the given directory; an existing file is
            // reused and overwritten when the stream opens.
            val file = File(strFilePath, "$id.jpeg")
            var fileOutputStream: FileOutputStream
            try {
                file.createNewFile()
                fileOutputStream = FileOutputStream(file)
            } catch (e: Exception) {
                e.printStackTrace()
                // If the file cannot be created or opened, nothing is written and the exception
                // reaches the caller.
                throw e
            }

            try {
                // Quality 100 gives the least JPEG compression. A failure while compressing is
                // only printed, and the stream is still closed in finally.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                fileOutputStream.close()
            }
        }

        fun Double.toDeg() : Double {
            // Turns a [0, 360) heading into the signed range [-180, 180): 270 becomes -90, 179
            // stays, and 180 becomes -180.
            return if(this < 180) this else this - 360
        }

    }
}

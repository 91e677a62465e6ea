/*
 * Loads emotion cues from a WebVTT-style text file and maps a playback position to the emotion
 * active at that time. readFile must run first and appends VttData entries. changeFace then finds
 * the cue that covers a position and reports only changes, keeping the last reported emotion in
 * currFace.
 */
package com.lge.support.fifth.application.data

import java.io.File
import java.text.SimpleDateFormat
import java.util.Scanner
import org.joda.time.DateTime
import timber.log.Timber

class VTTMgr() {
    private var arrVttData = ArrayList<VttData>()

    private var currFace = ""

    /**
     * Positions outside every cue give "Normal". If several cues cover the position, the first one
     * loaded wins, and both ends are inclusive.
     */
    fun changeFace(pos: Int): String{
        var result = "Normal"
        val cue = arrVttData.firstOrNull { pos <= it.eTime && it.sTime <= pos }
        cue?.also {
            result = it.emotion
        }

        // Returns the emotion only when it differs from the last one returned, otherwise an empty
        // string, so callers can treat "" as no change.
        if (currFace != result) {
            Timber.i("[VTT] currFace: $result")
            currFace = result
            return currFace
        }
        return ""
    }

    fun readFile(path: String) {
        val file = File(path)
        if(!file.exists()){
            Timber.e("[VTT] File not exist")
            return
        }

        val strings = Scanner(file)
        val list = ArrayList<String>(2)
        var index = 0
        while (strings.hasNextLine()) {
            try {
                val line = strings.nextLine()
                // Blank lines and the header line are skipped without counting toward the pair.
                if (line.isEmpty() || line.indexOf("WEBVTT") != -1) {
                    continue
                }

                // Each cue is a timing line followed by an "emotion:" line
                list.add(line)
                // After two kept lines the pair is parsed and reset, so each cue must be exactly
                // two consecutive non-blank lines.
                if(++index == 2){
                    if(list.size > 1){
                        val vttData = VttData()
                        (list[0].split("-->")[0]).let { stime ->
                            val date = SimpleDateFormat("mm:ss").parse(stime)
                            vttData.sTime = DateTime(date?.time).millisOfDay().get()
                        }
                        (list[0].split("-->")[1]).let { etime ->
                            val date = SimpleDateFormat("mm:ss").parse(etime)
                            vttData.eTime = DateTime(date?.time).millisOfDay().get()
                        }

                        (list[1].split(":")[0]).let { emotion ->
                            vttData.emotion = emotion
                        }
                        arrVttData.add(vttData)
                    }
                    list.clear()
                    index = 0
                }
            } catch (e: Exception) {
                // A malformed pair is dropped and counting restarts with the next line.
                Timber.e(e)
                list.clear()
                index = 0
            }
        }
        strings.close()
    }
}

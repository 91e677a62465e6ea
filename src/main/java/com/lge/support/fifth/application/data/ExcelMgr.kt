/*
 * Reads a spreadsheet bundled in the app assets into rows of cell text using the jxl library. The
 * asset stream and the workbook open lazily on the first readData call and are then reused by
 * later calls.
 */
package com.lge.support.fifth.application.data

import android.content.Context
import java.io.InputStream
import jxl.Sheet
import jxl.Workbook

class ExcelMgr(context: Context, val path: String, val sheet: String = "") {

    private val mStream: InputStream by lazy {
        context.resources.assets.open(path)
    }

    private val mWorkBook: Workbook by lazy {
        Workbook.getWorkbook(mStream)
    }

    fun readData(): List<List<String>> {
        // An empty sheet name selects the first sheet; otherwise the sheet is looked up by its
        // name.
        val workSheet: Sheet = if (sheet.isEmpty()) mWorkBook.getSheet(0) else mWorkBook.getSheet(sheet)
        val list = mutableListOf<List<String>>()
        // The first row holds the headers and is skipped
        for (top in 1 until workSheet.rows) {
            val row = workSheet.getRow(top)
            // Rows with no cells are left out, so the result can hold fewer rows than the sheet.
            if (row.isNotEmpty()) {
                val da = row.map { cell ->
                    cell.contents.toString()
                }
                list.add(da)
            }
        }
        return list
    }
}

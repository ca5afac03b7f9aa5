/*
 * Provides Russian month names, reads a whole UTF-8 stream into one string, and formats numbers
 * with French-locale digit grouping.
 */
package ru.beldador.otk.utils

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.text.NumberFormat
import java.util.Locale

object  Tools {

    /**
     * Index 0 is January, so a 1-based month number needs month - 1.
     */
    var MONTHS = arrayOf("Январь","Февраль","Март","Апрель","Май","Июнь","Июль","Август","Сентябрь","Октябрь","Ноябрь","Декабрь")

    /**
     * readLine strips line terminators, so lines are joined with nothing between them; for
     * example, "a\nb" becomes "ab".
     */
    fun readToString(input: InputStream): String {
        val inputStreamReader = InputStreamReader(input, "UTF-8")
        val builder = StringBuilder()
        val reader = BufferedReader(inputStreamReader)
        var inputString: String? = reader.readLine()
        while (inputString != null) {
            builder.append(inputString)
            inputString = reader.readLine()
        }
        return builder.toString()
    }

    fun reFormatNumber(number: Float?): String {
        val nf = NumberFormat.getInstance(Locale.FRENCH) // французский использует пробелы для разделения

        // A null argument throws NullPointerException here.
        return nf.format(number!!)
    }

    fun reFormatNumber(number: String): String {
        val nf = NumberFormat.getInstance(Locale.FRENCH) // французский использует пробелы для разделения
        var out = number
        // For example, "1234.5" becomes "1 234,5", while unparsable input such as "abc" is
        // returned unchanged.
        try {
            out = nf.format(number.toFloat())
        }
            catch(e:Exception){
                out = number
            }
        return out
    }
}

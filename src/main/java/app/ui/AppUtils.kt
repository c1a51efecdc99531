/*
 * Holds stateless helpers for the UI: SHA-256 hex hashing, number and timestamp text, colored HTML
 * snippets, snackbars, hiding the keyboard and trimming a URL after a domain. Two nested classes
 * work together on a row of one-character OTP boxes. The watcher keeps each box to one character
 * and moves focus forward or back. The key listener moves focus back when delete is pressed in an
 * empty box. Each box gets its own instances with its index, and list order decides which box is
 * next or previous.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object AppUtils {
    /**
     * Masking with 0xff maps the signed byte to 0–255, so each byte yields exactly two lowercase
     * hex digits; byte -1 becomes 255, then "ff".
     */
    fun toHex(bytes: ByteArray): String {
        val result = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            result.append(String.format("%02x", b.toInt() and 0xff))
        }
        return result.toString()
    }

    @JvmStatic fun blueText(text: String): String {
        return "<font color='#5598ba'>$text</font>"
    }

    /**
     * Groups digits with English separators, so 1234567 becomes "1,234,567".
     */
    @JvmStatic fun formatNumber(number: Long): String? {
        try {
            val format = NumberFormat.getIntegerInstance(Locale.ENGLISH)
            return format.format(number)
        } catch (e: NumberFormatException) {
            return ""
        }
    }

    /**
     * Returns the current epoch time in milliseconds as a decimal string, and logs a fresh reading
     * at error level under the tag timestamp.
     */
    @JvmStatic fun currentTimestamp(): String? {
        val sdf = SimpleDateFormat("ddMMyyyyHHmmss", Locale.ENGLISH)
        val tz = TimeZone.getTimeZone("Asia/Yangon")
        sdf.timeZone = tz

        val mcurrentTime: Calendar = Calendar.getInstance(tz)
        val millis: Long = mcurrentTime.timeInMillis
        val timeStamp = millis.toString()

        Log.e("timestamp", Calendar.getInstance(tz).timeInMillis.toString())
        return timeStamp
    }

    /**
     * Hashes the string's UTF-8 bytes with SHA-256 and returns 64 lowercase hex characters via
     * toHex. If the algorithm is unavailable, md stays null and md!! throws, which the outer catch
     * turns into a null result, as with any other failure.
     */
    @JvmStatic fun sha256(password: String): String? {
        try {
            // getInstance() method is called with algorithm SHA-256
            var md: MessageDigest? = null
            try {
                md = MessageDigest.getInstance("SHA-256")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }

            // digest() method is called
            // to calculate message digest of the input string
            // returned as array of byte
            md!!.reset()
            val bytes = md.digest(password.toByteArray())

            // Convert message digest into hex value
            var hashtext = toHex(bytes)

            // return the HashText
            return hashtext
        } catch (e: Exception) {
            // Missing digest algorithm or hashing failure yields null
        }
        return null
    }

    @JvmStatic fun redText(text: String): String {
        return "<font color='#E7442E'>$text</font>"
    }

    /**
     * Anchors a long snackbar to android.R.id.content, the activity's root content view; the !!
     * throws if that view is not found.
     */
    @JvmStatic fun showSnackbar(text: String, activity: FragmentActivity) {
        val snackbar: Snackbar = Snackbar.make(
            activity.findViewById<View>(android.R.id.content)!!,
            text,
            Snackbar.LENGTH_LONG
        )
        snackbar.show()
    }

    /**
     * On delete release in an already empty box, focus moves back one box, so repeated deletes
     * walk leftward; returning false lets the key continue to normal handling.
     */
    class OtpKeyListener(private val index: Int,private val editTexts: List<EditText>) :
        View.OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP) {
                if (editTexts[index].text.toString().isEmpty()) {
                    if (index != 0) {
                        editTexts[index - 1].requestFocus()
                    }
                }
            }
            return false
        }
    }

    class OtpTextWatcher(
        private val index: Int,
        private val editTexts: List<EditText>,
        private val activity: Activity
    ) :  TextWatcher {
        private var isFirst = false
        private var isLast = false
        private var currentText = ""

        /**
         * Index 0 is marked first and the final index last; boxes in between are neither, which
         * decides whether focus may move back or forward.
         */
        init {
            if (index == 0) this.isFirst = true
            else if (index == editTexts.size - 1) this.isLast = true
        }

        /**
         * Only the inserted range is kept: typing "2" into a box holding "1" gives start 1, count
         * 1, so the box becomes "2" rather than "12"; a pure deletion has count 0 and gives "".
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            currentText = s.subSequence(start, start + count).toString().trim()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // A paste of "123" keeps only "1".
            val text = when {
                currentText.length <= 1 -> currentText
                else -> currentText[0].toString()
            }
            // The watcher is detached around setText, or the programmatic change would call
            // afterTextChanged on itself again; the caret goes after the kept character.
            editTexts[index].removeTextChangedListener(this)
            editTexts[index].setText(text)
            editTexts[index].setSelection(text.length)
            editTexts[index].addTextChangedListener(this)

            if (text.length == 1) {
                if (!isLast) editTexts[index + 1].requestFocus()

                val allFilled = editTexts.all { it.text.toString().trim().isNotEmpty() }
                // The keyboard is hidden only when the last box gets a character and every box
                // holds non-blank text.
                if (allFilled && isLast) {
                    if (activity.currentFocus != null)
                        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            activity.currentFocus!!.windowToken,
                            0
                        )
                }

            } else if (text.isEmpty() && !isFirst) {
                editTexts[index - 1].requestFocus()
            }
        }
    }

    /** Hides the soft keyboard from the activity's focused view, as OtpTextWatcher does. */
    @JvmStatic fun dismissKeyboard(activity: Activity) {
        if (activity.currentFocus != null)
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                activity.currentFocus!!.windowToken,
                0
            )
    }

    @JvmStatic fun extractLastPathSegment(context: Context, path: String): String {
        Log.d("Split string: ", "${path } ")

        return try {
            var shortedString = path
            val segments = path.split(Regex(".com/"))
            val splitArray = segments.dropLastWhile { it.isEmpty() }.toTypedArray()
            Log.d("Split string: ", "${splitArray[1] } ")
            if (splitArray.size == 2)
                return splitArray[1]
            return shortedString
        } catch (e: Exception) {
            path
        }
    }
}

/*
 * Kotlin wrappers that forward each call unchanged to the static helpers in
 * ViewStateListener.ViewExtensionsKt, adding default arguments and extension-call syntax. The
 * file-level JvmName makes Java see these as static methods of ViewExtensions, where the defaults
 * do not apply and every argument must be passed.
 */
@file:JvmName("ViewExtensions")

package app.ecommerce.listener

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.bumptech.glide.request.RequestOptions
import com.pelnolia.ecommerce.R

/**
 * The Kotlin forms of the view helpers in ViewStateListener.ViewExtensionsKt, with their default
 * arguments, for the screens that call them as extension functions.
 */
fun View.setVisibilityState(showList: Boolean, removeFromFlow: Boolean = false) {
    ViewStateListener.ViewExtensionsKt.setVisibilityState(this, showList, removeFromFlow)
}

/**
 * Without this name the function would compile to the same static signature as the extension
 * above, (View, boolean, boolean), and the two would clash.
 */
@JvmName("setVisibilityStateOf")
fun setVisibilityState(view: View, showList: Boolean, removeFromFlow: Boolean = false) {
    ViewStateListener.ViewExtensionsKt.setVisibilityState(view, showList, removeFromFlow)
}

/**
 * Makes the same call as setVisibilityState; only the name differs.
 */
fun View.setVisible(showList: Boolean, removeFromFlow: Boolean = false) {
    ViewStateListener.ViewExtensionsKt.setVisibilityState(this, showList, removeFromFlow)
}

fun ImageView.loadImage(
    remote: Any?,
    default: Int = R.drawable.default_product,
    imageLoader: RequestOptions? = null,
    context: Context? = null,
    reqWidth: Int? = null,
    reqHeight: Int? = null
) {
    ViewStateListener.ViewExtensionsKt.loadImage(this, remote, default, imageLoader, context, reqWidth, reqHeight, 0)
}

fun ComponentActivity.observeLifecycle() {
    ViewStateListener.ViewExtensionsKt.observeLifecycle(this)
}

fun TextView.applyStrikeThrough() {
    ViewStateListener.ViewExtensionsKt.applyStrikeThrough(this)
}

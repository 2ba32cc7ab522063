/*
 * Fades views in or out over 200 ms with each view's property animator.
 */
package utils

import android.view.View

object ViewAnimations {
    private const val DURATION = 200L

    /** Fades the view out, then removes it from the layout. */
    fun hide(view: View) {
        view.animate().alpha(0f).setDuration(DURATION).withEndAction { view.visibility = View.GONE }
    }

    /** Puts the view back and fades it in. */
    fun show(view: View) {
        // Made visible first, since a GONE view would not be seen fading; the fade starts from the
        // current alpha, which is 0 after hide.
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(DURATION)
    }
}

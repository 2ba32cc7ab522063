/*
 * Turns a tap on one of three list entries into WallpaperManager flags. The tapped index selects
 * from FLAGS, and the result goes to the listener given to newInstance. show adds the fragment
 * under one fixed tag.
 */
package common

import android.app.Dialog
import android.app.WallpaperManager
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bluechip.demon.slayer.wallpaper.R

/** Bottom sheet offering home screen, lock screen or both; the choice goes to the listener. */
class SetWallpaperDialog : DialogFragment() {
    /**
     * Set only through newInstance, so a dialog the framework recreates with the no-argument
     * constructor has none, and its taps reach nothing.
     */
    private var listener: OnSetWallpaperListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(R.array.wallpaper_targets) { _, which -> listener?.onWallpaperSet(FLAGS[which]) }
            .create()
            .apply { window?.setGravity(Gravity.BOTTOM) }

    fun show(manager: FragmentManager) = show(manager, TAG)

    companion object {
        private const val TAG = "SetWallpaperDialog"
        // Indexed by the tapped item: 0 is home, 1 is lock and 2 is both, so the wallpaper_targets
        // entries must come in this order.
        private val FLAGS = intArrayOf(
            WallpaperManager.FLAG_SYSTEM,
            WallpaperManager.FLAG_LOCK,
            WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK,
        )

        fun newInstance(listener: OnSetWallpaperListener) = SetWallpaperDialog().apply { this.listener = listener }
    }
}

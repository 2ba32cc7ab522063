/*
 * Binds the main activity layout. inflate builds the views without a parent, and bind looks up the
 * view pager and the bottom chip bar by id and wraps them with the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bluechip.demon.slayer.wallpaper.R;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;

/** View binding of activity_main.xml, written as the view-binding generator would. */
public final class ActivityMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewPager2 viewPager;
    public final ChipNavigationBar bottomMenu;

    private ActivityMainBinding(LinearLayout rootView, ViewPager2 viewPager, ChipNavigationBar bottomMenu) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.bottomMenu = bottomMenu;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout params are settled only when
        // setContentView attaches it.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View rootView) {
        // The cast throws if the layout's root is not a LinearLayout, and an id missing from the
        // layout leaves its field null.
        return new ActivityMainBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.view_pager), rootView.findViewById(R.id.bottom_menu));
    }
}

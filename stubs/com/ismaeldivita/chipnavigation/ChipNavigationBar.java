package com.ismaeldivita.chipnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bluechip.demon.slayer.wallpaper.R;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for ChipNavigationBar, which is not served: a row with one item (its title) per entry
 * of the menu resource named by cnb_menuResource. A tap on an item, or H(...), selects it and calls
 * the listener with the item's id.
 */
public class ChipNavigationBar extends LinearLayout {
    private Function1<Integer, ?> listener;

    public ChipNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChipNavigationBar);
        int menuResource = array.getResourceId(R.styleable.ChipNavigationBar_cnb_menuResource, 0);
        array.recycle();
        PopupMenu popup = new PopupMenu(context, this);
        popup.inflate(menuResource);
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView view = new TextView(context);
            view.setId(item.getItemId());
            // Each item shows only its title, with no icon, unlike the library, whose items show
            // the menu icon and reveal the title when selected.
            view.setText(item.getTitle());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 32, 0, 32);
            view.setTextColor(Color.DKGRAY);
            view.setOnClickListener(v -> setItemSelected(v.getId(), true));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnItemSelectedListener(Function1<Integer, ?> listener) {
        this.listener = listener;
    }

    /** Kotlin's $default bridge of setItemSelected(id, isSelected = true): mask bit 2 means the default. */
    public static void H(ChipNavigationBar bar, int id, boolean isSelected, int mask, Object marker) {
        bar.setItemSelected(id, (mask & 2) != 0 || isSelected);
    }

    private void setItemSelected(int id, boolean isSelected) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            boolean selected = item.getId() == id ? isSelected : item.isSelected() && !isSelected;
            item.setSelected(selected);
            item.setBackgroundColor(selected ? Color.rgb(63, 81, 181) : Color.TRANSPARENT);
            item.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        }
        if (isSelected && listener != null) {
            listener.invoke(id);
        }
    }
}

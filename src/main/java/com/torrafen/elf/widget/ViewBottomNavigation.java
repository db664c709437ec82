package com.torrafen.elf.widget;

/**
 * Tab bars of the app: the callback they report a chosen tab through.
 */
public class ViewBottomNavigation {

    public interface TabChangeListener {
        void onTabChanged(int position);
    }
}

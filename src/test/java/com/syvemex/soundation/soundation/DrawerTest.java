/*
 * Drives the main screen's drawer through the toolbar's menu item and the navigation view's items.
 * It checks that the menu item opens and closes the drawer, and that the search and downloads
 * items start their activities. Drawer state is read only after a draw, and each check is retried
 * through StandIn.waitFor so the slide can advance between draws.
 */
package com.syvemex.soundation.soundation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;

import com.soundation.music.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    // Robolectric draws no frames, and the drawer slides only as it is drawn: draw one, then look
    static boolean drawnOpen(DrawerLayout drawer) {
        // The bitmap matches the drawer's size so the whole layout, drawer included, is drawn.
        drawer.getRootView().draw(new Canvas(Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888)));
        return drawer.isDrawerOpen(Gravity.START);
    }

    static boolean drawnClosed(DrawerLayout drawer) {
        // isDrawerVisible stays true while any part of the drawer shows, so this holds only once
        // it has slid fully shut.
        return !drawnOpen(drawer) && !drawer.isDrawerVisible(Gravity.START);
    }

    @Test
    public void menuTogglesTheDrawerAndItsItemsStartTheirScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Menu drawerMenu = ((NavigationView) activity.findViewById(R.id.nvView)).getMenu();
        Menu toolbarMenu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // The toolbar's menu may be filled after setup, so the item is awaited before it is used.
        StandIn.waitFor(() -> toolbarMenu.findItem(R.id.action_menu) != null);

        toolbarMenu.performIdentifierAction(R.id.action_menu, 0);
        StandIn.waitFor(() -> drawnOpen(drawer));
        toolbarMenu.performIdentifierAction(R.id.action_menu, 0);
        StandIn.waitFor(() -> drawnClosed(drawer));

        toolbarMenu.performIdentifierAction(R.id.action_menu, 0);
        StandIn.waitFor(() -> drawnOpen(drawer));
        // Choosing the item must both start its activity and close the drawer; the two are checked
        // in that order.
        drawerMenu.performIdentifierAction(R.id.nav_search, 0);
        assertEquals(SearchActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        StandIn.waitFor(() -> drawnClosed(drawer));

        // The drawer is already closed here, and the item acts through the menu without opening
        // it.
        drawerMenu.performIdentifierAction(R.id.nav_downloaded, 0);
        assertEquals(DownloadsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Robolectric tests of the category screen, plus helpers that the other screen tests import.
 * menuStarts builds the options menu, picks an item and returns the next started intent.
 * assertMenuOpensHomeAndFavorites runs menuStarts twice for the menu the posts screens share, and
 * text reads a TextView in a row. The tests start the screen as the launcher does, then check the
 * sorted rows, that image streams get closed, and the favorites and about items.
 */
package com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

  /** Picks a menu item as a user would and returns the screen it started, or null. */
  static Intent menuStarts(Activity activity, int itemId) {
    // RoboMenu is Robolectric's menu for onCreateOptionsMenu to fill; findItem finds the item only
    // after that call.
    Menu menu = new RoboMenu(activity);
    activity.onCreateOptionsMenu(menu);
    activity.onOptionsItemSelected(menu.findItem(itemId));
    // Robolectric removes the returned intent from its queue, so a later call sees only what was
    // started after it; null means nothing was started.
    return shadowOf(activity).getNextStartedActivity();
  }

  /** The posts screens share one menu: home and favorites. */
  static void assertMenuOpensHomeAndFavorites(Activity activity) {
    assertEquals(MainAct.class.getName(),
        menuStarts(activity, R.id.action_home).getComponent().getClassName());
    assertEquals(ActivityFav.class.getName(),
        menuStarts(activity, R.id.action_favori).getComponent().getClassName());
  }

  static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void listsCategoriesAndOpensTheTappedOne() {
    // Started as the launcher starts it, from the manifest's MAIN/LAUNCHER entry.
    Context app = RuntimeEnvironment.getApplication();
    // Returns null if the manifest declares no launcher activity, which makes the next line fail.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(MainAct.class.getName(), launch.getComponent().getClassName());
    MainAct activity = Robolectric.buildActivity(MainAct.class, launch).setup().get();
    ListView list = (ListView) activity.findViewById(R.id.list);
    // Binding the rows again, "Wishes" with its image, leaves no asset stream open.
    int openAssets = ReflectionHelpers.getField(activity.getAssets(), "mNumRefs");
    shadowOf(list).populateItems();
    assertEquals(openAssets, (int) ReflectionHelpers.getField(activity.getAssets(), "mNumRefs"));

    // Sorted by name; "Quotes" has no posts and is left out.
    assertEquals(3, list.getAdapter().getCount());
    // Row 2 is the last of the three rows sorted by name.
    View row = list.getChildAt(2);
    assertEquals("Wishes", text(row, R.id.tv_name));
    assertEquals("Warm wishes for the year 2017", text(row, R.id.tv_description));
    assertEquals("3", text(row, R.id.tv_count));

    shadowOf(list).performItemClick(2);
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(ActivListe.class.getName(), started.getComponent().getClassName());
    assertEquals("1", started.getStringExtra("CategoryId"));
    assertEquals("Wishes", started.getStringExtra("CategoryName"));
  }

  @Test
  public void menuOpensFavoritesAndAbout() {
    MainAct activity = Robolectric.buildActivity(MainAct.class).setup().get();
    assertEquals(ActivityFav.class.getName(),
        menuStarts(activity, R.id.action_favori).getComponent().getClassName());

    // No store app: the error toast instead of a crash.
    assertNull(menuStarts(activity, R.id.action_about));
    assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());

    // With an app that handles the store address, About opens it.
    ComponentName storeApp = new ComponentName("store.app", "store.app.Details");
    // A registered activity with a VIEW filter for the market scheme lets the store intent
    // resolve, so About now starts it instead of showing the toast.
    shadowOf(activity.getPackageManager()).addActivityIfNotPresent(storeApp);
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addDataScheme("market");
    shadowOf(activity.getPackageManager()).addIntentFilterForActivity(storeApp, filter);
    assertEquals(activity.getString(R.string.package_app),
        menuStarts(activity, R.id.action_about).getDataString());
  }
}

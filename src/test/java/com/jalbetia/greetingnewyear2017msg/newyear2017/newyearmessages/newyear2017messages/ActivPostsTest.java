/*
 * Robolectric tests of the post reader, opened on the second post of category "1" as the list
 * screen opens it. Each test finds a page's view through the pager's adapter and clicks that
 * page's buttons. It then reads the post's visit, share and favorite columns straight from the
 * database through DAO, so the tests check what was written and not only what is shown.
 */
package com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages;

import static org.junit.Assert.assertEquals;
import static com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.MainActTest.assertMenuOpensHomeAndFavorites;
import static com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.MainActTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.database.DAO;
import com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.database.Variables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivPostsTest {

  /** Opens the reader as ActivListe does after a tap on the second row of "Wishes". */
  private static ActivPosts openSecondWish() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivPosts.class);
    // The position is an int extra while the category id is a string, the same types
    // ActivListeTest checks the list sends.
    intent.putExtra("PostPosition", 1);
    intent.putExtra("CategoryId", "1");
    intent.putExtra("CategoryName", "Wishes");
    ActivPosts activity = Robolectric.buildActivity(ActivPosts.class, intent).setup().get();
    // Runs whatever the activity posted to the main thread during setup, so the pager and the
    // visit count are settled before any check.
    ShadowLooper.idleMainLooper();
    return activity;
  }

  /** The view of the page the pager built for a position. */
  static View page(ActivPosts activity, int position) {
    ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
    // The cast needs the adapter to hand back support fragments; getView is null until that
    // fragment has created its view.
    return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
  }

  private static String wish(String column) {
    // A new DAO is opened on every call and not closed; row 1 of category "1" is the same post the
    // tests open.
    DAO db = new DAO(RuntimeEnvironment.getApplication());
    db.open();
    Cursor c = db.getCategoryPosts("1");
    c.moveToPosition(1);
    return c.getString(c.getColumnIndex(column));
  }

  @Test
  public void showsTheTappedPostAndCountsAVisit() {
    ActivPosts activity = openSecondWish();
    ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
    assertEquals("Wishes", activity.getActionBar().getTitle());
    assertEquals(1, pager.getCurrentItem());
    // Page titles keep 30 characters and add " ... ". "Twelve new months, twelve new " is exactly
    // 30 and ends in a space, hence the two spaces.
    assertEquals("Twelve new months, twelve new  ... ", pager.getAdapter().getPageTitle(1));

    View view = page(activity, 1);
    assertEquals("Twelve new months, twelve new chances: make each of them count in 2017!",
        text(view, R.id.tv_description));
    // No note and an empty image name: both views are hidden.
    assertEquals(View.GONE, view.findViewById(R.id.tv_note).getVisibility());
    assertEquals(View.GONE, view.findViewById(R.id.iv_image).getVisibility());
    // One opening of the page leaves the visit count at 1 in the freshly filled database.
    assertEquals("1", wish(Variables.POST_VISITS));

    // The first post has both a note and an image.
    View first = page(activity, 0);
    assertEquals("Send it at midnight.", text(first, R.id.tv_note));
    assertEquals(View.VISIBLE, first.findViewById(R.id.iv_image).getVisibility());
  }

  @Test
  public void shareOpensAChooserWithThePostAndCountsIt() {
    ActivPosts activity = openSecondWish();
    page(activity, 1).findViewById(R.id.button_share).performClick();

    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, so the shared text is read from
    // the inner intent.
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("Twelve new months, twelve new chances: make each of them count in 2017!",
        share.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals("1", wish(Variables.POST_SHARE));
  }

  @Test
  public void favoriteButtonAddsAndRemovesThePost() {
    ActivPosts activity = openSecondWish();
    Button favorite = (Button) page(activity, 1).findViewById(R.id.button_favorite);
    // The post is not a favorite in the script's data, so the button starts with the add label.
    assertEquals(activity.getString(R.string.favorite_add), favorite.getText().toString());

    favorite.performClick();
    assertEquals(activity.getString(R.string.favorite_remove), favorite.getText().toString());
    // A new ActivityFav reads the favorites when it is created, so it already lists the post the
    // click added.
    ActivityFav favorites = Robolectric.buildActivity(ActivityFav.class).setup().get();
    ListView list = (ListView) favorites.findViewById(R.id.list_posts);
    shadowOf(list).populateItems();
    assertEquals(1, list.getAdapter().getCount());
    // No name: the description cut to 30 characters.
    assertEquals("Twelve new months, twelve new  ... ",
        text(list.getChildAt(0), R.id.tv_one_post_name));

    favorite.performClick();
    assertEquals(activity.getString(R.string.favorite_add), favorite.getText().toString());
    // The second click sets the post's flag back to "0".
    assertEquals("0", wish(Variables.POST_FAVORITE));
  }

  @Test
  public void menuOpensHomeAndFavorites() {
    ActivPosts activity = openSecondWish();
    assertMenuOpensHomeAndFavorites(activity);
  }
}

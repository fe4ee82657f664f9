/*
 * Robolectric tests of the favorites screen. With no favorites it shows its notice. With one
 * favorite it lists the post and opens the reader in favorites mode, where the title and the page
 * come from the favorites rather than from a category.
 */
package com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages;

import static org.junit.Assert.assertEquals;
import static com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.MainActTest.menuStarts;
import static com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.MainActTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.database.DAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivityFavTest {

  @Test
  public void withoutFavoritesShowsTheNoticeAndMenuGoesHome() {
    // The database is filled fresh from the script, which marks no post as a favorite.
    ActivityFav activity = Robolectric.buildActivity(ActivityFav.class).setup().get();
    assertEquals("Favorites", activity.getActionBar().getTitle());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_null_result).getVisibility());

    assertEquals(MainAct.class.getName(),
        menuStarts(activity, R.id.action_home).getComponent().getClassName());
  }

  @Test
  public void tappedFavoriteOpensTheReaderTitledFavorites() {
    DAO db = new DAO(RuntimeEnvironment.getApplication());
    db.open();
    // Post "4" is flagged before the screen is built, since the screen reads its favorites when it
    // is created.
    db.addOrRemoveFavorites("4", "1");

    ActivityFav activity = Robolectric.buildActivity(ActivityFav.class).setup().get();
    assertEquals(View.GONE, activity.findViewById(R.id.tv_null_result).getVisibility());
    ListView list = (ListView) activity.findViewById(R.id.list_posts);
    shadowOf(list).populateItems();
    shadowOf(list).performItemClick(0);
    Intent started = shadowOf(activity).getNextStartedActivity();
    // "favorite" takes the place of a numeric category id and makes the reader page through the
    // favorites.
    assertEquals("favorite", started.getStringExtra("CategoryId"));
    // The position counts within the favorites list, so the only favorite is at 0 although its id
    // is "4".
    assertEquals(0, started.getIntExtra("PostPosition", -1));

    ActivPosts reader = Robolectric.buildActivity(ActivPosts.class, started).setup().get();
    ShadowLooper.idleMainLooper();
    assertEquals("Favorites", reader.getActionBar().getTitle());
    View page = ActivPostsTest.page(reader, 0);
    assertEquals("To my family: thank you for every moment of 2016. Happy New Year 2017!",
        text(page, R.id.tv_description));
  }
}

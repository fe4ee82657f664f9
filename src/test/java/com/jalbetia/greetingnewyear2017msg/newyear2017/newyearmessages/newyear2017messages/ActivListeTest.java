/*
 * Robolectric tests of the posts list of one category, started with the string CategoryId and the
 * CategoryName that the category screen sends. They bind the rows from the database filled from
 * the asset script and check each row's number, name and description. They check that a tap
 * forwards the row position and both category extras to ActivPosts, and they run the menu check
 * shared with MainActTest.
 */
package com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages;

import static org.junit.Assert.assertEquals;
import static com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.MainActTest.assertMenuOpensHomeAndFavorites;
import static com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.MainActTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivListeTest {

  private static ActivListe openWishes() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivListe.class);
    intent.putExtra("CategoryId", "1");
    intent.putExtra("CategoryName", "Wishes");
    // setup() takes the activity through create, start and resume, so the list is filled before
    // the test looks at it.
    return Robolectric.buildActivity(ActivListe.class, intent).setup().get();
  }

  @Test
  public void listsNumberedPostsAndOpensTheTappedOne() {
    ActivListe activity = openWishes();
    assertEquals("Wishes", activity.getActionBar().getTitle());
    ListView list = (ListView) activity.findViewById(R.id.list_posts);
    // Without this the ListView builds no child rows and getChildAt returns null.
    shadowOf(list).populateItems();

    assertEquals(3, list.getAdapter().getCount());
    // The number is the row position plus one, padded to two digits: position 0 gives "01".
    assertEquals("01", text(list.getChildAt(0), R.id.tv_one_post_number));
    assertEquals("Bright year", text(list.getChildAt(0), R.id.tv_one_post_name));
    assertEquals("English - Wishes", text(list.getChildAt(0), R.id.tv_one_post_description));
    // No name: the description cut to 20 characters; no language: the category alone.
    assertEquals("02", text(list.getChildAt(1), R.id.tv_one_post_number));
    assertEquals("Twelve new months, t ... ", text(list.getChildAt(1), R.id.tv_one_post_name));
    assertEquals("Wishes", text(list.getChildAt(1), R.id.tv_one_post_description));

    shadowOf(list).performItemClick(1);
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(ActivPosts.class.getName(), started.getComponent().getClassName());
    // PostPosition carries the tapped row's index, 1, not the post's id.
    assertEquals(1, started.getIntExtra("PostPosition", -1));
    assertEquals("1", started.getStringExtra("CategoryId"));
    assertEquals("Wishes", started.getStringExtra("CategoryName"));
  }

  @Test
  public void menuOpensHomeAndFavorites() {
    ActivListe activity = openWishes();
    assertMenuOpensHomeAndFavorites(activity);
  }
}

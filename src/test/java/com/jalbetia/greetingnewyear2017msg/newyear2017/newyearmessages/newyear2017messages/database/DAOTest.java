/*
 * Robolectric tests of DAO on the database filled from the asset script. They cover category and
 * post counts, the posts of one category, favorites that outlast a new DAO, and the share and
 * visit columns.
 */
package com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DAOTest {

  private DAO db;

  @Before
  public void openShippedDatabase() {
    db = new DAO(RuntimeEnvironment.getApplication());
    db.open();
  }

  private static String column(Cursor c, String name) {
    return c.getString(c.getColumnIndex(name));
  }

  @Test
  public void categoriesCountTheirPostsAndListThem() {
    // Values are read with no moveToFirst, so the cursor must come back already on its first row;
    // the do-while below and the last test rely on the same.
    Cursor c = db.getAllCategories();
    // "Quotes" has no posts and is left out; the rest come sorted by name.
    assertEquals(3, c.getCount());
    assertEquals("Family", column(c, Variables.CATEGORY_NAME));
    assertEquals("2", column(c, Variables.KEY_COUNT));
    c.moveToLast();
    assertEquals("Wishes", column(c, Variables.CATEGORY_NAME));
    assertEquals("3", column(c, Variables.KEY_COUNT));

    Cursor posts = db.getCategoryPosts("2");
    assertEquals(2, posts.getCount());
    do {
      assertEquals("Family", column(posts, Variables.CATEGORY_NAME));
    } while (posts.moveToNext());
    // Family's 2 and Wishes' 3 leave 2 posts for the third listed category, as Quotes has none: 7
    // in all.
    assertEquals(7, (int) db.getPostsCount());
  }

  @Test
  public void favoritesAreAddedRemovedAndKeptAcrossStarts() {
    assertEquals(0, db.getFavoritePosts().getCount());
    // Returns the number of rows changed: 1 here, and 0 below for id "99", which has no row.
    assertEquals(1, db.addOrRemoveFavorites("4", "1"));
    // A new DAO after closing shows that the favorite reached the file and was not only held in
    // the open connection.
    db.closeDatabase();

    // A later start of the app keeps the favorite instead of refilling the database.
    DAO later = new DAO(RuntimeEnvironment.getApplication());
    later.open();
    Cursor c = later.getFavoritePosts();
    assertEquals(1, c.getCount());
    assertEquals("Home", column(c, Variables.POST_NAME));

    later.addOrRemoveFavorites("4", "0");
    assertEquals(0, later.getFavoritePosts().getCount());
    assertEquals(0, later.addOrRemoveFavorites("99", "1"));
  }

  @Test
  public void sharesAndVisitsAreWritten() {
    db.addShare("6", "2");
    db.addVisit("6", "5");
    Cursor c = db.getCategoryPosts("3");
    assertEquals("6", column(c, Variables.POST_ID));
    assertEquals("2", column(c, Variables.POST_SHARE));
    assertEquals("5", column(c, Variables.POST_VISITS));
  }
}

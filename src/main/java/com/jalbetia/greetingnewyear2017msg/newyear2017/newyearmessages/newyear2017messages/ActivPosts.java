/*
 * Pages through posts one at a time, showing each in a FragmentPosts built from a row of either
 * the favorites query or a category query. The CategoryId extra picks the source: the literal
 * "favorite" selects favorites. PostPosition picks the page shown first. onCreate copies the rows
 * into string maps and closes the cursor, and MyAdapter then turns each map into a fragment
 * argument bundle on demand. The database is open while the screen is in the foreground, and
 * analytics tracking follows onStart and onStop.
 */
package com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.database.DAO;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivPosts extends FragmentActivity {

  private ViewPager viewPager = null;

  /**
   * Null when the query returns nothing; MyAdapter's count treats that as zero pages.
   */
  private ArrayList<HashMap<String, String>> postsList;
  private AdView adView;
  private DAO db;
  private String categoryID;
  private Cursor c;
  private HashMap<String, String> map;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_post);

    // Note the Activity parameter
    adView = new AdView(this);
    // Set the AdUnitId ad you specified in your resources
    adView.setAdUnitId(this.getResources().getString(R.string.admob_banniere_id));
    adView.setAdSize(AdSize.SMART_BANNER);

    // Add AdView to your layout
    LinearLayout layout = (LinearLayout)this.findViewById(R.id.layout_ads);
    layout.addView(adView);

    // Request an ad
    AdRequest adRequest = new AdRequest.Builder()
              .build();
    adView.loadAd(adRequest);

    // Instencier une objet db de type DAO
    db = new DAO(this);
    // Ouvrir la base de donnees
    db.open();
    // Recuperer les posts favoris ou ceux de la categorie
    categoryID = getIntent().getStringExtra("CategoryId");
    // CategoryId must be present, because equals is called on it and a missing extra throws here.
    // "favorite" is the value ActivityFav sends, and this branch reruns that screen's query so
    // that positions match.
    if(categoryID.equals("favorite")) {
      getActionBar().setTitle(getResources().getString(R.string.action_favori));
      c = db.getFavoritePosts();
    } else {
      getActionBar().setTitle(getIntent().getStringExtra("CategoryName"));
      c = db.getCategoryPosts(categoryID);
    }

    // Tester si le retour de la recherche n'est pas vide
    if(c.getCount() != 0) {
      postsList = new ArrayList<HashMap<String, String>>();
      do {
        map = new HashMap<String, String>();
        map.put("_poid", c.isNull(c.getColumnIndex("_poid"))?null:c.getString(c.getColumnIndex("_poid")).trim());
        // Unnamed posts get a title from the description, trimmed and cut to 30 characters plus "
        // ... " when longer. A 40-character description yields its first 30 characters followed by
        // " ... ".
        map.put("po_name", c.isNull(c.getColumnIndex("po_name"))
            ?(c.getString(c.getColumnIndex("po_description")).trim().length() > 30 
              ?c.getString(c.getColumnIndex("po_description")).trim().substring(0, 30)+" ... "
              :c.getString(c.getColumnIndex("po_description")).trim()
            ):c.getString(c.getColumnIndex("po_name")).trim());
        // Note and description default to empty strings. FragmentPosts shows the description as
        // text and hides the note view when the note is empty.
        map.put("po_description", c.isNull(c.getColumnIndex("po_description"))?"":c.getString(c.getColumnIndex("po_description")).trim());
        map.put("po_note", c.isNull(c.getColumnIndex("po_note"))?"":c.getString(c.getColumnIndex("po_note")).trim());
        map.put("po_language", c.isNull(c.getColumnIndex("po_language"))?null:c.getString(c.getColumnIndex("po_language")).trim());
        map.put("po_favorite", c.isNull(c.getColumnIndex("po_favorite"))?"0":c.getString(c.getColumnIndex("po_favorite")).trim());
        // A null or zero-length image name becomes null, which makes FragmentPosts hide the image
        // view instead of opening an asset.
        map.put("po_image", c.isNull(c.getColumnIndex("po_image"))?null:(c.getString(c.getColumnIndex("po_image")).isEmpty()?null:c.getString(c.getColumnIndex("po_image")).trim()));
        // Share and visit counts default to "0" because FragmentPosts parses them as integers and
        // adds one.
        map.put("po_share", c.isNull(c.getColumnIndex("po_share"))?"0":c.getString(c.getColumnIndex("po_share")).trim());
        map.put("po_visits", c.isNull(c.getColumnIndex("po_visits"))?"0":c.getString(c.getColumnIndex("po_visits")).trim());
        map.put("ca_name", c.isNull(c.getColumnIndex("ca_name"))?null:c.getString(c.getColumnIndex("ca_name")).trim());
        postsList.add(map);
      } while(c.moveToNext());
    }
    c.close();

    // Get The ViewPager
    viewPager = (ViewPager)findViewById(R.id.pager);

    // Get FragmentManager
    FragmentManager fm = getSupportFragmentManager(); 

    // Implement custom Adapter for viewPager
    viewPager.setAdapter(new MyAdapter(fm));

    // PostPosition defaults to 0, the first page; the true flag animates the scroll to the
    // requested page.
    viewPager.setCurrentItem(getIntent().getIntExtra("PostPosition", 0),true);
  }

  @Override
  protected void onResume() {
    db.open();
    super.onResume();
    if (adView != null)
      adView.resume();
  }

  @Override
  protected void onPause() {
    db.closeDatabase();
    if (adView != null)
      adView.pause();
    super.onPause();
  }
  
  public void onDestroy() {
    db.closeDatabase();
    if (adView != null)
      adView.destroy();
    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    EasyTracker.getInstance(this).activityStart(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EasyTracker.getInstance(this).activityStop(this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.list, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean retour = true;
    switch (item.getItemId()) {
      case R.id.action_home:
        Intent intent = new Intent(this,MainAct.class);
        startActivity(intent);
        break;
      case R.id.action_favori:
        Intent intent2 = new Intent(this,ActivityFav.class);
        startActivity(intent2);
        break;
      default:
        retour = super.onOptionsItemSelected(item);
    }
    return retour;
  }

  // MyAdapter class for fragment views in viewpager
  class MyAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds whichever row getItem or getPageTitle looked up last. It is overwritten on every call
     * and carries nothing between calls.
     */
    HashMap<String, String> post = new HashMap<String, String>();

    public MyAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      // postsList stays null when the query returned no posts
      return postsList == null ? 0 : postsList.size(); 
    }

    public int getItemPosition(Object object) {
      return super.getItemPosition(object);
    }

    // This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {
      // The bundle keys set here are the ones FragmentPosts.onCreate reads, so renaming a key on
      // one side requires renaming it on the other.
      post = postsList.get(position);
      Fragment fragment = new FragmentPosts();
      Bundle args = new Bundle();
      args.putString("name", post.get("po_name"));
      args.putString("id", post.get("_poid"));
      args.putString("favorite", post.get("po_favorite"));
      args.putString("description", post.get("po_description"));
      args.putString("note", post.get("po_note"));
      args.putString("image", post.get("po_image"));
      args.putString("category", post.get("ca_name"));
      args.putString("share", post.get("po_share"));
      args.putString("visits", post.get("po_visits"));
      fragment.setArguments(args);
      return fragment;
    }

    // Returns the title of the page at the given position
    @Override
    public CharSequence getPageTitle(int position) {
      post = postsList.get(position);
      return post.get("po_name");
    }
  } 
}

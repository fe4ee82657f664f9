/*
 * Lists the posts marked as favorites under a banner ad, or shows a notice when there are none.
 * onCreate opens the DAO, copies each favorites row into a string map, closes the cursor and binds
 * the maps to AdapterListPosts. Tapping a row opens ActivPosts in favorites mode at that position.
 * The database is reopened in onResume and closed in onPause and onDestroy, and analytics tracking
 * follows onStart and onStop.
 */
package com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.adapters.AdapterListPosts;
import com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.database.DAO;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityFav extends Activity {

  private AdView adView;
  private DAO db;
  private Cursor c;
  /**
   * Built only when at least one favorite exists; otherwise it stays null and the empty-result
   * text is shown instead.
   */
  private ArrayList<HashMap<String, String>> postsList;
  private ListView list;
  private AdapterListPosts adapter;
  private HashMap<String, String> map;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_list);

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
    // Recuperer les posts favoris
    c = db.getFavoritePosts();

    getActionBar().setTitle(getResources().getString(R.string.action_favori));

    // Tester si le retour de la recherche n'est pas vide
    if(c.getCount() != 0) {
      postsList = new ArrayList<HashMap<String, String>>();
      do {
        map = new HashMap<String, String>();
        map.put("_poid", c.isNull(c.getColumnIndex("_poid"))?null:c.getString(c.getColumnIndex("_poid")).trim());
        // Unnamed favorites are titled from the trimmed description, cut at 30 characters with "
        // ... " appended. A 45-character description shows its first 30 characters followed by "
        // ... ".
        map.put("po_name", c.isNull(c.getColumnIndex("po_name"))
            ?(c.getString(c.getColumnIndex("po_description")).trim().length() > 30 
              ?c.getString(c.getColumnIndex("po_description")).trim().substring(0, 30)+" ... "
              :c.getString(c.getColumnIndex("po_description")).trim()
            ):c.getString(c.getColumnIndex("po_name")).trim());
        map.put("po_language", c.isNull(c.getColumnIndex("po_language"))?null:c.getString(c.getColumnIndex("po_language")).trim());
        map.put("po_favorite", c.isNull(c.getColumnIndex("po_favorite"))?"0":c.getString(c.getColumnIndex("po_favorite")).trim());
        map.put("_caid", c.isNull(c.getColumnIndex("_caid"))?"":c.getString(c.getColumnIndex("_caid")).trim());
        map.put("ca_name", c.isNull(c.getColumnIndex("ca_name"))?"":c.getString(c.getColumnIndex("ca_name")).trim());
        postsList.add(map);
      } while(c.moveToNext());
      list = (ListView) findViewById(R.id.list_posts);
      adapter = new AdapterListPosts(this,postsList);
      list.setAdapter(adapter);
      // Listerner lorsque l'utilisateur clique sur un element de la liste
      list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
          map = postsList.get(position);
          Intent i = new Intent(ActivityFav.this,ActivPosts.class);
          // When ActivPosts sees "favorite" it reruns getFavoritePosts, so this position lands on
          // the same post as long as the query returns rows in the same order.
          i.putExtra("PostPosition", position);
          i.putExtra("CategoryId", "favorite");
          startActivity(i);
        }
      });
    } else {
      // Notifier l'utilisateur s'il n'a aucun favori
      TextView tvNullResult = (TextView) findViewById(R.id.tv_null_result);
      tvNullResult.setVisibility(View.VISIBLE);
    }
    // Reached on both branches, so the cursor is closed whether or not any favorites were found.
    c.close();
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
    // Closes the connection while the screen is not in the foreground; onResume opens it again.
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
    getMenuInflater().inflate(R.menu.favorite, menu);
    return true;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only action_home is handled here; every other item goes to the superclass.
    boolean retour = true;
    switch (item.getItemId()) {
      case R.id.action_home:
        Intent intent = new Intent(this,MainAct.class);
        startActivity(intent);
        break;
      default:
        retour = super.onOptionsItemSelected(item);
    }
    return retour;
  }
}

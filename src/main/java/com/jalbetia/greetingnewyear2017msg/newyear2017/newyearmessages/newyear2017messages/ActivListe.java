/*
 * Shows the posts of one category as a list under a banner ad, with the category taken from the
 * launching intent's CategoryId and CategoryName extras. onCreate opens the DAO, copies each
 * cursor row into a string map, closes the cursor and hands the maps to AdapterListPosts. A tap on
 * a row opens ActivPosts at the same position. The database is reopened in onResume and closed in
 * onPause and onDestroy, and analytics tracking starts and stops with onStart and onStop.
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

import com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.adapters.AdapterListPosts;
import com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.database.DAO;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivListe extends Activity {

  private AdView adView;
  private DAO db;
  private Cursor c;
  /**
   * Stays null when the category has no posts; in that case no adapter or click listener is set
   * up.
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
    // Recuperer les posts de la categorie
    c = db.getCategoryPosts(getIntent().getStringExtra("CategoryId"));

    getActionBar().setTitle(getIntent().getStringExtra("CategoryName"));

    // Tester si le retour de la recherche n'est pas vide
    if(c.getCount() != 0) {
      postsList = new ArrayList<HashMap<String, String>>();
      do {
        map = new HashMap<String, String>();
        map.put("_poid", c.isNull(c.getColumnIndex("_poid"))?null:c.getString(c.getColumnIndex("_poid")).trim());
        // A post without a name is labelled from its trimmed description, cut to 20 characters
        // plus " ... " when longer. A 25-character description shows its first 20 characters and "
        // ... ", while a 12-character one shows whole.
        map.put("po_name", c.isNull(c.getColumnIndex("po_name"))
            ?(c.getString(c.getColumnIndex("po_description")).trim().length() > 20 
              ?c.getString(c.getColumnIndex("po_description")).trim().substring(0, 20)+" ... "
              :c.getString(c.getColumnIndex("po_description")).trim()
            ):c.getString(c.getColumnIndex("po_name")).trim());
        map.put("po_language", c.isNull(c.getColumnIndex("po_language"))?null:c.getString(c.getColumnIndex("po_language")).trim());
        // A missing favorite flag defaults to "0", the value FragmentPosts reads as not a
        // favorite.
        map.put("po_favorite", c.isNull(c.getColumnIndex("po_favorite"))?"0":c.getString(c.getColumnIndex("po_favorite")).trim());
        // _caid and ca_name default to empty strings; the click handler forwards them as
        // ActivPosts's CategoryId and CategoryName.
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
          Intent i = new Intent(ActivListe.this,ActivPosts.class);
          // The list position doubles as the ViewPager page index in ActivPosts, so both screens
          // must load the same rows in the same order.
          i.putExtra("PostPosition", position);
          i.putExtra("CategoryId", map.get("_caid"));
          i.putExtra("CategoryName", map.get("ca_name"));
          startActivity(i);
        }
      });
    }
    // Every row has been copied into postsList by now, so the cursor is no longer needed.
    c.close();
  }

  @Override
  protected void onResume() {
    // Reopens the connection that onPause closes, keeping it open only while the activity is in
    // the foreground.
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
    // The home and favorites items are consumed by returning true; any other item falls through to
    // the superclass result.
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
}

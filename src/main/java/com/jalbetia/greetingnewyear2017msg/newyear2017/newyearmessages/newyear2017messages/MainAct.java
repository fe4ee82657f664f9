/*
 * Shows the message categories stored in the local database as a list, opens a posts screen for
 * the tapped category, and offers favourites and an external link from the options menu. onCreate
 * opens the DAO and copies each category row into a string map. It then binds those maps to the
 * list through AdapterListCategories and starts loading an interstitial ad. The database
 * connection follows the lifecycle: onPause closes it and onResume reopens it, so queries must run
 * between those two calls. Analytics tracking starts in onStart and stops in onStop.
 */
package com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.adapters.AdapterListCategories;
import com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.database.DAO;
import com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.database.Variables;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class MainAct extends Activity {
	
	private DAO db;
	private ArrayList<HashMap<String, String>> categoriesList;
	private HashMap<String, String> map;
	ListView list;
	AdapterListCategories adapter;
	private GridView grid;
	
	// Interstitiel Admob
	private InterstitialAd interstitialAd;
	/**
	 * Static, so once an ad has been shown it stays true for the life of the process, and later
	 * creations of this activity skip loading another ad.
	 */
	private static boolean adsIsShow = false;
	/**
	 * Nothing in this class adds entries to this list, so while it stays empty, item clicks read
	 * from categoriesList.
	 */
	private ArrayList<HashMap<String, String>> categoriesListSort = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// insert data to the database if it is the first time the user run the app
		db = new DAO(this);
		db.open();

		Cursor c = db.getAllCategories();

		// getAllCategories has already moved the cursor to its first row, which is why the loop
		// reads before it moves. With zero rows the list view gets no adapter and no click
		// handler.
		if(c.getCount() != 0)
		{
			categoriesList = new ArrayList<HashMap<String,String>>();

			do 
			{

				map = new HashMap<String, String>();

				map.put(Variables.CATEGORY_ID, 
						c.isNull(c.getColumnIndex(Variables.CATEGORY_ID)) ? null : c.getString(c.getColumnIndex(Variables.CATEGORY_ID)).trim());

				map.put(Variables.CATEGORY_NAME, 
						c.isNull(c.getColumnIndex(Variables.CATEGORY_NAME)) ? null : c.getString(c.getColumnIndex(Variables.CATEGORY_NAME)).trim());

				map.put(Variables.CATEGORY_DESCRIPTION, 
						c.isNull(c.getColumnIndex(Variables.CATEGORY_DESCRIPTION)) ? null : c.getString(c.getColumnIndex(Variables.CATEGORY_DESCRIPTION)).trim());

				map.put(Variables.CATEGORY_IMAGE, 
						c.isNull(c.getColumnIndex(Variables.CATEGORY_IMAGE)) ? null : c.getString(c.getColumnIndex(Variables.CATEGORY_IMAGE)).trim());

				// This is the post count per category from the grouped query, stored under a
				// separate map key that the adapter reads back.
				map.put(Variables.KEY_POSTS_NUM, 
						c.getString(c.getColumnIndex(Variables.KEY_COUNT)));

				categoriesList.add(map);
			}while(c.moveToNext());
			list = (ListView)findViewById(R.id.list);

			adapter = new AdapterListCategories(MainAct.this, categoriesList);
			list.setAdapter(adapter);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					if(categoriesListSort.size()!= 0)
					{
						map = categoriesListSort.get(position);
					}else
					{
						// get the position of the clicked item in the list
						map = categoriesList.get(position);
					}

					//send category ID, image and name to ActivListe to show its posts
					Intent intent = new Intent(MainAct.this, ActivListe.class);
					// ActivListe receives the three values under these literal keys. Any of them
					// can be null when the matching column was null.
					intent.putExtra("CategoryId", map.get(Variables.CATEGORY_ID));
					intent.putExtra("CategoryName", map.get(Variables.CATEGORY_NAME));
					intent.putExtra("CategoryImage", map.get(Variables.CATEGORY_IMAGE));
					startActivity(intent);

				}
			});

		}
		// The cursor is closed whether or not it had rows, since the maps already hold the values
		// as strings.
		c.close();

		ads();
	}

	// Initialize AdMob interstitiel
	private void ads() {

		if(!adsIsShow)
		{
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitiel_id));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new AdListener() {

				@Override
				public void onAdLoaded() {
					// The ad is shown as soon as it finishes loading, over whatever screen is in
					// front. The flag is set only after a show, so a failed load leaves it false
					// and the next onCreate tries again.
					if(interstitialAd.isLoaded())
					{
						interstitialAd.show();
						adsIsShow = true;
					}

				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
				}

			});
		}

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		switch(id)
		{
		case R.id.action_favori:

			Intent intent = new Intent(this, ActivityFav.class);
			startActivity(intent);
			break;

		case R.id.action_about:

			String appUrl = getResources().getString(R.string.package_app);

			Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));

			// Starting ACTION_VIEW when no activity matches would throw, so the intent is resolved
			// first, and a toast is shown when nothing can handle it.
			if(getPackageManager().queryIntentActivities(viewIntent, 0).size() > 0)
			{
				startActivity(viewIntent);
			}else
			{
				Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
			}
			break;

		default:
			return super.onOptionsItemSelected(item);
		}

		// Returning true marks the two handled items as consumed; any other item goes to the
		// superclass.
		return true;
	}

	@Override
	protected void onResume() {

		// Reopens the connection that onPause closed. On the first resume this follows the open
		// already done in onCreate.
		db.open();
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {

		// After this the DAO's database reference must not be used until onResume calls open
		// again.
		db.closeDatabase();
		super.onPause();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);  
	}
	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this); 

	}

}

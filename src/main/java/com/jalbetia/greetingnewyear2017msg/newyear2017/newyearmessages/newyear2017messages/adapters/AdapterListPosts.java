/*
 * Feeds one row per post map to a ListView, showing the name, a two-digit running number and a
 * "language - category" line. A post marked as favourite gets a distinct name colour. Row views
 * are reused through convertView, and each call sets every field again so a recycled row shows
 * only the new post.
 */
package com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.R;
import com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.database.Variables;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterListPosts extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data; 

	Context context;
	/**
	 * Scratch values overwritten on every getView call. They carry nothing from one row to the
	 * next.
	 */
	private String name, category, language, favorite;
	public AdapterListPosts(Activity a, ArrayList<HashMap<String, String>> mList)
	{
		activity = a;
		data = mList;
		context = a;

	}

	@Override
	public int getCount() {

		return data.size();
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		HashMap<String, String> post;
		if(convertView==null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating against parent with attachToRoot false applies the row layout's params
			// without adding the row, which the ListView does itself.
			vi = inflater.inflate(R.layout.list_posts_row, parent, false);
		}

		TextView tvName = (TextView)vi.findViewById(R.id.tv_one_post_name);
		TextView tvDescription = (TextView)vi.findViewById(R.id.tv_one_post_description);
		TextView tvNumber = (TextView)vi.findViewById(R.id.tv_one_post_number);

		post = data.get(position);
		name = post.get(Variables.POST_NAME);
		category = post.get(Variables.CATEGORY_NAME);
		language = post.get(Variables.POST_LANGUAGE);
		favorite = post.get(Variables.POST_FAVORITE);

		tvName.setText(name);
		// The favourite value must not be null. Only the exact string "1" counts as favourite; any
		// other value gets the normal colour.
		if(favorite.equals("1"))
		{
			tvName.setTextColor(context.getResources().getColor(R.color.posts_favorite_text_color));
		}else
		{
			tvName.setTextColor(context.getResources().getColor(R.color.posts_count_text_color));
		}
		// Numbers start at 1 and are zero-padded below ten: position 0 shows "01", position 8
		// shows "09" and position 9 shows "10".
		tvNumber.setText(position+1 < 10 ? "0"+(position+1) : ""+(position+1));
		// With language "EN" and category "Wishes" this shows "EN - Wishes". A null language drops
		// the prefix and shows "Wishes".
		tvDescription.setText((language != null? language+" - " : "") + category);

		return vi;
	}

}

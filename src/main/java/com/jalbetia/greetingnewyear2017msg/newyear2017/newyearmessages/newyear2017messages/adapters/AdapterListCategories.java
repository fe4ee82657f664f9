/*
 * Feeds one row per category map to a ListView, filling in the name, description and post count
 * and an icon. Each row view is inflated once and reused when the list passes it back as
 * convertView. The icon is decoded from the assets folder categories_images using the map's image
 * file name, and the launcher icon is shown when that name is null.
 */
package com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.R;
import com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.database.Variables;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class AdapterListCategories extends BaseAdapter{

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;    
	/**
	 * Static and reassigned by every constructor, so all instances share the inflater from the
	 * activity of the most recently created adapter.
	 */
	private static LayoutInflater inflater = null;
	Context context;
	
	public AdapterListCategories(Activity a, ArrayList<HashMap<String, String>> d)
	{
		activity = a;
		data = d;
		context = a;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the map, so callers read the data from their own
		// list by position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi = convertView;
		
		if(convertView == null)
		{
			// Inflated with no parent, so the layout params on the row's root element are not
			// applied.
			vi = inflater.inflate(R.layout.list_categories_row, null);
		}
		
		TextView categoryName = (TextView)vi.findViewById(R.id.tv_name);
		TextView categoryDescription = (TextView)vi.findViewById(R.id.tv_description);
		TextView categoryCount = (TextView)vi.findViewById(R.id.tv_count);
		ImageView categoryImage = (ImageView)vi.findViewById(R.id.iv_image);
		
		HashMap<String, String> category = data.get(position);
		
		categoryName.setText(category.get(Variables.CATEGORY_NAME));
		categoryDescription.setText(category.get(Variables.CATEGORY_DESCRIPTION));
		categoryCount.setText(category.get(Variables.KEY_POSTS_NUM));
		
		// A file name such as "a.png" is opened as "categories_images/a.png".
		if(category.get(Variables.CATEGORY_IMAGE) != null)
		{
			InputStream istr = null;
			try {
				AssetManager assetManager = context.getAssets();
				istr = assetManager.open("categories_images/"+category.get(Variables.CATEGORY_IMAGE));
			} catch (IOException e) {
				// When the asset is missing, the fallback drawable becomes the background and istr
				// stays null. The decode and the null-checked close below still run.
				categoryImage.setBackgroundResource(R.drawable.no_image_available);
				e.printStackTrace();
			}
			
			Bitmap bmp = BitmapFactory.decodeStream(istr);
			categoryImage.setImageBitmap(bmp);
			if(istr != null)
			{
				try {
					istr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}else
		{
			categoryImage.setBackgroundResource(R.mipmap.ic_launcher);
		}
		
		return vi;
	}

}

/*
 * Shows one post's note, description and optional asset image, with share and favorite buttons,
 * taking all its data from the argument bundle that ActivPosts builds. onCreate copies the
 * arguments into fields. onCreateView opens a DAO, records a visit, fills the views and wires the
 * buttons, which write share counts and favorite state back through that same DAO. The connection
 * is closed in onDestroyView, so the buttons work only while the view exists. Analytics tracking
 * follows the fragment's onStart and onStop.
 */
package com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbetia.greetingnewyear2017msg.newyear2017.newyearmessages.newyear2017messages.database.DAO;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.io.InputStream;

public class FragmentPosts extends Fragment {
  
  private String description;
  private String note;
  private String id;
  private String category;
  private String shareCount;
  private String visitCount;
  /**
   * Holds "0" for not a favorite and any other value for a favorite; the button handler flips it
   * between "0" and "1".
   */
  private String favorite;
  private TextView tvDescription;
  private TextView tvNote;
  private ImageView ivImage;
  private Button buttonShare;
  private Button buttonFavorite;
  private DAO db;
  private String image;

  @Override
  public void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    description = args.getString("description");
    note = args.getString("note");
    image = args.getString("image");
    category = args.getString("category");
    favorite = args.getString("favorite");
    id = args.getString("id");
    shareCount = args.getString("share");
    visitCount = args.getString("visits");

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_content, container, false);

    // Instencier une objet db de type DAO
    db = new DAO(getActivity());
    // Ouvrir la base de donnees
    db.open();

    // The visit count arrives as a decimal string and must parse as an integer; "4" becomes "5"
    // and is written back. This runs each time the view is created, always starting from the count
    // in the arguments.
    visitCount = ""+(Integer.parseInt(visitCount) + 1);
    db.addVisit(id, visitCount);

    tvNote = (TextView) view.findViewById(R.id.tv_note);
    // An absent or empty note hides its view with GONE, so the view takes no space.
    if(note == null || note.isEmpty()) {
      tvNote.setVisibility(View.GONE);
    } else {
      tvNote.setText(note);
    }

    tvDescription = (TextView) view.findViewById(R.id.tv_description);
    tvDescription.setText(description);

    ivImage = (ImageView) view.findViewById(R.id.iv_image);
    if (image != null) {
      InputStream istr = null;
      try {
        AssetManager assetManager = getResources().getAssets();
        // Images are looked up in the posts_images asset folder by the file name stored for the
        // post.
        istr = assetManager.open("posts_images/"+image);
      } catch (IOException e) {
        // When the asset cannot be opened, the stream stays null and the placeholder drawable is
        // set as the background.
        ivImage.setBackgroundResource(R.drawable.no_image_available);
        e.printStackTrace();
      }
      Bitmap bmpPost = BitmapFactory.decodeStream(istr);
      ivImage.setImageBitmap(bmpPost);
      // The stream is closed only if it was opened; by this point decoding has already read it.
      if (istr != null) {
        try {
          istr.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    } else {
      ivImage.setVisibility(View.GONE);
    }
    
    buttonFavorite = (Button) view.findViewById(R.id.button_favorite);
    // Labels the button with the action a click will perform: add when the post is not yet a
    // favorite, remove otherwise.
    if(favorite.equals("0")) {
      buttonFavorite.setText(R.string.favorite_add);
    } else {
      buttonFavorite.setText(R.string.favorite_remove);
    }
    
    buttonShare = (Button) view.findViewById(R.id.button_share);
    buttonShare.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, description);
        Intent chooserIntent = Intent.createChooser(shareIntent, getResources().getString(R.string.share_chooser_title));
        startActivity(chooserIntent);
        // The share count goes up as soon as the chooser starts, whether or not the user completes
        // a share; "2" becomes "3".
        shareCount = ""+(Integer.parseInt(shareCount) + 1);
        db.addShare(id, shareCount);
      }
    });

    buttonFavorite.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(favorite.equals("0")) {
          favorite = "1";
          buttonFavorite.setText(R.string.favorite_remove);
        } else {
          buttonFavorite.setText(R.string.favorite_add);
          favorite = "0";
        }
        // Saves the new flag right after the label switches, so the label and the stored state
        // change together.
        db.addOrRemoveFavorites(id, favorite);
      }
    });
    
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Closes the connection that onCreateView opened for this view's buttons.
    db.closeDatabase();
  }

  @Override
  public void onStart() {
    super.onStart();
    EasyTracker.getInstance(getActivity()).activityStart(getActivity());
  }

  @Override
  public void onStop() {
    super.onStop();
    EasyTracker.getInstance(getActivity()).activityStop(getActivity());
  }
}

/*
 * Binds a list of image maps to single_album_row cells that show only a Glide thumbnail of each
 * map's "path" file, reusing recycled cells through a SingleAlbumViewHolder kept in the cell's
 * tag.
 */
package app.gallery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import belsara.hdvideoplayer.player.videoplayer.R;

public class SingleAlbumAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<HashMap<String, String>> galleryList;

    public SingleAlbumAdapter(Activity activity, ArrayList<HashMap<String, String>> galleryList) {
        this.activity = activity;
        this.galleryList = galleryList;
    }

    @Override
    public int getCount() {
        return this.galleryList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position rather than the map, and getItemId returns the same number.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        SingleAlbumViewHolder singleAlbumViewHolder;
        if (view == null) {
            singleAlbumViewHolder = new SingleAlbumViewHolder();
            view2 = LayoutInflater.from(this.activity).inflate(R.layout.single_album_row, viewGroup, false);
            singleAlbumViewHolder.thumbnail = (ImageView) view2.findViewById(R.id.galleryImage);
            view2.setTag(singleAlbumViewHolder);
        } else {
            singleAlbumViewHolder = (SingleAlbumViewHolder) view.getTag();
            view2 = view;
        }
        // Setting the position as the id replaces the layout id, so a recycled cell is reached
        // through its holder, not through findViewById.
        singleAlbumViewHolder.thumbnail.setId(i);
        // Any exception, such as the NullPointerException from a missing "path", is swallowed, and
        // the cell keeps its previous image.
        try {
            Glide.with(this.activity).load(new File(this.galleryList.get(i).get("path"))).into(singleAlbumViewHolder.thumbnail);
        } catch (Exception e) {
        }
        return view2;
    }
}

/*
 * Supplies ViewPager pages for full-screen image preview, one per map in the list, each an
 * inflated slide layout whose image Glide loads from the map's "path" file. The page view itself
 * is the key object: instantiateItem adds it to the container and returns it, isViewFromObject
 * compares by identity, and destroyItem removes it.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.GalleryPreview;

public class GalleryPreviewAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<HashMap<String, String>> items;
    public LayoutInflater inflater;

    public GalleryPreviewAdapter(GalleryPreview galleryPreview, ArrayList<HashMap<String, String>> arrayList) {
        this.context = galleryPreview;
        this.items = arrayList;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Every page is rebuilt from the list after a change, so a removed item's page goes with it.
     */
    @Override
    public int getItemPosition(Object obj) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View page = this.inflater.inflate(R.layout.slide, viewGroup, false);
        // No exception is caught here, so a map without "path" makes new File(null) throw
        // NullPointerException while the page is being built.
        Glide.with(this.context).load(new File(this.items.get(i).get("path"))).into((ImageView) page.findViewById(R.id.GalleryPreviewImg));
        viewGroup.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
         viewGroup.removeView((View) obj);
    }
}

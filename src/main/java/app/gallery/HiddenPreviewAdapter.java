/*
 * Supplies ViewPager pages that show each File in the list at full size through Glide, one
 * inflated slide layout per file. Each page view is its own key: instantiateItem adds it to the
 * container and returns it, isViewFromObject matches by identity, and destroyItem removes it, so
 * page count and order follow the files list.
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

import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.HiddenPhotoActivity;

public class HiddenPreviewAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<File> files;
    public LayoutInflater inflater = null;

    public HiddenPreviewAdapter(HiddenPhotoActivity hiddenPhotoActivity, ArrayList<File> arrayList) {
        this.context = hiddenPhotoActivity;
        this.files = arrayList;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.files.size();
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
        // The File is handed to Glide as it is, with no "path" lookup in a map.
        Glide.with(this.context).load(this.files.get(i)).into((ImageView) page.findViewById(R.id.GalleryPreviewImg));
        viewGroup.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
         viewGroup.removeView((View) obj);
    }
}

package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import i1.h_2;

import java.io.File;
import java.util.ArrayList;

import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.HiddenPhotoActivity;

/**
 * Page adapter over hidden files; each page view is its own key, matched by identity.
 */
public class HiddenPreviewAdapter extends g1.a_2 {
    public Context context;
    public ArrayList<File> files;
    public LayoutInflater inflater = null;

    public HiddenPreviewAdapter(HiddenPhotoActivity hiddenPhotoActivity, ArrayList<File> arrayList) {
        this.context = hiddenPhotoActivity;
        this.files = arrayList;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int a() {
        return this.files.size();
    }

    @Override
    public boolean a(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object a(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.slide, viewGroup, false);
        // Pages are built straight from the File in the list, with no path lookup.
        h_2.c(this.context).a(this.files.get(i)).a((ImageView) inflate.findViewById(R.id.GalleryPreviewImg));
        // Added here exactly once because inflate did not attach it; the destroy method removes
        // this same view.
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public void a(ViewGroup viewGroup, int i, Object obj) {
         viewGroup.removeView((View) obj);
    }
}

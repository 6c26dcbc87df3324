/*
 * Shows a list of files as image thumbnails loaded by Glide, one hidden_item row per file. Tapping
 * a row's container opens HiddenPhotoActivity with the row position in the "list_h" extra and, on
 * some positions, shows the interstitial held statically by HiddenActivity.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.HiddenActivity;
import belsara.hdvideoplayer.player.videoplayer.photo.activity.HiddenPhotoActivity;

import ads.InterstitialAdHelper;

public class HiddenPhotoAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<File> files;
    public LayoutInflater inflater = null;

    public HiddenPhotoAdapter(HiddenActivity hiddenActivity, ArrayList<File> arrayList) {
        this.activity = hiddenActivity;
        this.files = arrayList;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        return this.files.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is not used, so each call inflates a fresh row.
        View row = this.inflater.inflate(R.layout.hidden_item, viewGroup, false);
        ImageView imageView = (ImageView) row.findViewById(R.id.bin_iv);
        LinearLayout linearLayout = (LinearLayout) row.findViewById(R.id.bin_cv);
        File file = new File(this.files.get(i).getAbsolutePath());
        Log.e("ChangeConstants", "getView: ===========>>>" + file);
        Glide.with(this.activity).load(file).into(imageView);
        // The listener captures the final position i, so each row passes the index it was bound
        // for, even after the list scrolls.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HiddenPhotoAdapter.this.activity, HiddenPhotoActivity.class);
                intent.putExtra("list_h", i);
                HiddenPhotoAdapter.this.activity.startActivity(intent);
                // Every second position also shows the interstitial, if one is loaded
                if (i % 2 == 0) {
                    InterstitialAdHelper interstitialAdHelper = HiddenActivity.interstitialAdHelper;
                    if (interstitialAdHelper != null && interstitialAdHelper.isLoaded()) {
                        HiddenActivity.interstitialAdHelper.ad.show();
                    }
                }
            }
        });
        return row;
    }
}

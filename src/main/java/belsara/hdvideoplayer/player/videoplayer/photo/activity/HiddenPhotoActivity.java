/*
 * Pages full screen through the hidden photos in HiddenActivity.fnames, starting at the "list_h"
 * extra, and lets the user delete the shown photo or restore it to MediaPaths.restoreDir.
 * showPhoto records the index, path, File and title of the page on screen, and both buttons act on
 * those fields. After either action removes the entry from the shared list, removeAt notifies the
 * pager, steps to a neighbour and calls showPhoto again, or opens MainActivity once no photos are
 * left. Because photoList is the same object as HiddenActivity.fnames, removals here change that
 * list as well.
 */
package belsara.hdvideoplayer.player.videoplayer.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.gallery.HiddenPreviewAdapter;

import java.io.File;
import java.util.ArrayList;

import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.activity.MainActivity;

import media.MediaPaths;

import text.StringUtils;

import files.FileMover;

public class HiddenPhotoActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance of this screen.
     */
    public static int startPosition;
    public HiddenPreviewAdapter pagerAdapter;
    /**
     * Index into photoList of the photo on screen; both buttons remove the entry at this index.
     */
    public int currentIndex;
    public ArrayList<File> photoList;
    public ViewPager viewPager;
    public String currentPath;
    public ImageView deleteButton;
    public ImageView restoreButton;
    public ImageView backButton;
    public File currentFile;
    public String currentName;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_hidden_photo);

        Intent intent = getIntent();

        backButton = (ImageView) findViewById(R.id.t_b);
        deleteButton = (ImageView) findViewById(R.id.t_del);
        restoreButton = (ImageView) findViewById(R.id.t_share);
        titleView = (TextView) findViewById(R.id.i_name);

        // Holds the reference, not a copy; fnames must have been filled by HiddenActivity first.
        photoList = HiddenActivity.fnames;

        startPosition = intent.getIntExtra("list_h", 0);
        viewPager = (ViewPager) findViewById(R.id.i_pager);

        pagerAdapter = new HiddenPreviewAdapter(this, photoList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startPosition);
        // Each page the pager selects goes through showPhoto, so currentIndex, currentFile and the
        // title follow the photo on screen.
        showPhoto(startPosition);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPhoto(position);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HiddenPhotoActivity.this.onBackPressed();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A file already missing from disk is left in the list; a failed delete only
                // prints its path.
                if (currentFile.exists()) {
                    if (currentFile.delete()) {
                        // The entry is removed before removeAt, which reads the list size and
                        // notifies the pager from it.
                        photoList.remove(currentIndex);
                        removeAt(currentIndex);
                    } else {
                        System.out.println(StringUtils.toBuilder("file not Deleted :").append(currentFile.getAbsolutePath()).toString());
                    }
                }
            }
        });



        // moves the hidden photo back out to the restore folder
        restoreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                FileMover fileMover = new FileMover(HiddenPhotoActivity.this);
                // The file keeps its name inside MediaPaths.restoreDir. A file still at its hidden
                // path was not moved, so its entry stays.
                fileMover.move(currentFile.getAbsolutePath(), MediaPaths.restoreDir+currentFile.getName());
                Log.e(TAG, "onClick: ==========================>>>>><<<<"+currentFile.getAbsolutePath());
                Log.e(TAG, "onClick: ==========================>>>>"+MediaPaths.restoreDir+currentFile.getName());
                if (currentFile.exists()) {
                    return;
                }

                photoList.remove(currentIndex);
                removeAt(currentIndex);
                Toast.makeText(HiddenPhotoActivity.this,"Restore Photo Successfully",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Expects the entry at position to be already removed from photoList. It then shows the
     * previous photo, so removing index 2 of 4 shows index 1, and posts the page change to run
     * after the adapter notification.
     */
    public final void removeAt(int position) {
        viewPager.getAdapter().notifyDataSetChanged();
        if (photoList.size() == 0) {
            startActivity(new Intent(this, MainActivity.class));
            finish();

        } else {
            if (position != 0) {
                int p = position - 1;
                new Handler().post(new Runnable() {
                    public void run() {
                        viewPager.setCurrentItem(p);
                    }
                });
                position = p;

            } else {
                // after removing the first item the next one has moved to index 0
                int p = position;
                new Handler().post(new Runnable() {
                    public void run() {
                        viewPager.setCurrentItem(p);
                    }
                });
                position = p;
            }

            showPhoto(position);
        }
    }


    /**
     * pos must be a valid index into photoList. The title drops the last extension, so "beach.png"
     * shows as "beach".
     */
    public final void showPhoto(int pos) {
        currentIndex = pos;
        currentPath = photoList.get(pos).getPath();
        currentFile = new File(currentPath);
        currentName = currentFile.getName();
        if (currentName.indexOf(".") > 0) {
            currentName = currentName.substring(0, currentName.lastIndexOf("."));
        }
        titleView.setText(currentName);
    }

    private static final String TAG = "HiddenPhotoActivity";

}

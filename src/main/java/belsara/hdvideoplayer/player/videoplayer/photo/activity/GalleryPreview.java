/*
 * Shows the images of the shared list AlbumActivity.imageList in a full-screen pager, starting at
 * the index passed in the "id" extra, and acts on the image on screen: set as wallpaper or
 * contact, share, crop, show details, delete or hide. updateInfo records the index, path, File,
 * size, date and resolution of one position, and every button handler reads those fields, so they
 * act on whichever position updateInfo last received. deleteItem and hideItem remove the entry
 * from the list the adapter holds, notify the pager, step to a neighbouring index, and open
 * MainActivity once the list is empty. Cropping goes through UCropActivity, and its result comes
 * back in onActivityResult.
 */
package belsara.hdvideoplayer.player.videoplayer.photo.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import listener.BackClickListener;
import listener.HiddenClickListener;
import listener.PageChangeListener;

import app.gallery.GalleryPreviewAdapter;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import belsara.hdvideoplayer.player.videoplayer.R;
import belsara.hdvideoplayer.player.videoplayer.activity.MainActivity;

import helper.DateFormatter;

import text.StringUtils;

import media.MediaPaths;

import files.FileMover;

public class GalleryPreview extends AppCompatActivity implements View.OnClickListener {
    /**
     * After onCreate this is the same list object as AlbumActivity.imageList, so removals here
     * change that list too; each map is read for its "path" and "timestamp" keys.
     */
    public ArrayList<HashMap<String, String>> image_arraylist = new ArrayList<>();
    /**
     * 1 makes deleteItem delete the file outright and makes hideItem return early; any other value
     * moves files to the recycle bin. Nothing in this class changes it from 0.
     */
    public int deleteMode = 0;
    /**
     * Starting index from the intent; static, so it is shared by every instance of this screen.
     */
    public static int pos;
    public ViewPager viewPager;
    public GalleryPreviewAdapter adapter;
    public TextView imgCount;
    public ImageView setasImg, shareImg, cropImg, infoImg, deleteImg;
    /**
     * These fields and currentPos are all written together by updateInfo and describe the same
     * image.
     */
    public File currentFile;
    public String currentPath, fileName, fileSize, fileDate, fileRes;
    public int currentPos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, since a window feature can only be
        // requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gallery_preview);

        // Assigns the reference, not a copy.
        image_arraylist = AlbumActivity.imageList;

        // Without an "id" extra the pager opens at the first image.
        pos = getIntent().getIntExtra("id", 0);

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

        findViewById(R.id.iv_hiddenphoto).setOnClickListener(new HiddenClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.i_page);

        imgCount = (TextView) findViewById(R.id.txt_count);

        setasImg = (ImageView) findViewById(R.id.iv_setas);
        shareImg = (ImageView) findViewById(R.id.iv_share);
        cropImg = (ImageView) findViewById(R.id.iv_crop);
        infoImg = (ImageView) findViewById(R.id.iv_info);
        deleteImg = (ImageView) findViewById(R.id.iv_delete);

        setasImg.setOnClickListener(this);
        shareImg.setOnClickListener(this);
        cropImg.setOnClickListener(this);
        infoImg.setOnClickListener(this);
        deleteImg.setOnClickListener(this);

        this.adapter = new GalleryPreviewAdapter(GalleryPreview.this, image_arraylist);
        viewPager.setAdapter(adapter);

        // The change listener is attached only after this jump, so the start page is filled in by
        // the explicit updateInfo call below.
        viewPager.setCurrentItem(pos);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        updateInfo(pos);
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog;
        switch (v.getId()) {
            case R.id.iv_setas:
                // currentFile, last set by updateInfo, goes out as this app's content
                // URI, which the receiving app is granted to read.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", currentFile);
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setDataAndType(uri, "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("mimeType", "image/*");
                startActivity(Intent.createChooser(intent, "Set as:"));
                break;
            case R.id.iv_share:
                // Sharing uses the same provider URI as set-as, with the read grant flag so the
                // chosen app can open it.
                Uri myUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", currentFile);
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM,myUri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.setType("image/*");
                startActivity(Intent.createChooser(share, "Share image using"));
                break;
            case R.id.iv_crop:
                // Unlike share and set-as, the crop source is a plain file URI of the current
                // path.
                startCrop(Uri.fromFile(new File(currentPath)));
                break;
            case R.id.iv_info:
                dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.details_dialog);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // the back key's press and release are left to the dialog, so back closes it;
                        // every other key is swallowed
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return false;
                        }
                        return true;
                    }
                });
                TextView name = (TextView) dialog.findViewById(R.id.f_name);
                TextView date = (TextView) dialog.findViewById(R.id.f_dt);
                TextView resolution = (TextView) dialog.findViewById(R.id.f_d);
                TextView path = (TextView) dialog.findViewById(R.id.f_p);
                TextView size = (TextView) dialog.findViewById(R.id.f_s);
                // The dialog shows the full file name with its extension, whereas the fileName
                // field has the extension stripped.
                name.setText(currentFile.getName());
                date.setText(fileDate);
                resolution.setText(fileRes);
                path.setText(currentPath);
                size.setText(fileSize);
                ((TextView) dialog.findViewById(R.id.txt_ok)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.iv_delete:
                // Acts on currentPos, the index updateInfo last recorded, not on the pager's own
                // current item.
                deleteItem(currentPos);

                break;
        }
    }

    /**
     * Opens the UCrop screen with request code UCrop.REQUEST_CROP, which onActivityResult matches.
     */
    public final void startCrop(Uri uri) {
        // Every crop writes to the same file in the cache directory, so each result replaces the
        // previous one.
        String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME;

        Uri destUri = Uri.fromFile(new File(getCacheDir(), destinationFileName));

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(UCrop.EXTRA_INPUT_URI, uri);
        bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, destUri);
        intent.setClass(GalleryPreview.this, UCropActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, UCrop.REQUEST_CROP);
    }

    /**
     * Removes the image at position from disk or sends it to the recycle bin, then keeps the list,
     * the pager and the current fields in step; position is an index into image_arraylist.
     */
    public void deleteItem(int position) {
        // The refresh flag is written before the outcome is known, so it is set even when the
        // removal fails.
        saveIntPreference(this, "REFRESH_FOLDER_LIST", 1);
        // mode 1 deletes the file for good, any other mode moves it to the recycle bin
        if (deleteMode == 1) {
            // If the delete fails, no toast shows and the list and pager stay as they were.
            if (new File(image_arraylist.get(position).get("path")).delete()) {
                Toast.makeText(this, "Successfully Deleted.", Toast.LENGTH_SHORT).show();
                image_arraylist.remove(position);
                // The pager must learn of the removal before it is moved to a new index or the
                // screen is left.
                viewPager.getAdapter().notifyDataSetChanged();
                if (image_arraylist.size() == 0) {
                    Intent intent = new Intent(GalleryPreview.this, MainActivity.class);
                    // MainActivity gets a "g_g" extra of 6 on this path only; the recycle and hide
                    // paths start it without extras.
                    intent.putExtra("g_g", 6);
                    startActivity(intent);
                    finish();
                } else {
                    // The neighbour is the previous image: deleting index 3 of 5 shows index 2,
                    // and the list now has 4 entries.
                    if (position != 0) {
                        int p = position - 1;
                        // The page change is posted to the main looper, so it runs after this
                        // click handling and the adapter notification have finished.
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
                        if (Build.VERSION.SDK_INT < 24) {
                            return;
                        }
                    }
                    updateInfo(position);
                }
            }
            return;
        }
        // The target is recycleDir concatenated directly with the file name, so recycleDir has to
        // end with a path separator.
        File trashedFile = new File(image_arraylist.get(position).get("path"));

        Log.e("kalleryPreview", "Deleting: ======>>" + TAG + "in---" + image_arraylist.get(position).get("path"));
        Log.e("kalleryPreview", "Deleting: ======>>" + TAG + "out---" + MediaPaths.recycleDir + trashedFile.getName());
        FileMover fileMover = new FileMover(this.getApplicationContext());
        // The move's own result is not read; success is judged afterwards by whether anything is
        // left at the old path.
        fileMover.move(image_arraylist.get(position).get("path"), MediaPaths.recycleDir + trashedFile.getName());
        Log.e("kalleryPreview", "Deleting: ======>>" + TAG + "Delete Path---" + image_arraylist.get(position).get("path"));
        // True when the old path no longer exists, which after the move means the file left; its
        // MediaStore row is dropped either way.
        boolean deleted = removeMediaEntry(this, trashedFile);
        Toast.makeText(this, deleted ? "Successfully Deleted..." : "Successfully Not Deleted...", Toast.LENGTH_SHORT).show();
        if (deleted) {
            saveIntPreference(this, "REFRESH_FOLDER_LIST", 1);
        } else {
            // The file is still at its old path, so its entry stays.
            return;
        }
        image_arraylist.remove(position);
        viewPager.getAdapter().notifyDataSetChanged();
        if (image_arraylist.size() == 0) {
            startActivity(new Intent(GalleryPreview.this, MainActivity.class));
            finish();
            return;
        }
        if (position != 0) {
            int p = position - 1;
            Handler handler = new Handler();
            handler.post(new Runnable() {
                public void run() {
                    viewPager.setCurrentItem(p);
                }
            });
            position = p;
        } else {
            // after removing the first item the next one has moved to index 0
            int p = position;
            Handler handler = new Handler();
            handler.post(new Runnable() {
                public void run() {
                    viewPager.setCurrentItem(p);
                }
            });
            position = p;
        }
        updateInfo(position);
        Toast.makeText(GalleryPreview.this, "Put In Recycle Bin.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Moves the image at position into MediaPaths.hiddenDir under its own name and updates the
     * list, pager and current fields the same way the recycle branch of deleteItem does. In delete
     * mode 1 it only sets the refresh flag.
     */
    public final void hideItem(int position) {
        saveIntPreference(this, "REFRESH_FOLDER_LIST", 1);
        if (deleteMode == 1) {
            return;
        }

        File image = new File(image_arraylist.get(position).get("path"));

        Log.e("kalleryPreview", "Deleting: ======>>" + TAG + "in---" + image_arraylist.get(position).get("path"));
        Log.e("kalleryPreview", "Deleting: ======>>" + TAG + "out---" + MediaPaths.hiddenDir + image.getName());

        FileMover fileMover = new FileMover(this.getApplicationContext());
        Log.e(TAG, "Hidden: ==================================>>>>>" + image_arraylist.get(position).get("path"));
        Log.e(TAG, "Hidden: ==================================>>>>>" + MediaPaths.hiddenDir + image.getName());

        fileMover.move(image_arraylist.get(position).get("path"), MediaPaths.hiddenDir + image.getName());


        Log.e("kalleryPreview", "Deleting: ======>>" + TAG + "Delete Path---" + image_arraylist.get(position).get("path"));

        // Like deleteItem, a file still at its old path counts as not hidden and leaves the list
        // untouched.
        boolean deleted = removeMediaEntry(this, image);
        Toast.makeText(this, deleted ? "Successfully Hide..." : "Successfully Not Hide...", Toast.LENGTH_SHORT).show();
        if (deleted) {
            saveIntPreference(this, "REFRESH_FOLDER_LIST", 1);
        } else {
            return;
        }
        image_arraylist.remove(position);
        viewPager.getAdapter().notifyDataSetChanged();
        if (image_arraylist.size() == 0) {
            startActivity(new Intent(GalleryPreview.this, MainActivity.class));
            finish();
            return;
        }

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

        updateInfo(position);


    }

    /**
     * Fills the current-image fields for position; position must be a valid index into
     * image_arraylist or get throws.
     */
    public final void updateInfo(int position) {
        currentPos = position;
        currentPath = image_arraylist.get(position).get("path");
        currentFile = new File(currentPath);
        fileName = currentFile.getName();
        // A file that does not exist or cannot be read reports length 0 and so gets an empty
        // fileSize.
        int size = (int) currentFile.length();
        // Sizes from one megabyte up show in MB, smaller ones in KB: 2,500,000 bytes shows
        // "2.38MB" and 500,000 bytes shows "488.28KB". An empty file leaves fileSize empty.
        double kilobytes = size / 1024.0;
        double megabytes = size / 1048576.0;

        DecimalFormat formatter = new DecimalFormat("0.00");

        fileSize = "";

        if (megabytes >= 1) {
            fileSize = formatter.format(megabytes) + "MB";
        } else if (kilobytes > 0) {
            fileSize = formatter.format(kilobytes) + "KB";
        }
        // The "timestamp" string from the list entry, not the file's own modified time, gives the
        // date shown.
        fileDate = DateFormatter.format(image_arraylist.get(position).get("timestamp"));

        // Decodes the whole image only to read its dimensions.
        Bitmap bitmap = BitmapFactory.decodeFile(currentPath);
        // Height comes first: an image 1920 high and 1080 wide gives "1920x1080". A file that
        // does not decode has no resolution.
        fileRes = bitmap == null ? "" : StringUtils.join(String.valueOf(bitmap.getHeight()), "x", String.valueOf(bitmap.getWidth()));

        // Strips the last extension: "trip.v2.jpg" becomes "trip.v2", while a name starting with a
        // dot, such as ".hidden", stays whole because its dot is at index 0.
        if (fileName.indexOf(".") > 0) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
    }

    /**
     * Request code 1 crops again from the "uri" extra of the intent that opened this screen;
     * UCrop.REQUEST_CROP passes the cropped output to ResultActivity. Errors are checked
     * separately from RESULT_OK, so a UCrop error result shows its message whatever the request
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            int toast;
            if (requestCode == 1) {
                Intent intent = getIntent();
                Uri selectedUri = Uri.parse(intent.getStringExtra("uri"));
                if (selectedUri != null) {
                    startCrop(selectedUri);
                } else {
                    toast = R.string.toast_cannot_retrieve_selected_image;
                    Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                if (resultUri != null) {
                    // The cropped file stays in the cache directory; ResultActivity receives only
                    // its URI.
                    ResultActivity.startWithUri(GalleryPreview.this, resultUri);

                } else {
                    toast = R.string.toast_cannot_retrieve_cropped_image;
                    Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = (Throwable) data.getSerializableExtra(UCrop.EXTRA_ERROR);
            if (cropError != null) {
                Log.e("kalleryPreview", "handleCropError: ", cropError);
                Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static final String TAG = "kalleryPreview";
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";

    /**
     * Stores the value in the preferences file named after the package; apply writes it in the
     * background, and any exception is printed and ignored.
     */
    public static void saveIntPreference(Context context, String key, int value) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the MediaStore Files rows whose DATA column equals the file's absolute path,
     * repeating the delete if the file still exists. The result reports whether the file is gone
     * from disk, not whether any row was deleted: after a successful move the old path is absent
     * and this returns true.
     */
    public static boolean removeMediaEntry(final Context context, final File file) {
        try {

            final String where = MediaStore.MediaColumns.DATA + "=?";
            final String[] selectionArgs = new String[]{
                    file.getAbsolutePath()
            };
            final ContentResolver contentResolver = context.getContentResolver();
            final android.net.Uri filesUri = MediaStore.Files.getContentUri("external");
            contentResolver.delete(filesUri, where, selectionArgs);
            if (file.exists()) {
                contentResolver.delete(filesUri, where, selectionArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !file.exists();
    }
}

/*
 * A one-view screen: startWithUri puts the image Uri into the intent's data, and onCreate passes
 * that same Uri to Glide to load into an ImageView that fills the content area.
 */
package belsara.hdvideoplayer.player.videoplayer.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows a cropped image, given as the intent's data.
 */
public class ResultActivity extends AppCompatActivity {

    public static void startWithUri(Context context, Uri uri) {
        context.startActivity(new Intent(context, ResultActivity.class).setData(uri));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        // Glide.with(this) ties the load to this activity's lifecycle, so the request stops when
        // the activity is destroyed.
        Glide.with(this).load(getIntent().getData()).into(imageView);
    }
}

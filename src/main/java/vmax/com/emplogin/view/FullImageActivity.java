/*
 * Shows one stored photo full screen in a zoomable image view. The "one" intent extra picks the
 * photo: "1" loads the URI saved under the preference key "photo", and any other value, including
 * none, loads "photo_one".
 */
package vmax.com.emplogin.view;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import vmax.com.emplogin.R;
import vmax.com.emplogin.app.SharedPreferencesApp;

public class FullImageActivity extends AppCompatActivity{
    TouchImageView full_image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_image_media_layout);
        full_image = findViewById(R.id.full_image);

        String source = getIntent().getStringExtra("one");
        String media_path = getIntent().getStringExtra("two");

        // Both keys default to "-1" when unset; that default is not empty, so the isEmpty checks
        // below skip only a stored empty string.
        String imagePath = SharedPreferencesApp.getSharedPreferences().getString("photo", "-1");
        String imagePathOne = SharedPreferencesApp.getSharedPreferences().getString("photo_one", "-1");
        Log.e("images", imagePath + " " + imagePathOne);
        if ("1".equals(source)) {
            if (!imagePath.isEmpty()) {
                Picasso.with(this).load(Uri.parse(imagePath)).into(full_image);
            }
        } else {
            if (!imagePathOne.isEmpty()) {
                Picasso.with(this).load(Uri.parse(imagePathOne)).into(full_image);
            }
        }

        // Applied after the load is requested, whichever branch ran.
        full_image.setMaxZoom(10f);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

/*
 * Shows one image full screen, chosen by the "ImageUrl" intent extra. A non-blank URL is loaded
 * with Picasso, first from cache only, and on failure again with the network allowed. A blank URL
 * shows the image URI stored in preferences, or temp.jpg in the app's external files directory if
 * that value is empty. If that path throws, a toast appears and a default drawable is shown.
 */
package ru.beldador.otk.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

import ru.beldador.otk.R;
import ru.beldador.otk.data.managers.FullDataManager;

public class FullImageActivity extends Activity {
    private Context mContext;
    private FullDataManager mDataManager;
    private String mImageUrl;
    private ImageView mImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_image);

        mImageView = findViewById(R.id.full_image_view);
        mDataManager = FullDataManager.getInstance();
        // Picasso and the toast use this context from FullDataManager, not the activity.
        mContext = mDataManager.getContext();

        mImageUrl = this.getIntent().getExtras().getString("ImageUrl");

        // A whitespace-only URL counts as empty and takes the preferences path.
        if (mImageUrl.trim().length() > 0) {

            LoadImage(mImageUrl);

        } else {

            try {
                final Uri imageUri = Uri.parse(mDataManager.getPreferencesManager().getImage_url());
                mImageView.setImageURI(null);
                mImageView.setImageURI(imageUri);
                // если это профиль, но фото нет и не по ошибке - то показываем дефолтную фотографию
                if (mDataManager.getPreferencesManager().getImage_url().trim().length() == 0) {
                    mImageView.setImageURI(Uri.parse(mContext.getExternalFilesDir(null) + File.separator + "temp.jpg"));
                    // если фотка есть просто покажем ее
                } else {
                    mImageView.setImageURI(imageUri);
                }
            } catch (Exception e1) {
                Toast.makeText(mContext, "err " + e1.getMessage(), Toast.LENGTH_SHORT).show();

                mImageView.setImageResource(R.drawable.btn_add_photo);
            }
        }
    }

    private void LoadImage(final String url) {

        // Removes any copy of this URL from Picasso's memory cache so the image is loaded again
        // and not reused from memory.
        Picasso.with(mContext).invalidate(url);

        Picasso.with(mContext)
                .load(url)
                .placeholder(getResources().getDrawable(R.drawable.user_photo))
                .error(getResources().getDrawable(R.drawable.user_photo))
                .networkPolicy(NetworkPolicy.OFFLINE)
                .resize(200,0)
                .into(mImageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        FullDataManager.getInstance().getPicassoCache().getPicassoInstance();
                        // The retry has no OFFLINE policy, so Picasso may use the network, and it
                        // uses the same placeholder and size.
                        Picasso.with(mContext)
                                .load(url)
                                .placeholder(mContext.getResources().getDrawable(R.drawable.user_photo))
                                .resize(200,0)
                                .into(mImageView);
                    }
                });
    }
}

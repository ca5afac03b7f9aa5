/*
 * Base activity that gives subclasses one reusable blocking progress dialog. showProgress creates
 * it on first use, non-cancelable with a transparent window and the progress_splash layout, and
 * shows it. hideProgress dismisses it.
 */
package ru.beldador.otk.ui.activities;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AppCompatActivity;

import ru.beldador.otk.R;

public class BaseActivity extends AppCompatActivity {

    protected ProgressDialog mProgressDialog;

    public void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, R.style.custom_dialog);
            mProgressDialog.setCancelable(false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        mProgressDialog.show();
        mProgressDialog.setContentView(R.layout.progress_splash);


    }

    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // The dialog object is kept after dismiss, so the next showProgress shows it again
            // without building a new one.
            mProgressDialog.dismiss();
        }
    }
}

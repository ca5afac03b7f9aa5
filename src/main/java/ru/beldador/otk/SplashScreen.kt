package ru.beldador.otk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Window

import ru.beldador.otk.data.managers.FullDataManager
import ru.beldador.otk.ui.activities.AuthActivity
import ru.beldador.otk.ui.activities.MainActivity

class SplashScreen : Activity() {
    private var mFullDataManager: FullDataManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        mFullDataManager = FullDataManager.getInstance()

        // A launch without a "mode" extra is stored as mode 0.
        val intMode = intent.getIntExtra("mode", 0)
        // commit() writes synchronously, so INIT_MODE is on disk before the next activity starts
        // and reads it.
        mFullDataManager!!.preferencesManager.addPrefInt("INIT_MODE", intMode)

        // A stored payment code leads to MainActivity. An empty one, including a code that was
        // never saved, leads to AuthActivity.
        if (mFullDataManager!!.preferencesManager.userPlatKod != "") {
            Handler().postDelayed({ // This method will be executed once the timer is over
                // Call the main activity here
                val intent = Intent(this@SplashScreen,
                        MainActivity::class.java)
                // finish() right after starting the next screen removes the splash, so Back never
                // returns to it.
                startActivity(intent)
                // finish the activity after starting the new one
                finish()
            }, SPLASH_TIME_OUT.toLong())
        } else {
            Handler().postDelayed({ // This method will be executed once the timer is over
                // Call the auth activity here
                val intent = Intent(this@SplashScreen,
                        AuthActivity::class.java)
                startActivity(intent)
                // finish the activity after starting the new one
                finish()
            }, SPLASH_TIME_OUT.toLong())
        }

    }

    companion object {
        /**
         * Delay in milliseconds before the next screen opens.
         */
        private var SPLASH_TIME_OUT = 800
    }
}

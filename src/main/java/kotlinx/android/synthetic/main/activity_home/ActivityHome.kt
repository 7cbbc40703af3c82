package kotlinx.android.synthetic.main.activity_home

import android.app.Activity
import com.dorlazo.dora.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The views of layout activity_home, looked up by id. */
val Activity.bottom_navigation: BottomNavigationView
    get() = findViewById(R.id.bottom_navigation)

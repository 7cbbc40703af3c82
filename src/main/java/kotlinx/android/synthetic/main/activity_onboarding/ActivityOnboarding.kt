package kotlinx.android.synthetic.main.activity_onboarding

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.dorlazo.dora.R
import me.relex.circleindicator.CircleIndicator

/** The views of layout activity_onboarding, looked up by id. */
val Activity.pager: ViewPager
    get() = findViewById(R.id.pager)

val Activity.pager_indicator: CircleIndicator
    get() = findViewById(R.id.pager_indicator)

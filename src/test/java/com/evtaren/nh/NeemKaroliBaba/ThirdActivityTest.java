package com.evtaren.nh.NeemKaroliBaba;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageSwitcher;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThirdActivityTest {
    @Test
    public void nextStepsThroughTheSevenImagesAndWraps() {
        ThirdActivity gallery = Robolectric.buildActivity(ThirdActivity.class).setup().get();
        ImageSwitcher switcher = gallery.findViewById(R.id.imageSwitcher);
        int[] expected = {R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4,
                R.drawable.img5, R.drawable.img6, R.drawable.img7, R.drawable.img1};
        for (int image : expected) {
            gallery.findViewById(R.id.next_button).performClick();
            // Robolectric's ViewAnimator shadow keeps the shown index apart from the switcher's own,
            // which stays at 0, so the switcher puts every image into its second view.
            ImageView shown = (ImageView) switcher.getChildAt(1);
            assertEquals(image, shadowOf(shown.getDrawable()).getCreatedFromResId());
        }
    }
}

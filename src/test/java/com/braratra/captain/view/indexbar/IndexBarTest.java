/*
 * Tests IndexBar on its own, inflated from view_driver_select without an activity. setSourceData
 * reorders the given list and gives each entity a tag letter. The test reads the order back, then
 * lays the bar out at a fixed 40×400 px and sends touch events to check the TextView that shows
 * the pressed letter.
 */
package com.braratra.captain.view.indexbar;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.view.recyclerview.CustomLinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The driver pick list (view_driver_select) and its letter index. */
@RunWith(RobolectricTestRunner.class)
public class IndexBarTest {

    /**
     * Builds an entity with only a name and a type, which is all the index uses here.
     */
    private static OrganizationEntity organ(String name, String type) {
        OrganizationEntity entity = new OrganizationEntity();
        entity.setName(name);
        entity.setType(type);
        return entity;
    }

    @Test
    public void driversAreGroupedByPinyinLetterAndTheBarShowsThePressedLetter() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.view_driver_select, null);
        IndexBar bar = root.findViewById(R.id.index_bar);
        TextView pressed = new TextView(RuntimeEnvironment.getApplication());
        // The list is read back after setSourceData, which has reordered it in place.
        List<OrganizationEntity> drivers = new ArrayList<>(Arrays.asList(
                organ("张三", "DRIVER"), organ("李四", "DRIVER"), organ("王五", "DRIVER"),
                organ("运营公司", "COM1")));

        bar.setNeedRealIndex(true)
                .setPressedShowTextView(pressed)
                .setLayoutManager(new CustomLinearLayoutManager(RuntimeEnvironment.getApplication()))
                .setSourceData(drivers);

        List<String> order = new ArrayList<>();
        for (OrganizationEntity driver : drivers) {
            order.add(driver.getTag() + driver.getName());
        }
        // The non-DRIVER entry (type COM1) is tagged "#" and comes first. The drivers are sorted
        // by the pinyin initial of their names: 李 gives L, 王 gives W, 张 gives Z.
        assertEquals(Arrays.asList("#运营公司", "L李四", "W王五", "Z张三"), order);

        // Four index rows (# L W Z) over 400px: 100px each; a touch in the third row picks W.
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 40, 400);
        // y = 250 falls in 200–300 px, the third row.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 250, 0));
        assertEquals(View.VISIBLE, pressed.getVisibility());
        assertEquals("W", pressed.getText().toString());

        // Lifting the finger hides the pressed-letter view again.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 250, 0));
        assertEquals(View.GONE, pressed.getVisibility());
    }
}

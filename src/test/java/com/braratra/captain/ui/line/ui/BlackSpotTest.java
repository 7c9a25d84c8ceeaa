/*
 * Drives the black-spot analysis screen, opened from its home tile with blackspot.json served. It
 * waits for the two ranked spots and checks the request's lineId and the first row. It then taps
 * the second row to open that spot's detail and check the map circles. Finally it closes the
 * detail and plays the time bar until the circles' visibility changes. The circle list is taken
 * once from the shadowed map and checked again later, so the time bar must work on those same
 * Circle objects.
 */
package com.braratra.captain.ui.line.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Circle;
import com.braratra.captain.R;
import com.braratra.captain.ShadowAMap;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/** Black spots of the chosen line: the ranked list, a spot's detail and the time bar. */
public class BlackSpotTest extends LineTestBase {

    @Test
    public void theLinesSpotsAreRankedAndShowTheirDetailAndTimes() throws Exception {
        serve("blackspot.json");
        BlackSpotAnalysisActivity spots = next(openHomeTile("黑点分析"), BlackSpotAnalysisActivity.class);
        RecyclerView list = spots.findViewById(R.id.recyclerview);
        // The spots arrive asynchronously, so the adapter count is polled until it reaches the two
        // rows the checks below expect.
        waitUntil("the spots", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("line-1", sent("phoneLineHome/highBlackShow", 0, "lineId"));
        View first = row(page(spots), R.id.recyclerview, 0);
        // text joins the texts of the given views with spaces, in the order of the ids, so one
        // string checks rank, name, level, count and hours together.
        assertEquals("1 人民广场 高 3 07:00-09:00", text(first, R.id.tv_sort, R.id.tv_name, R.id.tv_danger_rank,
                R.id.tv_dager_num, R.id.tv_high_danger_time));
        assertEquals("2", text(page(spots), R.id.tv_num));

        // Tapping a row opens that spot's detail panel and selects its circle on the map.
        row(page(spots), R.id.recyclerview, 1).performClick();
        assertEquals(View.VISIBLE, spots.findViewById(R.id.layout_detail).getVisibility());
        assertEquals("体育馆 中 2 17:00-19:00 赵师傅 示A00002 超速 注意行人", text(spots.findViewById(R.id.layout_detail), R.id.tv_name, R.id.tv_danger_rank,
                R.id.tv_dager_num, R.id.tv_high_danger_time, R.id.tv_high_driver_name, R.id.tv_high_danger_car, R.id.tv_reason, R.id.tv_advise));
        List<Circle> circles = ShadowAMap.of(((TextureMapView) spots.findViewById(R.id.map_view)).getMap()).circles;
        // With the second spot selected, only its circle is visible: one Boolean per circle, in
        // list order.
        assertEquals("[false, true]", visible(circles));

        click(spots, R.id.re_view_close);
        click(spots, R.id.im_play);
        assertEquals(View.VISIBLE, spots.findViewById(R.id.relative_bar).getVisibility());
        click(spots, R.id.time_bar_play);
        // Playing the bar steps through the hours; the wait polls the same list until only the
        // first circle is visible.
        waitUntil("the first hour's spots", () -> "[true, false]".equals(visible(circles)));
        click(spots, R.id.time_bar_play);
    }

    /**
     * Turns each circle's visibility into a list string such as [false, true], so one equals call
     * compares every circle at once.
     */
    private static String visible(List<Circle> circles) {
        return circles.stream().map(Circle::isVisible).collect(Collectors.toList()).toString();
    }
}

/*
 * Checks the driving-code screen opened from its home tile. The two rules from the platform fill
 * both a title list and a content list. Choosing another line in the title dropdown reloads the
 * rules for that line and renames the header.
 */
package com.braratra.captain.ui.line.ui;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.braratra.captain.R;
import com.braratra.captain.view.navigation.Navigation;

import org.junit.Test;

/** The driving code of the chosen line, and of another line picked in the title's dropdown. */
public class DrivingCodeTest extends LineTestBase {

    @Test
    public void theLinesRulesShowAndTheDropdownChangesTheLine() throws Exception {
        // The two rules are set for this path directly rather than through a served file, so the
        // expected titles and contents can be seen here.
        server.setData("phoneLineHome/getLineDrivingSpecification", "[{\"bhvParamName\":\"限速\",\"bhvParamValue\":\"市区不超过40km/h\"},"
                + "{\"bhvParamName\":\"进站\",\"bhvParamValue\":\"距站台30cm停靠\"}]");
        LineDrivingCodeActivity code = next(openHomeTile("驾驶规范"), LineDrivingCodeActivity.class);
        ListView titles = code.findViewById(R.id.listview_title);
        waitUntil("the rules", () -> titles.getAdapter().getCount() == 2);
        assertEquals("line-1", sent("phoneLineHome/getLineDrivingSpecification", 0, "lineId"));
        assertEquals("1路 线路驾驶规范", text(page(code), R.id.tv_line_name));
        // Rows are built straight from the adapter's getView with no convert view, which reads
        // position 1 whether or not it is on screen.
        assertEquals("进站", text(titles.getAdapter().getView(1, null, titles), R.id.tv_title));
        ListView contents = code.findViewById(R.id.listview_detailcontent);
        assertEquals("进站 距站台30cm停靠", text(contents.getAdapter().getView(1, null, contents), R.id.tv_name, R.id.tv_content));

        ((Navigation) code.findViewById(com.braratra.cloud.captain.R.id.navigation)).getMiddleDropDown().performClick();
        // pick taps the dropdown row for the named line and runs the main looper; the reload shows
        // up as a second request carrying that line's id.
        pick(code, "2路");
        waitUntil("the other line's rules", () -> server.requests("phoneLineHome/getLineDrivingSpecification").size() == 2);
        assertEquals("line-2", sent("phoneLineHome/getLineDrivingSpecification", 1, "lineId"));
        assertEquals("2路 线路驾驶规范", text(page(code), R.id.tv_line_name));
    }
}

/* Stand-in for IPagerIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs), which is not
   served here: the indicator of a CommonNavigator, given the titles' positions and the pager's events. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Bounds of each title (and of its content), in the indicator's coordinates. */
    void onPositionDataProvide(List<PositionData> dataList);
}

/* Stand-in for IPagerTitleView (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs), which is not
   served here: a title of a CommonNavigator, told when it is selected, deselected, entered or left. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

/* Part of the stand-in for MagicIndicator's CommonNavigator (not served here): a title view that can tell where
   its content (e.g. its text) lies, in its parent's coordinates; used for LinePagerIndicator.MODE_WRAP_CONTENT. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}

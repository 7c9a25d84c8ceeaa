/* Stand-in for IPagerNavigator (net.lucode.hackware.magicindicator.abs), which is not served here: what a
   MagicIndicator hosts and forwards pager events to. */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

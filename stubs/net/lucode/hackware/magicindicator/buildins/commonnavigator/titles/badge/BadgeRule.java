/* Stand-in for BadgeRule (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge), which is not
   served here: places a badge's left (X rule) or top (Y rule) edge at an anchor edge of the title plus an offset in px. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public class BadgeRule {
    private final BadgeAnchor mAnchor;
    private final int mOffset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        mAnchor = anchor;
        mOffset = offset;
    }

    BadgeAnchor getAnchor() {
        return mAnchor;
    }

    int getOffset() {
        return mOffset;
    }
}

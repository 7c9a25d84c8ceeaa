/* Stand-in for BadgeAnchor (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge), which is not
   served here: which edge of the title a badge rule measures its offset from. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * This stub has only TOP and RIGHT. The library's enum also has LEFT, BOTTOM, the CONTENT_ edges
 * and the centres.
 */
public enum BadgeAnchor {
    /** The title's top edge (for a Y rule). */
    TOP,
    /** The title's right edge (for an X rule). */
    RIGHT
}

/* Stand-in for XCL-Charts' PlotLegend (org.xclcharts.renderer.plot), which is not served here.
   The stand-in charts draw no legend (the project hides it or builds its own legend views), so
   this only records that it is hidden. */
package org.xclcharts.renderer.plot;

public class PlotLegend {
    private boolean mVisible = false;

    public void hide() {
        mVisible = false;
    }
}

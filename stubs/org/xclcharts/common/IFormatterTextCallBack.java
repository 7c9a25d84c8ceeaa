/* Stand-in for XCL-Charts' IFormatterTextCallBack (org.xclcharts.common), which is not served here:
   turns an axis tick value (given as text) into the label that is drawn. */
package org.xclcharts.common;

public interface IFormatterTextCallBack {
    String textFormatter(String value);
}

/* Stand-in for XCL-Charts' IFormatterDoubleCallBack (org.xclcharts.common), which is not served here:
   turns a data value into the item label drawn next to a bar or point. */
package org.xclcharts.common;

public interface IFormatterDoubleCallBack {
    String doubleFormatter(Double value);
}

/* Stand-in for XCL-Charts' MathHelper (org.xclcharts.common), which is not served here:
   exact decimal addition and subtraction of doubles (no binary rounding noise such as 0.1+0.2). */
package org.xclcharts.common;

import java.math.BigDecimal;

public class MathHelper {
    private static final MathHelper INSTANCE = new MathHelper();

    public static MathHelper getInstance() {
        return INSTANCE;
    }

    public double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}

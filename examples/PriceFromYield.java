/*
 * Prices the bond at three yields in one call by passing the whole yields vector, then prints one
 * line per yield from the two output arrays and disposes both arrays and the component.
 */
import com.mathworks.toolbox.javabuilder.MWNumericArray;
import com.vellavia.calculateyieldtoprice.CalculateYieldToPrice;

/** Prices one bond, a 4% semiannual coupon maturing 15-Jul-2034 and settled 15-Apr-2025, at a few yields. */
public class PriceFromYield {
    public static void main(String[] args) throws Exception {
        double[] yields = {0.03, 0.04, 0.05};
        CalculateYieldToPrice component = new CalculateYieldToPrice();
        Object[] out = component.calculateYieldToPrice(2, yields, 0.04, "15-Apr-2025", "15-Jul-2034", 2);
        MWNumericArray price = (MWNumericArray) out[0];
        MWNumericArray accruedInt = (MWNumericArray) out[1];
        // getDouble is 1-based, so i runs 1 to 3 while yields is read at i - 1.
        for (int i = 1; i <= yields.length; i++)
            System.out.printf("Yield %.2f%%: price %.4f, accrued interest %.4f%n",
                              100 * yields[i - 1], price.getDouble(i), accruedInt.getDouble(i));
        price.dispose();
        accruedInt.dispose();
        component.dispose();
    }
}

/*
 * Checks CommonMethods' ordinal suffixes, its two-decimal formatting, and that building sensor
 * JSON from an empty list yields an empty string.
 */
package welvazo.axptech.com.utilPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommonMethodsTest {
    @Test
    public void rankSuffixesFollowEnglishOrdinals() {
        // Index 0 expects "th", so zero takes the same suffix as 4.
        String[] expected = {"th", "st", "nd", "rd", "th"};
        for (int rank = 0; rank < 5; rank++) {
            assertEquals(expected[rank], CommonMethods.getOrdinalSuffix(rank));
        }
        // The teens take "th" even when they end in 1, 2 or 3, as 113 does, while 21 and 102
        // follow their last digit.
        assertEquals("th", CommonMethods.getOrdinalSuffix(11));
        assertEquals("th", CommonMethods.getOrdinalSuffix(12));
        assertEquals("th", CommonMethods.getOrdinalSuffix(113));
        assertEquals("st", CommonMethods.getOrdinalSuffix(21));
        assertEquals("nd", CommonMethods.getOrdinalSuffix(102));
    }

    @Test
    public void growthHasTwoDecimalsAndNothingToUploadIsEmpty() {
        assertEquals("3.50", CommonMethods.formatTwoDecimals(3.5));
        assertEquals("0.33", CommonMethods.formatTwoDecimals(1 / 3.0));
        assertEquals("", CommonMethods.buildSensorJson(Collections.emptyList()));
    }
}

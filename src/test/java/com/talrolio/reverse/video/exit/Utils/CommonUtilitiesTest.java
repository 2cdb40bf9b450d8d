package com.talrolio.reverse.video.exit.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommonUtilitiesTest {

    @Test
    public void calculateLengthCountsAsciiAsHalfOthersAsOneRoundingHalfUp() {
        assertEquals(2, CommonUtilities.calculateLength("abc"));
        assertEquals(2, CommonUtilities.calculateLength("ab\u00e9"));
        assertEquals(1, CommonUtilities.calculateLength("ab"));
        // 0 and 127 fall outside 1..126 and count as one each.
        assertEquals(2, CommonUtilities.calculateLength("\u0000\u007f"));
    }
}

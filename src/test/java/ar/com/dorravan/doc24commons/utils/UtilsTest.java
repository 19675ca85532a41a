/*
 * Pins down the static helpers of Utils with plain JUnit. Dates are converted between the server's
 * year-first strings, calendars, epoch milliseconds and the screens' patterns, and date text is
 * parsed into a Calendar. The tests also cover age in completed years, e-mail and password checks,
 * and small text, time and image-size helpers. setUp and tearDown swap the default locale to US
 * around every test, so day and month names and the language code come out in English on any
 * machine.
 */
package ar.com.dorravan.doc24commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules the screens rest on: dates in the screens' and the server's formats, field
 * validations, ages. Plain JUnit: none of these helpers needs an Android runtime.
 */
public class UtilsTest {

    /**
     * The default locale found before each test; tearDown puts it back so the forced US locale
     * does not leak into other test classes run in the same JVM.
     */
    private Locale previous;

    @Before
    public void setUp() {
        previous = Locale.getDefault();
        // The short day and month names ("Tue", "Mar") and the "EN" from getMobileLanguage below
        // all depend on this locale being US.
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(previous);
    }

    @Test
    public void serverDatesAreShownInTheScreensFormat() {
        // The screens' patterns use lower-case mm for months; a year-first server date, with or
        // without a time part, comes back day-first.
        assertEquals("05/03/2024", Utils.DateFormatter("2024-03-05", "dd/mm/yyyy"));
        assertEquals("05/03/2024", Utils.DateFormatter("2024-03-05 14:30:00", "dd/mm/yyyy"));
        assertEquals("05-03-2024", Utils.DateFormatter("2024-03-05", "dd-mm-yyyy"));
        // the day and month names of the appointment columns
        assertEquals("Tue, 05", Utils.DateFormatter("2024-03-05", "ddd, dd"));
        // mmm gives the short month name in the default locale, "Mar" here because setUp forced
        // US.
        assertEquals("Mar 2024", Utils.DateFormatter("2024-03-05", "mmm yyyy"));
        // text that is no date stays as it is
        assertEquals("-", Utils.DateFormatter("-", "dd/mm/yyyy"));
    }

    @Test
    public void calendarsAreSentInTheServersFormat() {
        // GregorianCalendar months count from zero, so Calendar.MARCH prints as 03; the 10:45 time
        // is dropped by these date-only patterns.
        Calendar birth = new GregorianCalendar(1980, Calendar.MARCH, 25, 10, 45);
        assertEquals("1980-03-25", Utils.DateFormatter(birth, "yyyy-mm-dd"));
        assertEquals("25-03-1980", Utils.DateFormatter(birth, "dd-mm-yyyy"));
    }

    @Test
    public void formatsWithTimesKeepMinutesApart() {
        // 14:07 on 5 March 2024 in the default time zone: minute 07 differs from month 03, so
        // swapping minutes and months in a pattern would show.
        long time = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 7).getTimeInMillis();
        // SimpleDateFormat style
        assertEquals("05/03/2024 14:07", Utils.DateFormatter(time, "dd/MM/yyyy HH:mm"));
        // lower-case months: MM are minutes
        assertEquals("05/03/2024 14:07", Utils.DateFormatter(time, "dd/mm/yyyy HH:MM"));
        assertEquals("14:07", Utils.DateFormatter(time, "HH:mm"));
        // The screens' lower-case months become SimpleDateFormat's MM, dddd and mmmm become EEEE
        // and MMMM, and quoted literal text such as 'de' is kept.
        assertEquals("dd/MM/yyyy", Utils.toJavaPattern("dd/mm/yyyy"));
        assertEquals("EEEE dd 'de' MMMM", Utils.toJavaPattern("dddd dd 'de' mmmm"));
    }

    @Test
    public void getDateReadsYearFirstAndDayFirstDates() {
        // The separator splits the text, and both year-first and day-first orders are read:
        // 1980-03-25 with "-" and 25/03/1980 with "/" give the same date.
        Calendar server = Utils.GetDate("1980-03-25", "-");
        assertEquals(1980, server.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, server.get(Calendar.MONTH));
        assertEquals(25, server.get(Calendar.DAY_OF_MONTH));

        // A time after the date does not stop the parse: day 1, month December.
        Calendar withTime = Utils.GetDate("2024-12-01 09:30:00", "-");
        assertEquals(1, withTime.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.DECEMBER, withTime.get(Calendar.MONTH));

        Calendar dni = Utils.GetDate("25/03/1980", "/");
        assertEquals(1980, dni.get(Calendar.YEAR));
        assertEquals(25, dni.get(Calendar.DAY_OF_MONTH));

        // Non-numeric parts give null rather than an exception.
        assertNull(Utils.GetDate("aa-bb-cc", "-"));
    }

    /**
     * With a separator absent from the text, GetDate throws ArrayIndexOutOfBoundsException instead
     * of returning null; callers catch it and retry another separator.
     */
    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void getDateWithTheWrongSeparatorThrowsForTheCallerToRetry() {
        Utils.GetDate("1980-03-25", "/");
    }

    @Test
    public void ageCountsOnlyCompletedYears() {
        // On the birthday itself the year counts (18), one day short it does not (17), and a 31
        // December 2010 birth is 13 on 25 March 2024.
        Calendar today = new GregorianCalendar(2024, Calendar.MARCH, 25);
        assertEquals(18, Utils.calculateAge(new GregorianCalendar(2006, Calendar.MARCH, 25).getTime(), today.getTime()));
        assertEquals(17, Utils.calculateAge(new GregorianCalendar(2006, Calendar.MARCH, 26).getTime(), today.getTime()));
        assertEquals(13, Utils.calculateAge(new GregorianCalendar(2010, Calendar.DECEMBER, 31).getTime(), today.getTime()));
    }

    @Test
    public void emailValidation() {
        assertTrue(Utils.IsValidEmail("juan.perez@example.com.ar"));
        // Surrounding spaces are tolerated, and a plus sign in the local part is accepted.
        assertTrue(Utils.IsValidEmail(" ana+turnos@mail.example.org "));
        assertFalse(Utils.IsValidEmail("juan.perez@"));
        assertFalse(Utils.IsValidEmail("juan perez@example.com"));
        // A domain without a dot is rejected.
        assertFalse(Utils.IsValidEmail("juan@example"));
        assertFalse(Utils.IsValidEmail(""));
        assertFalse(Utils.IsValidEmail(null));
    }

    @Test
    public void passwordNeedsLettersAndDigits() {
        // Valid only with at least one letter and one digit; letters alone, digits alone and null
        // all fail.
        assertTrue(Utils.isValidPassword("clave2024"));
        assertFalse(Utils.isValidPassword("solamenteletras"));
        assertFalse(Utils.isValidPassword("12345678"));
        assertFalse(Utils.isValidPassword(null));
    }

    @Test
    public void isValidRejectsEmptyAndNullTexts() {
        assertTrue(Utils.isValid("x"));
        assertFalse(Utils.isValid(null));
        assertFalse(Utils.isValid("   "));
        // The literal text "null" counts as empty, as do blank strings.
        assertFalse(Utils.isValid("null"));
    }

    @Test
    public void textAndNumberHelpers() {
        assertEquals("1=a&2=b", Utils.Join(new String[]{"1=a", "2=b"}, "&"));
        // Two days in milliseconds: 2 × 24 × 60 × 60 × 1000 = 172800000.
        assertEquals(2L * 24 * 60 * 60 * 1000, Utils.daysToTimestamp(2));
        // The language code comes out upper-cased, from the default locale that setUp fixed to US.
        assertEquals("EN", Utils.getMobileLanguage());
        // a 4000 px photo is read at half size, so it keeps at least 1600 px (the profile picture size)
        assertEquals(2, Utils.sampleSize(4000, 3000, 1600));
        // 1200 px is already below the 1600 px target, so there is no downsampling and the factor
        // stays 1.
        assertEquals(1, Utils.sampleSize(1200, 800, 1600));
    }
}

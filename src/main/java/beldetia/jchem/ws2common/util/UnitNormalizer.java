package beldetia.jchem.ws2common.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats a value in the largest unit of a series in which it is at least 1, with at most one
 * decimal.
 */
public class UnitNormalizer {

    /**
     * Sizes in bytes, in steps of 1024: 100 gives "100 B", 1536 gives "1.5 KB".
     */
    public static final UnitNormalizer FILE_SIZE_FORMATTER = new UnitNormalizer(1024, "B", "KB", "MB", "GB");

    private final double step;
    private final String[] units;

    private UnitNormalizer(double step, String... units) {
        this.step = step;
        this.units = units;
    }

    public String getFormattedValue(long value) {
        double normalized = value;
        int unit = 0;
        while (Math.abs(normalized) >= step && unit < units.length - 1) {
            normalized /= step;
            unit++;
        }
        DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(normalized) + " " + units[unit];
    }
}

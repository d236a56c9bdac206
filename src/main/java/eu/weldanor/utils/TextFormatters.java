/*
 * Builds text formatters for numbers, strings, percentages and years, all through one private
 * factory that wraps a pair of conversion functions in a StringConverter. The factory adds the
 * shared rules for null, blank and padded text, so each public method supplies only how a value
 * prints and how text parses.
 */
package eu.weldanor.utils;

import java.util.function.Function;

import javafx.scene.control.TextFormatter;
import javafx.util.StringConverter;

/**
 * Factories of TextFormatters. Each call returns a new formatter, because one formatter serves
 * only one control. Null shows empty and empty text gives null, except for years. Text that does
 * not parse throws in the converter, so the formatter puts its last value back.
 */
public class TextFormatters {

    public static TextFormatter<Number> numberFormatter(int decimals) {
        // Parsing always yields a Double, so "3" gives 3.0 even though the formatter is typed
        // Number.
        return formatter(n -> InterfaceUtils.format(n.doubleValue(), decimals), Double::valueOf, null);
    }

    public static TextFormatter<Double> doubleFormatter(Integer decimals) {
        return formatter(d -> InterfaceUtils.format(d, decimals), Double::valueOf, null);
    }

    public static TextFormatter<Integer> intFormatter() {
        // Integer.valueOf rejects text such as "1.5" or "3e2", so the converter throws for it.
        return formatter(String::valueOf, Integer::valueOf, null);
    }

    public static TextFormatter<Long> longFormatter() {
        return formatter(String::valueOf, Long::valueOf, null);
    }

    public static TextFormatter<String> stringFormatter() {
        // Text passes through as it is, but the factory still trims it and turns blank text into
        // null.
        return formatter(s -> s, s -> s, null);
    }

    /**
     * The value is a fraction shown as a percentage: 0.25 shows "25.00 %", and "10" or "10 %"
     * gives 0.1.
     */
    public static TextFormatter<Number> percentageFormatter() {
        return formatter(n -> InterfaceUtils.format(n.doubleValue() * 100, 2) + " %",
                s -> Double.valueOf(s.replace("%", "").trim()) / 100, null);
    }

    /**
     * Whole years as plain digits. Integer.MIN_VALUE and Integer.MAX_VALUE stand for "no year" and
     * show empty; empty text gives Integer.MIN_VALUE.
     */
    public static TextFormatter<Number> yearFormatter() {
        // Parsing goes through Integer.valueOf, so "1999" gives 1999 and a fraction such as
        // "1999.5" throws.
        return formatter(n -> n.intValue() == Integer.MIN_VALUE || n.intValue() == Integer.MAX_VALUE ? ""
                : String.valueOf(n.intValue()), Integer::valueOf, Integer.MIN_VALUE);
    }

    /**
     * A formatter whose converter shows null as empty and gives empty for blank text; the other
     * text is trimmed before it is parsed.
     */
    private static <T> TextFormatter<T> formatter(Function<T, String> toString, Function<String, T> fromString, T empty) {
        return new TextFormatter<>(new StringConverter<T>() {
            @Override
            public String toString(T t) {
                return t == null ? "" : toString.apply(t);
            }

            @Override
            public T fromString(String s) {
                // The trimmed text is what gets parsed, so " 12 " becomes 12 for the integer
                // formatter.
                return s == null || s.trim().isEmpty() ? empty : fromString.apply(s.trim());
            }
        });
    }
}

/*
 * Writes lists of objects as semicolon-separated CSV files: each CSVData in dataList supplies one
 * column, its label going into the header row and its function giving that column's cell for every
 * item. Rows follow list order and columns follow dataList order, so dataList must be filled
 * before any write. The dialog-based write asks InterfaceUtils.fileSaver for a target, and both
 * instance paths end in the write that takes a digit count and a path. The static export writes
 * ready-made rows the same way, with no CSVData.
 */
package eu.weldanor.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.stage.Window;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;

public class CSVExport<T> {

	/**
	 * One column: the header label and the function that extracts the cell value from an item.
	 */
	public static class CSVData<T> {
		public final Function<T, Object> function;
		public String label;

		/**
		 * Creates pair of attribute title and function application to class
		 * @param label
		 * @param function
		 */
		public CSVData(String label, Function<T, Object> function) {
			this.function = function;
			this.label = label;
		}
	}

	private String title = "CSV";
	/**
	 * Shared by every write of this exporter; each write resets its fraction digits before use.
	 */
	private final NumberFormat nf;
	public final List<CSVData<T>> dataList = new ArrayList<>();
	private static final Charset CSV_CHARSET = StandardCharsets.ISO_8859_1;

	private static final Logger LOGGER = Logger.getLogger(CSVExport.class.getName());
	/**
	 * A value formatted with a comma decimal separator, such as 3,14, contains no ';' and so fits
	 * in one cell as it is.
	 */
	private static final CSVFormat CSV_FORMAT = CSVFormat.DEFAULT.withDelimiter(';')
			.withRecordSeparator(System.getProperty("line.separator"));

	public CSVExport() {
		this(Locale.getDefault());
	}

	public CSVExport(Locale locale) {
		this.nf = NumberFormat.getNumberInstance(locale);
	}

	public void write(List<T> list, Path directory, String name) {
		// For example, name "Roof" gives "Roof WeldaNor export.csv" in the directory, with two
		// fraction digits.
		this.write(list, 2, directory.resolve(name + " WeldaNor export.csv"));
	}

	public void write(Window window, Optional<File> directory, List<T> list, int fractionDigit) {
		final File file = InterfaceUtils.fileSaver("csv", window, title + " WeldaNor export", directory);
		// The dialog returns null when the user cancels it
		if (file == null) {
			return;
		}
		this.write(list, fractionDigit, file.toPath());
	}

	public void write(List<T> list, int digitNumber, Path path) {

		// Minimum and maximum are both set, so every number gets exactly this many fraction
		// digits, e.g. 2.5 with 2 becomes 2.50.
		nf.setMinimumFractionDigits(digitNumber);
		nf.setMaximumFractionDigits(digitNumber);

		// try-with-resources closes the printer and so flushes the file; an IOException while
		// opening or writing is logged and not rethrown, so callers get no signal of failure.
		try (final CSVPrinter csvPrinter = CSV_FORMAT.print(path, CSV_CHARSET)) {

			for (final CSVData<T> data : dataList) {
				csvPrinter.print(data.label);
			}
			csvPrinter.println();

			for (final T t : list) {
				for (final CSVData<T> data : dataList) {
					try {
						Object ob = data.function.apply(t);
						// Numbers go through the locale format; anything else, including a null
						// result, goes through String.valueOf, so null appears as "null".
						csvPrinter.print(ob instanceof Number ? nf.format(ob) : String.valueOf(ob));
					} catch (final Exception e) {
						csvPrinter.print("ERROR");
					}
				}
				csvPrinter.println();
			}
		} catch (final IOException e) {
			LOGGER.log(Level.WARNING, "Something went wrong while trying to write the CSV file.", e);
		}
	}

	public void setFileName(String s) {
		this.title = s;
	}
	
	/**
	 * Writes the header and then each inner list as one row, with the same format and charset as
	 * the instance writes and a fixed two fraction digits; rows may differ in length since each is
	 * printed as given.
	 */
	public static void export(List<String> header, List<List<Object>> data, Locale locale, Path path) {

		final NumberFormat nf = NumberFormat.getNumberInstance(locale);
		nf.setMinimumFractionDigits(2);
		nf.setMaximumFractionDigits(2);

		try (final CSVPrinter csvPrinter = CSV_FORMAT.print(path, CSV_CHARSET)) {

			for (final String st : header) {
				csvPrinter.print(st);
			}

			csvPrinter.println();

			for (final List<Object> list : data) {
				for (final Object ob : list) {
					try {
						csvPrinter.print(ob instanceof Number ? nf.format(ob) : String.valueOf(ob));
					} catch (final Exception e) {
						csvPrinter.print("ERROR");
					}
				}
				csvPrinter.println();
			}
			LOGGER.info(String.format("'%s' has been written.", path));
		} catch (final IOException e) {
			LOGGER.log(Level.WARNING, String.format("Something went wrong while trying to write to '%s'.", path), e);
		}
	}
}

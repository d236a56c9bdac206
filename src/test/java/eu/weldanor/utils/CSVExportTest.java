/*
 * Checks both CSV paths: a per-object export built from labelled getters, and a static export of
 * raw rows. Each file is read back as ISO-8859-1 and compared line by line.
 */
package eu.weldanor.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.weldanor.utils.CSVExport.CSVData;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CSVExportTest {

  record Row(String name, double price) {}

  @TempDir
  Path dir;

  @Test
  void writesLabelsAndOneRowPerObject() throws Exception {
    CSVExport<Row> export = new CSVExport<>(Locale.GERMANY);
    export.dataList.add(new CSVData<>("Name", Row::name));
    export.dataList.add(new CSVData<>("Price", Row::price));
    // A getter that throws fills its cell with ERROR instead of stopping the export.
    export.dataList.add(new CSVData<>("Broken", r -> { throw new IllegalStateException(); }));
    export.write(List.of(new Row("Zürich", 3.14159), new Row("a;b", 1000)), dir, "Prices");
    // The German locale gives two decimals with a decimal comma and grouping, so 3.14159 becomes
    // "3,14" and 1000 becomes "1.000,00". "a;b" is quoted because it contains the separator.
    assertEquals(List.of("Name;Price;Broken", "Zürich;3,14;ERROR", "\"a;b\";1.000,00;ERROR"),
            Files.readAllLines(dir.resolve("Prices WeldaNor export.csv"), StandardCharsets.ISO_8859_1));

    Path raw = dir.resolve("raw.csv");
    CSVExport.export(List.of("Item", "Value"), List.of(List.of("x", 1.5), List.of(2)), Locale.ENGLISH, raw);
    // The shorter row List.of(2) yields only "2.00", with no trailing separator.
    assertEquals(List.of("Item;Value", "x;1.50", "2.00"), Files.readAllLines(raw, StandardCharsets.ISO_8859_1));
  }
}

/*
 * Puts a string, double, year and percentage edit cell in one shown table, checks how each formats
 * its row values, and checks what each commits when a user edits row 1. Every commit appends its
 * value to the shared committed list, so the last entry belongs to the last edit.
 */
package eu.weldanor.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.weldanor.FX;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import org.junit.jupiter.api.Test;

class TableCellEditTest {

  /** A row of the table: a name, a price, a year and a share. */
  static class Row {
    final ObjectProperty<String> name;
    final ObjectProperty<Number> price;
    final ObjectProperty<Number> year;
    final ObjectProperty<Number> share;

    Row(String name, Number price, Number year, Number share) {
      this.name = new SimpleObjectProperty<>(name);
      this.price = new SimpleObjectProperty<>(price);
      this.year = new SimpleObjectProperty<>(year);
      this.share = new SimpleObjectProperty<>(share);
    }
  }

  /**
   * Every column's commit handler appends here, in edit order.
   */
  private final List<Object> committed = new ArrayList<>();

  /**
   * Builds a column with the given value accessor and cell type, whose commits are recorded.
   */
  private <T> TableColumn<Row, T> column(Function<Row, ObservableValue<T>> value, Supplier<TableCell<Row, T>> cell) {
    TableColumn<Row, T> column = new TableColumn<>();
    column.setCellValueFactory(features -> value.apply(features.getValue()));
    column.setCellFactory(c -> cell.get());
    column.setOnEditCommit(e -> committed.add(e.getNewValue()));
    return column;
  }

  @Test
  void cellsShowFormattedValuesAndCommitTypedText() throws Exception {
    FX.run(() -> {
      // Wall's year Integer.MIN_VALUE and Door's nulls are expected to show as empty text.
      TableView<Row> table = new TableView<>(FXCollections.observableArrayList(
              new Row("Roof", 3.14159, 2024, 0.25),
              new Row("Wall", 2, Integer.MIN_VALUE, 1),
              new Row("Door", null, null, null)));
      table.setEditable(true);
      TableColumn<Row, String> name = column(r -> r.name, TableCellEditString::new);
      TableColumn<Row, Number> price = column(r -> r.price, TableCellEditDouble::new);
      TableColumn<Row, Number> year = column(r -> r.year, TableCellEditYear::new);
      TableColumn<Row, Number> share = column(r -> r.share, TableCellEditPercentage::new);
      table.getColumns().addAll(List.of(name, price, year, share));
      FX.show(table);

      assertEquals("Roof", FX.cellField(table, name, 0).getText());
      // 3.14159 is shown rounded to two decimals, "3.14".
      assertEquals("3.14", FX.cellField(table, price, 0).getText());
      assertEquals("2024", FX.cellField(table, year, 0).getText());
      assertEquals("", FX.cellField(table, year, 1).getText());
      assertEquals("", FX.cellField(table, year, 2).getText());
      assertEquals("25.00 %", FX.cellField(table, share, 0).getText());

      // Expected values carry their boxed type: "12.5" must commit a Double and "1999" an Integer,
      // because assertEquals compares with equals.
      for (Object[] edit : new Object[][] {{price, "12.5", 12.5}, {name, "Floor", "Floor"},
              {year, "1999", 1999}, {share, "10 %", 0.1}}) {
        FX.editCell(table, edit[0], 1, (String) edit[1]);
        // committed.size() - 1 picks the value of the edit just made.
        assertEquals(edit[2], committed.get(committed.size() - 1));
      }
      // Four entries prove that each edit committed exactly once.
      assertEquals(4, committed.size());
    });
  }
}

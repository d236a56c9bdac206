/*
 * Shows a tree of a root and two children in string, double, integer and two percentage edit
 * cells, then checks the formatted text and the values committed when row 2 is edited. Both
 * percentage columns read the same inherited share: one edits it plainly, and the other shows the
 * value in bold when the row has its own and in regular when it is inherited.
 */
package eu.weldanor.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.weldanor.FX;
import eu.weldanor.table.TreeTableCellEditPercentage.InheritedTreeTableCellPercentage;
import eu.weldanor.utils.InheritedProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableCell;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableView;

import org.junit.jupiter.api.Test;

class TreeTableCellEditTest {

  /** A row of the tree: a name, a price, a count, and a share that a child inherits. */
  static class Row {
    final ObjectProperty<String> name;
    final ObjectProperty<Number> price;
    final ObjectProperty<Number> count;
    /**
     * Each child's share is built on the root's, so it shows 0.3 until it gets a value of its own.
     */
    final InheritedProperties<Number> share;

    Row(String name, Number price, Number count, InheritedProperties<Number> share) {
      this.name = new SimpleObjectProperty<>(name);
      this.price = new SimpleObjectProperty<>(price);
      this.count = new SimpleObjectProperty<>(count);
      this.share = share;
    }
  }

  private final List<Object> committed = new ArrayList<>();

  private <T> TreeTableColumn<Row, T> column(Function<Row, ObservableValue<T>> value, Supplier<TreeTableCell<Row, T>> cell) {
    TreeTableColumn<Row, T> column = new TreeTableColumn<>();
    column.setCellValueFactory(features -> value.apply(features.getValue().getValue()));
    column.setCellFactory(c -> cell.get());
    column.setOnEditCommit(e -> committed.add(e.getNewValue()));
    return column;
  }

  @Test
  void cellsShowFormattedValuesAndCommitTypedText() throws Exception {
    FX.run(() -> {
      InheritedProperties<Number> rootShare = new InheritedProperties<>("share");
      rootShare.set(0.3);
      Row root = new Row("House", 3.14159, 4, rootShare);
      Row own = new Row("Roof", null, null, new InheritedProperties<>(rootShare, "share"));
      // Roof gets its own share of 0.5, while Wall keeps inheriting.
      own.share.set(0.5);
      Row inherited = new Row("Wall", 2, 1, new InheritedProperties<>(rootShare, "share"));
      TreeItem<Row> rootItem = new TreeItem<>(root);
      rootItem.getChildren().addAll(List.of(new TreeItem<>(own), new TreeItem<>(inherited)));
      // Expanding the root puts House, Roof and Wall at rows 0, 1 and 2.
      rootItem.setExpanded(true);
      TreeTableView<Row> tree = new TreeTableView<>(rootItem);
      tree.setEditable(true);
      TreeTableColumn<Row, String> name = column(r -> r.name, TreeTableCellEditString::new);
      TreeTableColumn<Row, Number> price = column(r -> r.price, TreeTableCellEditDouble::new);
      TreeTableColumn<Row, Number> count = column(r -> r.count, TreeTableCellEditInteger::new);
      TreeTableColumn<Row, Number> share = column(r -> r.share, TreeTableCellEditPercentage::new);
      // Both share columns read the same InheritedProperties object.
      TreeTableColumn<Row, Number> inheritedShare = column(r -> r.share, InheritedTreeTableCellPercentage::new);
      tree.getColumns().addAll(List.of(name, price, count, share, inheritedShare));
      FX.show(tree);

      assertEquals("House", FX.cellField(tree, name, 0).getText());
      assertEquals("3.14", FX.cellField(tree, price, 0).getText());
      // Roof's null price shows as empty text.
      assertEquals("", FX.cellField(tree, price, 1).getText());
      assertEquals("4", FX.cellField(tree, count, 0).getText());
      // Wall has no share of its own, so it shows the root's 0.3 as "30.00 %".
      assertEquals("30.00 %", FX.cellField(tree, inheritedShare, 2).getText());
      assertEquals("Bold", FX.cellField(tree, inheritedShare, 1).getFont().getStyle());
      assertEquals("Regular", FX.cellField(tree, inheritedShare, 2).getFont().getStyle());

      // All edits target Wall in row 2, and each committed value must equal the expected one,
      // boxed type included; the integer cell's "-7" is expected to commit the Double -7.0, not an
      // Integer.
      for (Object[] edit : new Object[][] {{price, "12.5", 12.5}, {name, "Floor", "Floor"},
              {count, "-7", -7.0}, {share, "10 %", 0.1}}) {
        FX.editCell(tree, edit[0], 2, (String) edit[1]);
        assertEquals(edit[2], committed.get(committed.size() - 1));
      }
      // Four entries mean each edit committed once.
      assertEquals(4, committed.size());
    });
  }
}

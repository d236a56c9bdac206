/*
 * Checks that an OpacityChangingNameCell fades its row while the activated flag is false and shows
 * it fully once the flag, here bound to the row's own property, turns true.
 */
package eu.weldanor.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.weldanor.FX;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.scene.Node;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableCell;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableView;

import org.junit.jupiter.api.Test;

class OpacityChangingNameCellTest {

  /** A row with a name and a flag. */
  static class Row {
    final String name;
    final BooleanProperty active = new SimpleBooleanProperty(false);

    Row(String name) {
      this.name = name;
    }
  }

  /** A name cell that is active while its row's flag is. */
  static class NameCell extends OpacityChangingNameCell<Row> {
    @Override
    protected void bindActivatedProperty() {
      // getRowItem is empty while the cell has no row item, and then nothing is bound.
      getRowItem().ifPresent(row -> activatedProperty.bind(row.active));
    }
  }

  @Test
  void rowIsFadedUntilItsFlagTurnsTrue() throws Exception {
    FX.run(() -> {
      Row row = new Row("Roof");
      TreeTableView<Row> tree = new TreeTableView<>(new TreeItem<>(row));
      TreeTableColumn<Row, String> name = new TreeTableColumn<>();
      name.setCellValueFactory(f -> new SimpleStringProperty(f.getValue().getValue().name));
      name.setCellFactory(c -> new NameCell());
      tree.getColumns().add(name);
      FX.show(tree);
      // Forces CSS and layout so the tree creates its cells before the lookup.
      tree.applyCss();
      tree.layout();
      Node cell = tree.lookupAll(".tree-table-cell").stream()
              .filter(n -> "Roof".equals(((TreeTableCell<?, ?>) n).getText())).findFirst().orElseThrow();
      // The test expects 0.4 opacity for an inactive row and 1.0 as soon as it turns active, with
      // no new layout pass.
      assertEquals(0.4, cell.getOpacity());
      row.active.set(true);
      assertEquals(1.0, cell.getOpacity());
    });
  }
}

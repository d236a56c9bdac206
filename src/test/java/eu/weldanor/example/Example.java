/*
 * Builds a demo window around one list of items. A ComboBoxLib selects, adds and deletes items,
 * and on each selection change the name, price and availability editors relink to the selected
 * item's properties. A table edits names and prices in place, and a button writes the list to CSV.
 * Because every view works on the same property objects, an edit in one place shows in the others.
 */
package eu.weldanor.example;

import eu.weldanor.controls.ComboBoxLib;
import eu.weldanor.controls.PropertyEditorCheckBox;
import eu.weldanor.controls.PropertyEditorTextFieldDoublePending;
import eu.weldanor.controls.PropertyEditorTextFieldString;
import eu.weldanor.table.TableCellEditDouble;
import eu.weldanor.table.TableCellEditString;
import eu.weldanor.utils.CSVExport;
import eu.weldanor.utils.CSVExport.CSVData;

import java.util.Optional;

import javafx.application.Application;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

/**
 * The README's example: one window where a ComboBoxLib, three property editors, a table of
 * editable cells and a CSV export work on the same list of items.
 */
public class Example extends Application {

  /** An item with a name, a price and a flag; the first one is protected from deletion. */
  public static class Item implements ComboBoxLib.Data {
    /**
     * Properties rather than plain fields, so the editors and table cells can link to and write
     * the same values.
     */
    final StringProperty name = new SimpleStringProperty();
    final DoubleProperty price = new SimpleDoubleProperty();
    final BooleanProperty available = new SimpleBooleanProperty();
    final boolean protection;

    Item(String name, double price, boolean protection) {
      this.name.set(name);
      this.price.set(price);
      this.protection = protection;
    }

    @Override
    public String getName() { return name.get(); }

    @Override
    public void setName(String name) { this.name.set(name); }

    @Override
    public boolean getProtection() { return protection; }
  }

  @Override
  public void start(Stage stage) {
    // Only the first item, "Base plate", is created protected.
    ObservableList<Item> items = FXCollections.observableArrayList(
            new Item("Base plate", 12.5, true), new Item("Bolt", 0.35, false), new Item("Beam", 48, false));

    ComboBox<Item> box = new ComboBox<>();
    Button add = new Button("Add");
    Button delete = new Button("Delete");
    // New items start with a null name and price 0; ComboBoxLibTest shows the library then naming
    // them.
    new ComboBoxLib<>(box, add, delete, () -> new Item(null, 0, false)).setList(items);

    TextField name = new TextField();
    TextField price = new TextField();
    CheckBox available = new CheckBox("Available");
    PropertyEditorTextFieldString nameEditor = new PropertyEditorTextFieldString(name);
    PropertyEditorTextFieldDoublePending priceEditor = new PropertyEditorTextFieldDoublePending(price);
    PropertyEditorCheckBox availableEditor = new PropertyEditorCheckBox(available);
    box.valueProperty().addListener((ob, ol, item) -> {
      // A null selection is skipped, so the editors stay linked to the last item.
      if (item != null) {
        nameEditor.linkTo(item.name);
        priceEditor.linkTo(item.price);
        availableEditor.linkTo(item.available);
      }
    });
    // The listener reacts only to later changes, so the item that setList has already selected is
    // linked here by hand.
    nameEditor.linkTo(box.getValue().name);
    priceEditor.linkTo(box.getValue().price);
    availableEditor.linkTo(box.getValue().available);

    TableView<Item> table = new TableView<>(items);
    table.setEditable(true);
    TableColumn<Item, String> nameColumn = new TableColumn<>("Name");
    nameColumn.setPrefWidth(200);
    // Returning the item's own property makes the cell show it and follow later changes to it.
    nameColumn.setCellValueFactory(f -> f.getValue().name);
    nameColumn.setCellFactory(c -> new TableCellEditString<>());
    // Setting this handler replaces the column's default one, so the new value is written to the
    // item here.
    nameColumn.setOnEditCommit(e -> e.getRowValue().name.set(e.getNewValue()));
    TableColumn<Item, Number> priceColumn = new TableColumn<>("Price");
    priceColumn.setCellValueFactory(f -> f.getValue().price);
    priceColumn.setCellFactory(c -> new TableCellEditDouble<>());
    // A null commit becomes price 0, since a DoubleProperty cannot hold null.
    priceColumn.setOnEditCommit(e -> e.getRowValue().price.set(e.getNewValue() == null ? 0 : e.getNewValue().doubleValue()));
    table.getColumns().add(nameColumn);
    table.getColumns().add(priceColumn);

    CSVExport<Item> export = new CSVExport<>();
    // Each CSVData pairs a column heading with how to read that column from an item.
    export.dataList.add(new CSVData<>("Name", Item::getName));
    export.dataList.add(new CSVData<>("Price", item -> item.price.get()));
    export.dataList.add(new CSVData<>("Available", item -> item.available.get()));
    export.setFileName("Items");
    Button exportButton = new Button("Export CSV");
    // items is read when the button is pressed, so the export includes items added or renamed
    // since start.
    exportButton.setOnAction(e -> export.write(stage, Optional.empty(), items, 2));

    VBox root = new VBox(8, new HBox(8, box, add, delete),
            new HBox(8, new Label("Name"), name, new Label("Price"), price, available), table, exportButton);
    root.setPadding(new Insets(10));
    stage.setTitle("eu.weldanor example");
    stage.setScene(new Scene(root, 560, 420));
    stage.show();
  }

  public static void main(String[] args) {
    launch(args);
  }
}

package eu.weldanor.controls;

import eu.weldanor.utils.Namer;

import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.util.StringConverter;

/**
 * A class to link a ComboBox to an ObservableList of Data,
 * and allows the creation or deletion of items,
 * with optional unique identification by the name.
 *
 */
public class ComboBoxLib<T> {

  private ComboBox<T> comboBox;
  private Button addButton;
  private Button deleteButton;
  private String newString;
  private Callable<T> createNewT;
  private boolean nameEditable;
  private boolean editorListened;

  public ComboBoxLib(ComboBox<T> comboBox, Button addButton, Button deleteButton, Callable<T> createNewT) {

    this.comboBox = comboBox;
    this.deleteButton = deleteButton;
    this.addButton = addButton;
    this.createNewT = createNewT;
    newString = "New item"; // default
    nameEditable = true;

    init();
  }

  public interface Data {
    
    String getName();
    void setName(String name);

    boolean getProtection();

  }

  /**
   * Default value is "New item"
   * @param s
   */
  public void setNewString(String s) {
    newString = s;
  }
/**
   * Set the list to which this combo box is linked. Sets the selected value of the combo box to the first item of the list.
   * @param observableList
   */
  public void setList(ObservableList<T> observableList) {
    this.comboBox.setItems(observableList);
    // The list must not be empty, because get(0) throws on an empty list.
    this.comboBox.setValue(comboBox.getItems().get(0));
  }

  /**
   * if the name of an item of the observable list given by setList is editable
   * @param b
   */
  public void setNameEditable(boolean b) {
    this.nameEditable = b;
  }

  /**
   * Sets the converter of the ComboBox, disables the delete button for
   * protected items and links the add and delete buttons to their actions.
   *
   */
  private void init() {

    comboBox.setEditable(false);
    comboBox.setConverter(new ItemStringConverter());

    comboBox.valueProperty().addListener((ob, ol, ne) -> {
      // Items must implement Data. A protected item disables the delete button, and a null value
      // leaves the button as it is.
      if(deleteButton != null && ne != null) deleteButton.setDisable(((Data) ne).getProtection());
    });

    if(addButton != null) addButton.setOnAction(e -> createNew());
    if(deleteButton != null) deleteButton.setOnAction(e -> delete());

  }

  private void createNew() {

    try {

      T newItem = createNewT.call();

      if(newItem != null) {

        if(nameEditable) {

          // The combo box becomes editable only while a new item is named. When the editor loses
          // focus, its text is committed to the selected item.
          comboBox.setEditable(true);
          ((Data) newItem).setName(newString);

          // The editor is the same for every new item, so its focus listener is added only once.
          final TextField tf = comboBox.getEditor();
          if(!editorListened) tf.focusedProperty().addListener((ob, ol, ne) -> {if(!ne) { T item = comboBox.getValue(); close(item, tf.getText()); }

            // Deferred so it runs after the focus change is handled, selecting the whole text
            // whenever the editor regains focus.
            Platform.runLater(() -> {if(tf.isFocused() && !tf.getText().isEmpty())tf.selectAll();});
              });
          editorListened = true;

        }

        // Adds the item, selects it and selects its text so that typing replaces the default name.
        comboBox.getItems().add(newItem);
        comboBox.setValue(newItem);
        comboBox.requestFocus();
        comboBox.getEditor().selectAll();
      }

    } catch(Exception ex) {
      // If the factory throws, nothing is added to the list.
      ex.printStackTrace();
    }

  }

  private void delete() {

    T t = comboBox.getValue();

    if(t != null && !((Data) t).getProtection()) {
      // Deleting the last remaining item clears the value, so the converter shows newString.
      // Otherwise the selection moves on before the removal.
      if(comboBox.getItems().size() == 1) {
        comboBox.setValue(null);
      } else {
        comboBox.getSelectionModel().selectNext();
      }
      comboBox.getItems().remove(t);
    }

  }
  
  /**
   * Gives the item the new name, changed if it is not unique in the linked
   * list, and ends the editing.
   */
  private void close(T nextSelection, String newName) {
    
    ((Data) nextSelection).setName(Namer.nameBracket(newName, comboBox.getItems().stream().filter(e -> e != nextSelection).map(e -> ((Data) e).getName()).collect(Collectors.toList()), newString, true));

    // Setting the value again refreshes the displayed name.
    comboBox.setEditable(false);
    comboBox.setValue(nextSelection);
  }

  /**
   * The Converter between the ComboBox and the selectable items. The
   * toString function just returns the name of the item, and the fromString is
   * set to finalize the creation of new Items.
   *
   */
  public class ItemStringConverter extends StringConverter<T> {

    @Override
    public String toString(final T t) {
      // A null value is displayed as newString.
      return t == null ? newString : ((Data) t).getName();
    }

    @Override
    public T fromString(String s) {
      // Committing text renames the current item instead of creating a new one, and that same item
      // is returned.
      T item = comboBox.getValue();
      
      close(item, s);
      
      return item;
    }

  }
  
}

/*
 * Binds a TextField to a StringProperty through the string formatter, keeping the base class's
 * click, Enter and error handling.
 */
package eu.weldanor.controls;

import eu.weldanor.utils.TextFormatters;

import javafx.beans.property.StringProperty;
import javafx.scene.control.TextField;

public class PropertyEditorTextFieldString extends
        PropertyEditorTextField<String, StringProperty> {

  public PropertyEditorTextFieldString(TextField controlNode) {
    super(controlNode, TextFormatters.stringFormatter());
  }

}

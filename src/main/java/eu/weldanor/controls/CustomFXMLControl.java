/*
 * Loads an FXML view named after the concrete subclass and found next to it, with the instance as
 * controller and any bundle as resources, then adds the root as a child filling the pane. Loading
 * runs inside the superclass constructor, before subclass field initializers, and an IOException
 * is only logged, leaving the pane empty.
 */
package eu.weldanor.controls;

import java.io.IOException;
import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

public abstract class CustomFXMLControl extends Pane {

  private static final String RESOURCE_PATH = "%s.fxml";

  public CustomFXMLControl() {
    loadView(Optional.empty());
  }

  public CustomFXMLControl(ResourceBundle bundle) {
    loadView(Optional.of(bundle));
  }
  
  private void loadView(Optional<ResourceBundle> bundle) {
    FXMLLoader loader = new FXMLLoader();
    loader.setController(this);
    if (bundle.isPresent()) {
      loader.setResources(bundle.get());
    }
    loader.setLocation(getViewURL());
    try {
      Node root = loader.load();
      // Unbounded max size lets layoutChildren stretch the root to the pane's size.
      setMaxSize(root);
      this.getChildren().add(root);
    } catch (IOException ex) {
      Logger.getLogger(CustomFXMLControl.class.getName()).log(Level.SEVERE, null, ex);
    }
    setSnapToPixel(true);
  }

  private String getViewPath() {
    // A subclass named Gauge yields "Gauge.fxml", looked up relative to that runtime class, not
    // this one.
    return String.format(RESOURCE_PATH, getClass().getSimpleName());
  }

  private URL getViewURL() {
    return getClass().getResource(getViewPath());
  }

  @Override
  protected void layoutChildren() {
    for (Node node : getChildren()) {
      layoutInArea(node, 0, 0, getWidth(), getHeight(), 0, 
    HPos.LEFT, VPos.TOP);
    }
  }

  private void setMaxSize(Node node) {
    if (node instanceof Region) {
      Region region = (Region) node;
      region.setMaxWidth(Double.MAX_VALUE);
      region.setMaxHeight(Double.MAX_VALUE);
    }
  }
  

}

/*
 * Checks that perform wraps a supplier in a task that calls it only when the task runs. Also
 * checks that secureLaunch maps a null argument to NaN and a null result to 0.0.
 */
package eu.weldanor.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.weldanor.FX;

import java.util.concurrent.atomic.AtomicInteger;

import javafx.concurrent.Task;

import org.junit.jupiter.api.Test;

class CalculationTaskTest {

  @Test
  void performRunsWithTheTaskAndSecureLaunchGuardsTheFunction() throws Exception {
    FX.run(() -> {
      AtomicInteger runs = new AtomicInteger();
      Task<Integer> task = CalculationTask.perform(() -> runs.incrementAndGet() * 42);
      // The task has not run yet, so the supplier has not been called and the counter is still 0.
      assertEquals(0, runs.get());
      task.run();
      assertEquals(42, task.get());
    });
    assertEquals(3.0, CalculationTask.secureLaunch((String s) -> (double) s.length(), "abc"));
    assertEquals(Double.NaN, CalculationTask.secureLaunch((String s) -> (double) s.length(), null));
    assertEquals(0.0, CalculationTask.secureLaunch((String s) -> null, "abc"));
  }
}

/*
 * Timeout error with code 1 and a fixed message, taking no arguments.
 */
package com.github.ixreno.blelibrary.exception;

public class TimeoutException extends RxBleException {
  public TimeoutException() {
    super(1, "Timeout Exception Occurred! ");
  }
}

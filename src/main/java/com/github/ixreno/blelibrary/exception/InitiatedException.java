/*
 * Error with fixed code 101 and a fixed message, taking no arguments.
 */
package com.github.ixreno.blelibrary.exception;

public class InitiatedException extends RxBleException {
  public InitiatedException() {
    super(101, "Initiated Exception Occurred! ");
  }
}

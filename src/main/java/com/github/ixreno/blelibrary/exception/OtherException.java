/*
 * Catch-all error with code 301 that carries a message from the caller.
 */
package com.github.ixreno.blelibrary.exception;

public class OtherException extends RxBleException {
  public OtherException(String error) {
    super(301, error);
  }
}

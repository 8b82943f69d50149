/*
 * Error for a missing service, with code 201, shared with CharacteristicNotFoundException.
 */
package com.github.ixreno.blelibrary.exception;

public class ServiceNotFoundException extends RxBleException {
  public ServiceNotFoundException(String error) {
    super(201, error);
  }
}

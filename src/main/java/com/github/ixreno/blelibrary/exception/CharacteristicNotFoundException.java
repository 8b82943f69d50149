/*
 * Error for a missing characteristic, with code 201, the same code ServiceNotFoundException uses.
 */
package com.github.ixreno.blelibrary.exception;

public class CharacteristicNotFoundException extends RxBleException {
  public CharacteristicNotFoundException(String error) {
    super(201, error);
  }
}
